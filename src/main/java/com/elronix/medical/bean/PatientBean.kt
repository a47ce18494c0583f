/*
 * Mutable patient record tied to a hospital and doctor, fields defaulting empty.
 */
package com.elronix.medical.bean

class PatientBean(
    var hospitalId: Int = 0,
    var doctorId: Int = 0,
    var idCard: String = "",
    var haveCard: Int = 0,
    var pattientName: String = "",
    var hospitalName: String = ""
)

/*
 * Mutable hospital record with all fields defaulting to zero or empty.
 */
package com.elronix.medical.bean

class HospitalBean(
    var id: Int = 0,
    var name: String = "",
    var hospitalId: Int = 0,
    var hospitalName: String = ""
)

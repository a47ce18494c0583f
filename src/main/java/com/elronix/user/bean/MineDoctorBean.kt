/*
 * Mutable holder for one doctor entry of the my-doctor list, every field a string defaulting to
 * empty.
 */
package com.elronix.user.bean

class MineDoctorBean(
    /*科室*/
    var department: String = "",
    /*医生名称*/
    var doctorName: String = "",
    /*擅长*/
    var excelled: String = "",
    /*医院id*/
    var hospitalId: String = "",
    /*医院名称*/
    var hospitalName: String = "",
    var id: String = "",
    var isBind: String = "",
    var issueTime: String = "",
)

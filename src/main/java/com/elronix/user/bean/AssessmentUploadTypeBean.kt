/*
 * Holds an upload type entry; every field defaults to zero or empty.
 */
package com.elronix.user.bean

class AssessmentUploadTypeBean(
    val id: Int = 0,
    val name: String = "",
    val note: String = "",
    val createTime: String = ""
)

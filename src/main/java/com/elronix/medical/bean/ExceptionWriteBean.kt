/*
 * Data class whose three string fields define equality and copy.
 */
package com.elronix.medical.bean

data class ExceptionWriteBean(
    var id : String = "",
    var name : String = "",
    var issueTime : String = ""
)

/*
 * Immutable pair of an execution id string and its creation timestamp.
 */
package com.elronix.medical.bean

data class ExecIdInfoBean(val execId: String, val createTime: Long)

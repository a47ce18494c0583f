/*
 * Carries a payment reply: an integer status, a display mode and content, and the pay type.
 */
package com.elronix.shop.bean.pay

data class SaasOrderPayBean(
    val status: Int,
    val displayMode: String,
    val displayContent: String,
    val payType: String
)

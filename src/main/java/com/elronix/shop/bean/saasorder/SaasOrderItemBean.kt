/*
 * Groups one order's summary values with the product lines it contains, all as read-only
 * properties.
 */
package com.elronix.shop.bean.saasorder

data class SaasOrderItemBean(
    val id: Int,
    val no: String,
    val type: Int,
    val status: Int,
    val productCount: Int,
    val commentStatus: Boolean,
    val createTime: Long,
    val payOrderId: Int,
    val payPrice: Int,
    val deliveryType: Int,
    val items: List<SaasOrderProductItemBean>,
)

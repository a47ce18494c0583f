/*
 * Pairs a sku id with an integer count as one order line.
 */
package com.elronix.shop.bean.saas

data class SaasOrderItemBean(
    val skuId: Int,
    val count: Int
)

/*
 * Describes one product line of an order, tied to it by orderId.
 */
package com.elronix.shop.bean.saasorder

import com.elronix.shop.bean.saas.SkuProperty

/**
 * Only afterSaleId may be null, and no field has a default, so every other value must be supplied.
 */
data class SaasOrderProductItemBean(
    val id: Int,
    val orderId: Int,
    val spuId: Int,
    val spuName: String,
    val skuId: Int,
    val properties: List<SkuProperty>,
    val picUrl: String,
    val count: Int,
    val commentStatus: Boolean,
    val price: Int,
    val payPrice: Int,
    val afterSaleId: Int?,
    val afterSaleStatus: Int
)

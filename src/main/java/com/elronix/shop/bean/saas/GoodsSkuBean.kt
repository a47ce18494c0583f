/*
 * Describes one sku: its property list, integer prices, picture, stock, weight and volume.
 */
package com.elronix.shop.bean.saas

/**
 * Only vipPrice may be null here, and data class equality also compares the properties list.
 */
data class GoodsSkuBean(
    val id: Int,
    val properties: MutableList<SkuProperty>,
    val price: Int,
    val marketPrice: Int,
    val vipPrice: Int?,
    val picUrl: String,
    val stock: Int,
    val weight: Double,
    val volume: Double
)

package com.elronix.shop.bean

/**
 * A goods entry of a mall category (product/spu list); prices are in cents.
 */
class GoodsBean(
    var id: Int = 0,
    var name: String? = null,
    var picUrl: String? = null,
    var price: Int = 0,
    var marketPrice: Int = 0,
    var salesCount: Int = 0
)

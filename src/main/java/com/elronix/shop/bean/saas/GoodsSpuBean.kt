/*
 * Describes a product with its text, pictures, integer prices, stock and sales, optional service
 * and rent fields, and its skus as GoodsSkuBean values.
 */
package com.elronix.shop.bean.saas

/**
 * Fields typed with a question mark, such as videoUrl, deposit and isRent, may be null, but
 * vipPrice here cannot be, unlike on GoodsSkuBean.
 */
data class GoodsSpuBean(
    val id: Int,
    val name: String,
    val introduction: String,
    val description: String,
    val categoryId: Int,
    val picUrl: String,
    val sliderPicUrls: MutableList<String>,
    val videoUrl: String?,
    val unitName: String,
    val specType: Boolean,
    val price: Int,
    val marketPrice: Int,
    val vipPrice: Int,
    val stock: Int,
    val salesCount: Int,
    val productType: Boolean,
    val serverItem: String?,
    val treatNumber: Int?,
    val productId: Int?,
    val serverNum: Int?,
    val serverUnit: String?,
    val isRent: Boolean?,
    val deposit: Int?,
    val skus: MutableList<GoodsSkuBean>

)

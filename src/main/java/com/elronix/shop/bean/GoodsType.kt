/*
 * Maps each goods kind to the integer code used in goodsType fields.
 */
package com.elronix.shop.bean

enum class GoodsType (val value : Int) {
    COMBO(1), //商户服务包
    GOODS(2)//品牌公司商户
}

/*
 * Maps each home-screen goods category to its string code.
 */
package com.elronix.shop.bean

enum class HomeGoodsType (val goodsType:String){
    PRODUCT_INSTRUMENT("100"), //医疗仪器
    CONSUMABLE_MATERIAL("200"),//医疗耗材
    SERVER_PACKAGE("26")//服务商户套餐
}

/*
 * Holds one product as parsed from the server, with nullable text fields and zero or empty
 * defaults for numbers and price.
 */
package com.elronix.xjkmedical.main.bean

class GoodsBean {

    var createBy: String? = null
    var createTime: String? = null
    var updateBy: String? = null
    var updateTime: String? = null
    var remark: String? = null
    var searchValue: String? = null
    var id:Int = 0
    var goodsSpec: List<*>? = null
    var goodTypeId:Int = 0
    var goodTypeName: String? = null
    var name: String? = null
    /**
     * Price is text that defaults to empty, while marketPrice is an Int that defaults to 0, so the
     * two are handled differently when shown.
     */
    var price:String = ""
    var marketPrice:Int = 0
    var coverUrl: String? = null
    var serverItem: String? = null
    var serverDays:Int = 0
    var shelvesTime: String? = null
    var exitTime: String? = null
    var isShelve:Int = 0
    var buyCount:Int = 0
    var detail: String? = null
}

/*
 * Carries shipment details plus a token, and only the express number and company may be null.
 */
package com.elronix.shop.bean

class LogisticsParamBean(
        //快递号
        var expressNo: String?,
        //快递公司
        var expressType: String?,
        //数量
        var goodsNum: String,
        var token: String
)

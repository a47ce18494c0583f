/*
 * Holds order summary fields, all with defaults. The total is kept as a String that starts as
 * "0.00", and an optional SaasOrderItemBean can be attached.
 */
package com.elronix.shop.bean

import com.elronix.shop.bean.saasorder.SaasOrderItemBean

class MallOrderBottomBean (
    var id:Int = 0,
    var orderId:String? =null,
     var state:String? =null,
     var realTotalMoney:String ="0.00",
     var expressNo:String?=null,
     var expressType:String?=null,
     var totalBuyNumber:Int = 0,
     var productPhoto:String?=null,
     var mallOrderBean:SaasOrderItemBean?=null
)

/*
 * Holds one service package order as immutable values, with its status and duration fields stored
 * as Int codes and expireTime kept as an unparsed String.
 */
package com.elronix.medical.bean

data class ServicePackageOrderBean(
    val id:Int,
    val orderId:String,
    val productId:String,
    val productName:String,
    val coverUrl:String,
    val isActivated:Int, //  0未激活 1 已激活
    val treatNumber:Int,
    val expireTime:String,
    val phoneNumber:String,
    val serviceDuration:Int,// 周期
    val serviceDurationUnit:String,// 0 天 1 月
    val isComplete:Int,// 0 返回未激活 1 进行中
)

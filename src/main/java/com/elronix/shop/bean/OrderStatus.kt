package com.elronix.shop.bean

/**
 * Each value is the status code string; ALL uses an empty string, and the declaration order
 * differs from the numeric order of the codes.
 */
enum class OrderStatus(val value: String) {
    ALL(""),//全部订单
    WAIT_PAY("0"),// 待付款
    CANCEL_ORDER("40"),//取消订单
    WAIT_DELIVER_GOODS("10"),//等待发送货
    ALREADY_DELIVER_GOODS("20"),//已发送货
    ALREADY_HARVEST_GOODS("30"),//已经收货
    APPRAISE("5"),//待评价
    REFUNDED("6"),//已退款，申请状态为审核中
    REFUNDED_SUCCESS("8"),//已退款，审核已通过，退款成功
    REFUNDED_FAILED("9")//已退款，审核未通过，退款失败
}

/*
 * ARouter paths for the mall screens; ARouter groups routes by the first segment, here "mall".
 */
package com.elronix.shop.router

object MallPath {
    /**
     * 确认下单
     */
    const val CONFIRM_GOODS_ORDER_ACTIVITY = "/mall/CONFIRM_GOODS_ORDER_ACTIVITY"

    /**
     * 订单支付
     */
    const val ORDER_PAY_ACTIVITY = "/mall/ORDER_PAY_ACTIVITY"
    /**
     * Opened by startPaySuccessActivity with the same total-price and order-id extras as the pay
     * route.
     */
    const val ORDER_PAY_SUCCESS_ACTIVITY = "/mall/ORDER_PAY_SUCCESS_ACTIVITY"

    /**
     * 订单评价
     */
    const val ORDER_APPRAISE_ACTIVITY = "/mall/ORDER_APPRAISE_ACTIVITY"

    /**
     * 订单详情
     */
    const val ORDER_DETAIL_ACTIVITY = "/mall/ORDER_DETAIL_ACTIVITY"
}

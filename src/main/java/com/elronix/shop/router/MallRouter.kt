/*
 * Opens mall activities through ARouter, filling each route from MallPath with extras keyed by
 * MallParam. The first four routes pass request code 118, so a caller's onActivityResult cannot
 * tell them apart by code alone.
 */
package com.elronix.shop.router

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object MallRouter {
    /**
     * With a null context ARouter falls back to its application context and starts the activity
     * without a result. This also happens when the activity is not an Activity, so the request
     * code only matters when a real Activity is passed.
     */
    fun startConfirmOrderActivity(
        context: Activity? = null,
        spuJson: String?,
        skuJson: String?,
        goodsNum: Int
    ) {
        // The SPU and SKU arrive as JSON strings, which the confirm-order screen must parse
        // itself. The quantity goes in as an Int extra.
        ARouter
            .getInstance()
            .build(MallPath.CONFIRM_GOODS_ORDER_ACTIVITY)
            .withString(MallParam.EXTRA_SELECT_SKU, skuJson)
            .withString(MallParam.EXTRA_GOODS_SPU, spuJson)
            .withInt(MallParam.EXTRA_GOODS_NUM, goodsNum)
            .navigation(context, 118)
    }

    /**
     * Both values are Strings here, including the price, so the pay screen has to read them with
     * getString.
     */
    fun startPayActivity(
        context: Activity? = null,
        totalPrice: String,
        orderId: String,
    ) {
        ARouter
            .getInstance()
            .build(MallPath.ORDER_PAY_ACTIVITY)
            .withString(MallParam.EXTRA_TOTAL_PRICE, totalPrice)
            .withString(MallParam.EXTRA_ORDER_ID, orderId)
            .navigation(context, 118)
    }

    fun startPaySuccessActivity(
        context: Activity? = null,
        totalPrice: String,
        orderId: String,
    ) {
        ARouter
            .getInstance()
            .build(MallPath.ORDER_PAY_SUCCESS_ACTIVITY)
            .withString(MallParam.EXTRA_TOTAL_PRICE, totalPrice)
            .withString(MallParam.EXTRA_ORDER_ID, orderId)
            .navigation(context, 118)
    }

    /**
     * 订单评价
     */
    fun startOrderAppraiseActivity(
        context: Activity? = null,
        orderId: String,
        goodsPic: String,
    ) {
        ARouter.getInstance().build(MallPath.ORDER_APPRAISE_ACTIVITY)
            .withString(MallParam.EXTRA_ORDER_ID, orderId)
            .withString(MallParam.EXTRA_GOODS_PIC, goodsPic)
            .navigation(context, 118)
    }

    /**
     *订单详情
     */
    fun startOrderDetailActivity(
        context: Activity? = null,
        id: Int
    ) {
        // No request code is passed, so the detail screen opens with a plain start and returns no
        // result. The order id is sent as an Int, unlike the String ids of the other routes.
        ARouter.getInstance().build(MallPath.ORDER_DETAIL_ACTIVITY)
            .withInt(MallParam.EXTRA_ORDER_ID, id)
            .navigation(context)
    }
}

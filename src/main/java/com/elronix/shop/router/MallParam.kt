/*
 * Intent extra keys shared by MallRouter and the activities it opens; each key's value equals its
 * name.
 */
package com.elronix.shop.router

object MallParam {
    const val EXTRA_SELECT_SKU = "EXTRA_SELECT_SKU"

    const val EXTRA_ORDER_BEAN = "EXTRA_ORDER_BEAN"
    /**
     * Written as a String by the pay, pay-success and appraise routes but as an Int by the
     * order-detail route, so readers must use the matching getter.
     */
    const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
    const val EXTRA_TOTAL_PRICE = "EXTRA_TOTAL_PRICE"
    const val EXTRA_GOODS_PIC = "EXTRA_GOODS_PIC"
    const val EXTRA_GOODS_SPU = "EXTRA_GOODS_SPU"
    const val EXTRA_GOODS_DETAIL = "EXTRA_GOODS_DETAIL"
    const val EXTRA_GOODS_NUM = "EXTRA_GOODS_NUM"
}

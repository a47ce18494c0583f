/*
 * Copies the order id and goods picture URL from the launch intent's extras into
 * OrderAppraiseActivity's public fields, looking up a SerializationService from ARouter before
 * doing so.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderAppraiseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than an
        // OrderAppraiseActivity.
        val substitute = `object` as OrderAppraiseActivity
        // With no extras bundle, or no such key, each field keeps the value it already had.
        substitute.mOrderId =
            if (null == substitute.intent.extras) substitute.mOrderId else substitute.intent.extras!!.getString(
                "EXTRA_ORDER_ID",
                substitute.mOrderId
            )
        substitute.mGoodsPic =
            if (null == substitute.intent.extras) substitute.mGoodsPic else substitute.intent.extras!!.getString(
                "EXTRA_GOODS_PIC",
                substitute.mGoodsPic
            )
    }
}

/*
 * Copies the "EXTRA_ORDER_ID" int extra into OrderDetailActivity.orderId, keeping its current
 * value, 0 by default, when the extra is absent.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than an OrderDetailActivity makes this cast throw a ClassCastException.
        val target = `object` as OrderDetailActivity
        target.orderId = target.getIntent().getIntExtra("EXTRA_ORDER_ID", target.orderId)
    }
}

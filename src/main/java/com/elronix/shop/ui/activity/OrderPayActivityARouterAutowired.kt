/*
 * Copies the order id and total price from the intent extras into OrderPayActivity's public fields
 * when ARouter calls inject. If the intent has no extras, or a key is absent, each field keeps its
 * current value, because that value doubles as the getString default.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderPayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: OrderPayActivity = target as OrderPayActivity
        substitute.mTotalPrice = if (substitute.getIntent().getExtras() == null) substitute.mTotalPrice else (substitute.getIntent().getExtras()!!.getString("EXTRA_TOTAL_PRICE", substitute.mTotalPrice))
        substitute.mOrderId = if (substitute.getIntent().getExtras() == null) substitute.mOrderId else (substitute.getIntent().getExtras()!!.getString("EXTRA_ORDER_ID", substitute.mOrderId))
    }
}

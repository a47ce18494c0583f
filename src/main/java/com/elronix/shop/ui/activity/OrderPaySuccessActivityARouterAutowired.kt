/*
 * Fills OrderPaySuccessActivity's mTotalPrice and mOrderId from the "EXTRA_TOTAL_PRICE" and
 * "EXTRA_ORDER_ID" extras when ARouter calls inject. With no extras, or with a key absent, a field
 * keeps the value it already had, which serves as the getString default.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderPaySuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: OrderPaySuccessActivity = target as OrderPaySuccessActivity
        substitute.mTotalPrice = if (substitute.getIntent().getExtras() == null) substitute.mTotalPrice else (substitute.getIntent().getExtras()!!.getString("EXTRA_TOTAL_PRICE", substitute.mTotalPrice))
        substitute.mOrderId = if (substitute.getIntent().getExtras() == null) substitute.mOrderId else (substitute.getIntent().getExtras()!!.getString("EXTRA_ORDER_ID", substitute.mOrderId))
    }
}

/*
 * Copies the order id from the launching intent into HealthRecoveryPlanActivity when ARouter
 * performs field injection.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HealthRecoveryPlanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as HealthRecoveryPlanActivity
        // If the intent has no extras, or lacks the key, the current value is kept, which is an
        // empty string by default.
        substitute.mOrderId = substitute.intent.extras?.getString("EXTRA_ORDER_ID", substitute.mOrderId)?:substitute.mOrderId

    }
}

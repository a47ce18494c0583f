/*
 * Copies the "EXTRA_ID" string extra into SubscribeTimeActivity.mId when ARouter injects that
 * activity.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SubscribeTimeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SubscribeTimeActivity
        // If there are no extras or no such key, mId keeps its current value.
        substitute.mId = substitute.intent.extras?.getString(
            "EXTRA_ID",
            substitute.mId
        ) ?: substitute.mId
    }
}

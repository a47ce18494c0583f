/*
 * Copies the boolean EXTRA_IS_SELECT intent extra into ReceiptListActivity.isBackData. Any other
 * target makes the cast in inject throw.
 */
package com.common.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReceiptListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ReceiptListActivity
        // If the extra is missing, the field keeps its current value, which is false by default.
        substitute.isBackData = substitute.intent.getBooleanExtra("EXTRA_IS_SELECT", substitute.isBackData)
    }
}

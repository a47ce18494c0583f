/*
 * Fills QRScanActivity.mTip from the EXTRA_TIP intent extra when ARouter injects into that
 * activity; if there are no extras or no such key, mTip keeps its current value.
 */
package com.common.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QRScanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QRScanActivity
        substitute.mTip = substitute.intent.extras?.getString("EXTRA_TIP", substitute.mTip) ?:substitute.mTip
    }
}

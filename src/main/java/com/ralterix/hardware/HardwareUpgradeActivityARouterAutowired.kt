/*
 * Copies the IS_BRICK boolean intent extra into HardwareUpgradeActivity.isBrick, keeping the
 * field's current value when the extra is absent.
 */
package com.ralterix.hardware

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HardwareUpgradeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a HardwareUpgradeActivity, and any other object fails the cast.
        val substitute = target as HardwareUpgradeActivity
        substitute.isBrick = substitute.intent.getBooleanExtra("IS_BRICK", substitute.isBrick)
    }
}

/*
 * Sets isBackData on AddressListActivity from the Intent extra "EXTRA_IS_SELECT". It keeps its
 * current false when the extra is absent, and true turns on address selection.
 */
package com.common.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `AddressListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as AddressListActivity
        `object`.isBackData =
            `object`.intent.getBooleanExtra("EXTRA_IS_SELECT", `object`.isBackData)
    }
}

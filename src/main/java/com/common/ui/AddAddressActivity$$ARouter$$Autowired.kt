/*
 * Copies launch-intent extras into a newly created AddAddressActivity. ARouter's inject call must
 * run before the activity reads isAddData or mAddressInfoJsonString.
 */
package com.common.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddAddressActivity
        // The current field value is the fallback, so a missing flag leaves the field as it was.
        substitute.isAddData =
            substitute.intent.getBooleanExtra("EXTRA_IS_ADD_DATA", substitute.isAddData)
        // Without an extras bundle the JSON field keeps its prior value.
        val extras = substitute.intent.extras ?: return
        substitute.mAddressInfoJsonString =
            extras.getString("EXTRA_BEAN", substitute.mAddressInfoJsonString)
    }
}

/*
 * Copies launch arguments from the Intent into AddReceiptActivity. isAddData comes from
 * "EXTRA_IS_ADD_DATA" and keeps its current false when that extra is absent. mReceiptBean is the
 * Parcelable under "EXTRA_BEAN", or null when the extra is missing.
 */
package com.common.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.common.bean.ReceiptBean

open class `AddReceiptActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object` as AddReceiptActivity
        `object`.isAddData =
            `object`.intent.getBooleanExtra("EXTRA_IS_ADD_DATA", `object`.isAddData)
        `object`.mReceiptBean =
            `object`.intent.getParcelableExtra<ReceiptBean>("EXTRA_BEAN")
    }
}

/*
 * Copies the goods id, name and URL from the launching intent's extras into a
 * GoodsDetailWebActivity when ARouter injects it; any key that is absent keeps the field's current
 * value.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoodsDetailWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GoodsDetailWebActivity

        // If the extras bundle is null, or has no such key, the field keeps its current value. For
        // example, with no EXTRA_URL, mUrl stays null and initData shows the error popup.
        substitute.mGoodsId = substitute.intent.extras?.getString("EXTRA_ID", substitute.mGoodsId) ?: substitute.mGoodsId
        substitute.mGoodsName = substitute.intent.extras?.getString("EXTRA_NAME", substitute.mGoodsName) ?: substitute.mGoodsName
        substitute.mUrl = substitute.intent.extras?.getString("EXTRA_URL", substitute.mUrl) ?: substitute.mUrl
    }
}

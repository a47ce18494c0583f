/*
 * Copies intent extras into ArticleWebActivity's public fields when ARouter calls inject.
 * EXTRA_URL, EXTRA_NAME and EXTRA_ID each replace a field only when the key is present. With no
 * extras bundle, or a missing key, the field keeps its value.
 */
package com.common.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticleWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not an ArticleWebActivity throws ClassCastException here.
        val substitute = target as ArticleWebActivity
        substitute.mUrl = substitute.intent.extras?.getString("EXTRA_URL", substitute.mUrl) ?:substitute.mUrl
        substitute.mName = substitute.intent.extras?.getString("EXTRA_NAME", substitute.mName) ?:substitute.mName
        substitute.mId = substitute.intent.extras?.getString("EXTRA_ID", substitute.mId) ?:substitute.mId
    }
}

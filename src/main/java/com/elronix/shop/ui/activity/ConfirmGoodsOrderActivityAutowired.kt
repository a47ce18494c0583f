/*
 * Copies ConfirmGoodsOrderActivity's launch extras into its public fields. It reads the quantity
 * from EXTRA_GOODS_NUM and the SKU and SPU JSON from EXTRA_SELECT_SKU and EXTRA_GOODS_SPU, and
 * keeps each field's current value when an extra is absent.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ConfirmGoodsOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ConfirmGoodsOrderActivity?
        substitute!!.mWantCount = substitute.intent.getIntExtra("EXTRA_GOODS_NUM", substitute.mWantCount)

        // When the intent has no extras bundle, the field keeps its existing value.
        substitute.mSelectSkuJson = if (null == substitute.getIntent().getExtras()) substitute.mSelectSkuJson else substitute.getIntent().getExtras()!!.getString("EXTRA_SELECT_SKU", substitute.mSelectSkuJson)
        substitute.mGoodsSpuJson = if (null == substitute.getIntent().getExtras()) substitute.mGoodsSpuJson else substitute.getIntent().getExtras()!!.getString("EXTRA_GOODS_SPU", substitute.mGoodsSpuJson)

    }
}

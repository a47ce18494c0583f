/*
 * Copies ChooseBodyPartsActivity's route extras onto its fields. The parcelable template bean is
 * assigned directly and may be null, while isBuy keeps its current value when it cannot be read.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.TrainPlanBean

// ARouter finds this injector by its class name.
class `ChooseBodyPartsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ChooseBodyPartsActivity = target as ChooseBodyPartsActivity
        substitute.medicalBean = substitute.intent.getParcelableExtra<TrainPlanBean.TemplateListMedicalBean>(
            "EXTRA_TEMPLATE_LIST_MEDICAL"
        )
        // The extra's value is used if present, otherwise the current isBuy; the result is null
        // only when the intent has no extras bundle at all.
        val isBuy =
            substitute.intent.getExtras()?.getString("EXTRA_IS_BUY", substitute.isBuy)
        if (null != isBuy) {
            substitute.isBuy = isBuy
        }
    }
}

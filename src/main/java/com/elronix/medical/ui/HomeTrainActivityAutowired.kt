/*
 * Fills HomeTrainActivity's medicalBean from the launching intent's EXTRA_TEMPLATE_LIST_MEDICAL
 * parcelable extra when inject is called. It also looks up ARouter's SerializationService, which
 * inject does not use afterwards.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.TrainPlanBean

class `HomeTrainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HomeTrainActivity
        substitute.medicalBean = substitute.getIntent().getParcelableExtra<TrainPlanBean.TemplateListMedicalBean>("EXTRA_TEMPLATE_LIST_MEDICAL")
    }
}

/*
 * Copies the intent extras into PlanDetailActivity's @JvmField fields for ARouter autowiring.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TrainPlanBean

class `PlanDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PlanDetailActivity
    substitute.medicalBean = substitute.intent.getParcelableExtra<TrainPlanBean.TemplateListMedicalBean>("EXTRA_TEMPLATE_LIST_MEDICAL")
    // isMedicalEdition and isBuy keep their current values when the extra is absent, while the two
    // Parcelable fields become null.
    substitute.isMedicalEdition = substitute.intent.getBooleanExtra("EXTRA_MEDICAL_EDITION", substitute.isMedicalEdition)
    substitute.planDetailMedical = substitute.intent.getParcelableExtra<PlanDetailBean>("EXTRA_PLAN_MEDICAL")
    // extras may be null, so the elvis operator keeps isBuy as it was.
    substitute.isBuy = substitute.intent.extras?.getString("EXTRA_IS_BUY", substitute.isBuy) ?: substitute.isBuy
  }
}

/*
 * Sets CuringActivity's mPlanDetailBean from the Parcelable extra "EXTRA_PLAN_DETAIL" and
 * isMedicalEdition from the boolean "EXTRA_MEDICAL_EDITION". Without that boolean extra,
 * isMedicalEdition keeps its current value, which serves as the default. The target must be a
 * CuringActivity, or the cast throws.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.PlanDetailBean

public open class `CuringActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CuringActivity
    substitute.mPlanDetailBean = substitute.intent.getParcelableExtra<PlanDetailBean>("EXTRA_PLAN_DETAIL")
    substitute.isMedicalEdition = substitute.intent.getBooleanExtra("EXTRA_MEDICAL_EDITION", substitute.isMedicalEdition)
  }
}

/*
 * ARouter calls inject on an ExceptionWriteListActivity to copy the EXTRA_PLAN_DETAIL parcelable
 * into mPlanDetailBean; any other target makes the cast throw.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.PlanDetailBean

/**
 * Fills ExceptionWriteListActivity fields from its launching Intent extras.
 */
public open class `ExceptionWriteListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    // inject must run once the activity has its intent, since the extra is read from it.
    val substitute = target as ExceptionWriteListActivity
    // Null when "EXTRA_PLAN_DETAIL" is absent.
    substitute.mPlanDetailBean = substitute.intent.getParcelableExtra<PlanDetailBean>("EXTRA_PLAN_DETAIL")
  }
}

/*
 * Fills CurePlanSetActivity's plan and edition fields from its launch intent when ARouter injects
 * the activity; the values matter only if injection happens before initView reads mPlanDetailBean.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.PlanDetailBean

class `CurePlanSetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: CurePlanSetActivity = `object` as CurePlanSetActivity
        substitute.mPlanDetailBean = substitute.getIntent().getParcelableExtra<PlanDetailBean>(
            "EXTRA_PLAN_DETAIL")
        // A missing extra keeps the field's current value, false by default.
        substitute.isMedicalEdition = substitute.getIntent().getBooleanExtra(
            "EXTRA_MEDICAL_EDITION", substitute.isMedicalEdition)
    }
}

/*
 * Copies values from the launching Intent of a BioFeedbackActivity into its fields when inject is
 * called with that activity. The edition flag and the plan exec id keep their current values as
 * defaults when their extras are absent.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.PlanDetailBean

class `BioFeedbackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target other than BioFeedbackActivity throws ClassCastException here.
        val substitute = target as BioFeedbackActivity
        // There is no default here, so a missing extra sets mPlanDetailBean to null.
        substitute.mPlanDetailBean = substitute.intent.getParcelableExtra<PlanDetailBean>("EXTRA_PLAN_DETAIL")
        substitute.isMedicalEdition = substitute.intent.getBooleanExtra(
            "EXTRA_MEDICAL_EDITION",
            substitute.isMedicalEdition
        )
        // Checking the extras bundle for null first avoids the !! crash; mPlanUid is unchanged
        // when there are no extras or no such key.
        substitute.mPlanUid = if (null == substitute.intent.extras) substitute.mPlanUid else substitute.intent.extras!!
            .getString("EXTRA_PLAN_EXEC_ID", substitute.mPlanUid)
    }
}

/*
 * In the medical edition, offers to resume a feedback-stage plan that already has executed time,
 * by showing a popup with restart and continue buttons. Only the continue callback changes state.
 */
package com.elronix.medical.ui

import android.util.Log
import com.elronix.medical.bean.StageFeedbackCode

internal fun checkPreviousTherapy(activity: BioFeedbackActivity) {
    // Resuming makes sense only when executedTime is above zero; a fresh plan shows no popup.
    if (activity.isMedicalEdition && activity.mPlanDetailBean?.feedbackCode == StageFeedbackCode.FEEDBACK.code && checkNotNull(
            activity.mPlanDetailBean
        ).executedTime > 0
    ) {
        Log.i("biofeedback", "initView: 是否继续上次治疗")
        activity.showPopup(
            "是否继续上次治疗？",
            null,
            "重新开始",
            "继续上次",
            false,
            false,
            false,
            false,
            {
                //继续上次的治疗
                val executedTime = checkNotNull(activity.mPlanDetailBean?.executedTime)
                val therapyTime = checkNotNull(activity.mPlanDetailBean?.therapyTime)
                // The remaining time is the total minus the executed time. For example,
                // therapyTime 20 and executedTime 5 leave 15, which is shown as "15min".
                activity.mPlanDetailBean?.therapyTime = therapyTime - executedTime
                activity.binding.tvMinute.text = "${activity.mPlanDetailBean?.therapyTime}min"
                // This runs after the plan's time has been shortened, so later steps use the
                // reduced therapyTime.
                activity.getPreviousExecId()
            },
            { },
            null,
        )
    }
}

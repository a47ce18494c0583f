/*
 * Runs when a stage countdown finishes. It re-enables the pause and end buttons and gives them the
 * active background, then starts the given stage through executeCurrentStage with null as the
 * second argument.
 */
package com.elronix.medical.ui

import com.elronix.medical.R
import com.elronix.medical.bean.TemplateStageNonMedicalBean

internal class StageCountDownFinished(
    private val activity: BioFeedbackActivity,
    private val bean: TemplateStageNonMedicalBean
) {
    fun execute() {
        activity.binding.tvPause.isEnabled = true
        activity.binding.tvEnd.isEnabled = true
        activity.binding.tvPause.setBackgroundResource(R.drawable.health_plan_next_btn)
        activity.binding.tvEnd.setBackgroundResource(R.drawable.health_plan_next_btn)
        activity.executeCurrentStage(bean, null)
    }
}

/*
 * Waits six seconds, then enables the adjust button and sets its enabled background; cancelling
 * the job during the wait leaves the button disabled.
 */
package com.elronix.medical.ui

import com.elronix.medical.R
import kotlinx.coroutines.delay

internal suspend fun enablePelvicAdjustAfterDelay(activity: BioFeedbackActivity) {
    delay(6000)
    activity.binding.tvPelvicOrAbdominalAdjust.isEnabled = true
    activity.binding.tvPelvicOrAbdominalAdjust.setBackgroundResource(R.drawable.health_plan_next_btn)
}

/*
 * Runs when the preparation countdown animation ends. It hides the countdown views and shows the
 * reset button and a disabled adjust button. It then starts a coroutine that enables that button
 * after six seconds, and sets its click to run abdominal or pelvic adjustment according to
 * currentOperateType.
 */
package com.elronix.medical.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elronix.medical.R
import kotlinx.coroutines.launch

class CountDownPrepareAnimatorListener(private val activity: BioFeedbackActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.binding.llCountDown.visibility = View.GONE
        activity.binding.viewCountDownBackground.visibility = View.GONE
        activity.binding.tvStart.visibility = View.GONE
        activity.binding.tvReset.visibility = View.VISIBLE
        activity.binding.tvPelvicOrAbdominalAdjust.text = "腹部辅助肌调整"
        activity.binding.tvPelvicOrAbdominalAdjust.isEnabled = false
        activity.binding.tvPelvicOrAbdominalAdjust.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
        activity.binding.tvPelvicOrAbdominalAdjust.visibility = View.VISIBLE
        // The previous delayJob is cancelled first so that only one timer is pending; an older
        // timer could otherwise enable the button too early.
        activity.delayJob?.cancel()
        // The job is launched in lifecycleScope, so it is cancelled when the activity's lifecycle
        // is destroyed.
        activity.delayJob = activity.lifecycleScope.launch {
            //6秒后，调整的按钮可点击状态
            enablePelvicAdjustAfterDelay(activity)
        }
        activity.binding.tvPelvicOrAbdominalAdjust.setOnClickListener {
            // Clicks do nothing unless checkBleConnectDialog returns true.
            if (!activity.checkBleConnectDialog()) return@setOnClickListener
            activity.mMaxMinValueCountDownJob?.cancel()
            // Type 2 runs abdominal adjustment and type 3 runs pelvic adjustment; any other value
            // only cancels the max/min countdown job.
            if (activity.currentOperateType == 2) {
                activity.abdominalAdjustAction()
            } else if (activity.currentOperateType == 3) {
                activity.pelvicAdjustAction()
            }
        }
    }
}

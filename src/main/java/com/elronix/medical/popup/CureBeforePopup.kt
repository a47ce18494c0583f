/*
 * Shows a centered notice whose confirm button counts down 3, 2, 1 before its final label is set
 * and the button is enabled. onCreate starts the countdown on lifecycleScope and stores its job.
 * beforeDismiss cancels that job, and because the completion callback also fires on cancellation,
 * it then skips the enable step. Tapping confirm dismisses the popup first, then calls
 * confirmListener.
 */
package com.elronix.medical.popup

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.CenterPopupView
import com.elronix.medical.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class CureBeforePopup(
    context: Context,
    private var confirmListener: () -> Unit
) : CenterPopupView(context) {

    /**
     * Held so beforeDismiss can cancel the countdown and so onFinish can tell a cancelled run from
     * one that finished normally.
     */
    private var countDownJob: Job? = null

    override fun getImplLayoutId(): Int = R.layout.health_cure_before_popup

    override fun onCreate() {
        super.onCreate()

        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        // onFinish runs on cancellation as well as on normal completion. The isCancelled check
        // keeps a dismissed popup from re-enabling and relabelling the button.
        countDownJob = countDown(lifecycleScope, onTick = {
            tvConfirm.text = "我已阅读并同意($it)"
        }, onFinish = {
            if (countDownJob?.isCancelled == true) return@countDown

            tvConfirm.isEnabled = true
            tvConfirm.text = "我已阅读并同意"
        })

        tvConfirm.setOnClickListener {
            dismiss()
            confirmListener.invoke()
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        countDownJob?.cancel()
        countDownJob = null
    }

    // Emits 3, 2, 1 one second apart, then calls onFinish when the flow completes.
    private fun countDown(
        scope: CoroutineScope,
        onTick: ((Int) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        val flow = flow {
            for (i in 3 downTo 1) {
                emit(i)
                delay(1000)
            }
        }
        // flowOn moves only the upstream builder to Dispatchers.Default. onEach and onCompletion
        // run in lifecycleScope, so both callbacks stay on the main thread and may touch views.
        // The last delay follows emit(1), so onFinish comes about 3 s after start.
        return flow.flowOn(Dispatchers.Default)
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick?.invoke(it) }
            .launchIn(scope)
    }

}

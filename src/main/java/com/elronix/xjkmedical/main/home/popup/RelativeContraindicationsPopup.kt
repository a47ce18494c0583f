/*
 * Shows a centered dialog whose confirm button stays disabled during a five-second countdown.
 * onCreate binds the three text views and starts countDown; each tick and the finish are posted to
 * the main thread to update the countdown label and then enable confirm. Confirm dismisses the
 * dialog and runs the caller's callback, while cancel only dismisses. beforeDismiss cancels the
 * countdown job.
 */
package com.elronix.xjkmedical.main.home.popup

import android.content.Context
import android.util.Log
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.elronix.xjkmedical.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class RelativeContraindicationsPopup(
    context: Context,
    private val confirmListener: () -> Unit // 添加回调参数
) : CenterPopupView(context) {
    // 声明成员变量
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvCountdown: TextView
    /**
     * Holds the running countdown so beforeDismiss can cancel it and onFinish can check whether it
     * was cancelled.
     */
    private var countDownJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        tvConfirm = findViewById(R.id.tvConfirm)
        tvCancel = findViewById(R.id.tvCancel)
        tvCountdown = findViewById(R.id.tvCountdown)
        tvConfirm.isEnabled = false
        countDownJob = countDown(
            5,
            onTick = {
                // 在主线程更新 UI
                MainScope().launch {
                    try {
                        tvCountdown.text = "请等待 $it 秒"
                    } catch (e: Exception) {
                        // 捕获可能的 UI 更新异常
                        Log.e("RelativePopup", "更新倒计时文本出错: ${e.message}")
                    }
                }
            },
            onFinish = {
                MainScope().launch {
                    try {
                        // onCompletion also fires when the flow is cancelled, so a cancelled job
                        // stored here skips enabling confirm.
                        countDownJob?.let {
                            if (it.isCancelled) return@launch
                        }

                        tvConfirm.isEnabled = true
                        tvCountdown.visibility = GONE
                    } catch (e: Exception) {
                        // 捕获可能的 UI 更新异常
                        Log.e("RelativePopup", "倒计时结束处理出错: ${e.message}")
                    }
                }
            },
        )
        tvConfirm.setOnClickListener {
            dismiss()
            confirmListener() // 调用回调
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    // 在弹窗销毁前清理资源
    override fun beforeDismiss() {
        super.beforeDismiss()
        countDownJob?.cancel() // 取消协程任务
        countDownJob = null
    }

    private fun countDown(
        total: Int, onTick: ((Int) -> Unit)? = null, onFinish: (() -> Unit)? = null
    ): Job {
        // With total 5 it emits 5, 4, 3, 2, 1 and waits a second after each, so onFinish runs
        // about five seconds after start, after the last tick.
        return flow<Int> {
            var count = total
            while (count > 0) {
                emit(count)
                delay(1_000)
                count--
            }
        }.flowOn(Dispatchers.Default).onCompletion { onFinish?.invoke() }
            .onEach { onTick?.invoke(it) }.launchIn(GlobalScope)
    }


    /**
     * The layout must contain tvConfirm, tvCancel and tvCountdown, which onCreate looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_relative_contraindications
    }

}

/*
 * Shows a centered popup whose confirm button stays disabled through a five-second countdown.
 * onCreate binds the views, starts a flow-based countdown whose tick and finish callbacks hop to
 * the main thread, and wires the buttons. beforeDismiss cancels the countdown job. Confirm closes
 * the popup, then invokes the caller's listener.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AbsoluteContraindicationsPopup(
    context: Context,
    private val confirmListener: () -> Unit
) : CenterPopupView(context) {

    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvCountdown: TextView
    
    /**
     * Kept so beforeDismiss can cancel the countdown, and so onFinish can check whether it was
     * cancelled.
     */
    private var countDownJob: Job? = null

    override fun getImplLayoutId() = R.layout.popup_absolute_contraindications

    override fun onCreate() {
        super.onCreate()
        tvConfirm = findViewById(R.id.tvConfirm)
        tvCancel = findViewById(R.id.tvCancel)
        tvCountdown = findViewById(R.id.tvCountdown)

        // 初始状态设置：按钮禁用
        tvConfirm.isEnabled = false
        
        // 开始倒计时
        countDownJob = countDown(
            5,
            onTick = { 
                // 确保UI操作在主线程上执行
                kotlinx.coroutines.MainScope().launch {
                    try {
                        // The value shown runs 5, 4, 3, 2, 1, one step per second.
                        tvCountdown.text = "请等待 $it 秒" 
                    } catch (e: Exception) {
                        Log.e("AbsolutePopup", "更新倒计时文本出错: ${e.message}")
                    }
                }
            },
            onFinish = { 
                // 确保UI操作在主线程上执行
                kotlinx.coroutines.MainScope().launch {
                    try {
                        // onCompletion runs on cancellation as well as on normal completion, so
                        // this returns early when the job reports it was cancelled.
                        if (countDownJob?.isCancelled == true) {
                            return@launch
                        }
                        
                        tvConfirm.isEnabled = true
                        tvCountdown.visibility = GONE
                    } catch (e: Exception) {
                        Log.e("AbsolutePopup", "倒计时结束处理出错: ${e.message}")
                    }
                }
            }
        )

        tvConfirm.setOnClickListener {
            // The popup is dismissed, and its countdown cancelled, before the listener runs.
            dismiss()
            confirmListener()
        }
        tvCancel.setOnClickListener { dismiss() }
    }
    
    override fun beforeDismiss() {
        super.beforeDismiss()
        
        // 取消倒计时
        countDownJob?.cancel()
        countDownJob = null
    }

    // 倒计时
    private fun countDown(
        total: Int,
        onTick: ((Int) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // With total 5, the flow emits 5 down to 1 with a one-second delay after each, so
        // completion comes about five seconds after start. The collection runs in GlobalScope off
        // the main thread, which is why both callbacks relaunch on MainScope.
        return flow {
            // 1.创建总时长的整数流
            (total downTo 1).forEach {
                // 2.生成每秒一次的数据流
                emit(it)
                // 3.每次生成完成后，延迟1s
                delay(1_000)
            }
        }.flowOn(Dispatchers.Default)
            // 4.完成后调用onFinish回调
            .onCompletion { onFinish?.invoke() }
            // 5.每次数据流收集到都调用onTick回调
            .onEach { onTick?.invoke(it) }
            // 6.开始收集
            .launchIn(GlobalScope)
    }
}

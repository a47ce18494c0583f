package com.elronix.medical.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.ui.BaseActivity
import com.base.util.ImageLoaderUtils
import com.base.util.LogUtil
import com.common.ble.BleController
import com.common.router.CommonRouter
import com.elronix.medical.R
import com.elronix.medical.bean.FeedbackMaxMinValueModel
import com.elronix.medical.bean.SunStage
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Timer
import java.util.TimerTask

/**
 * Biofeedback screen that first collects max/min readings for two muscle groups, abdominal (type
 * 2) then pelvic floor (type 3), before stimulation; several of these fields are written from the
 * timer thread as well as the main thread.
 */
class BioFeedbackActivity :
    BaseActivity<TrainVM>(), CustomAdapt, BleController.BleErrorListener {

    private var delayJob: Job? = null
    private var isCollect = false
    private var isCurrentTriggerStimulate = false
    private var lcMax = 0f
    private var mMaxMinValueCountDownJob: Job? = null
    private var pointsPerSecond = 0
    private var preSetTimeCount = 0
    private var rcMax = 0f
    private var sunStage: SunStage? = null
    private var triggerPointsOffset = 0
    private var triggerSecondCount = 0
    private var triggerTimer: Timer? = null
    private val lcPeriodPointsArray = ArrayList<Float>()
    private val rcPeriodPointsArray = ArrayList<Float>()
    private var maxMinValueModel = FeedbackMaxMinValueModel()
    /**
     * -1 marks "no minimum collected yet"; the result check in abdominalAdjustAction relies on
     * this sentinel together with a zero max.
     */
    private var lcMin = -1f
    private var rcMin = -1f
    private val mHandler = MyHandler()

    /**
     * Runs once per second on the Timer's own thread, not the main thread. After runTime/1000
     * whole seconds have passed, it ends the trigger phase and stops its own timer. For example, a
     * runTime of 5000 with 50 points per second sets the offset to 250 points.
     */
    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                triggerSecondCount++
                sunStage?.let { stage ->
                    if (triggerSecondCount > stage.runTime / 1000) {
                        // 触发刺激时间已结束
                        isCurrentTriggerStimulate = false
                        // Messages 100 and then 103 are posted 200 ms apart, so the handler
                        // processes them in that order.
                        mHandler.sendEmptyMessageDelayed(100, 0)
                        mHandler.sendEmptyMessageDelayed(103, 200)
                        triggerPointsOffset = stage.runTime / 1000 * pointsPerSecond
                        isCollect = true
                        // The timer is cancelled from inside its own task, so no further ticks are
                        // scheduled once the stage time is over.
                        triggerTimer?.cancel()
                        triggerTimer = null
                    }
                }
            }
        }
    }

    private fun pauseTriggertimer() {
        triggerTimer?.cancel()
        triggerTimer = null
    }

    /**
     * A fresh Timer is created each time because a cancelled Timer cannot schedule new tasks.
     */
    private fun resumeTriggerTimer() {
        triggerTimer = Timer()
        triggerTimer?.schedule(createTimerTask(), 0, 1000)
    }

    fun stopTriggerTimer() {
        triggerTimer?.cancel()
        triggerTimer = null
    }

    /**
     * If a collection job is still active, this call only cancels it and reposts message 105 after
     * 350 ms to start again. A job that is not cancelled is never restarted directly.
     */
    @Synchronized
    private fun collectionMaxMinValueJob() {
        // 已有未取消的采集协程时先取消，稍后再重新开始
        mMaxMinValueCountDownJob?.let { job ->
            if (!job.isCancelled) {
                job.cancel()
                LogUtil.d("-------------协程是否取消${mMaxMinValueCountDownJob?.isCancelled}--")
                mHandler.sendEmptyMessageDelayed(105, 350)
                return
            }
        }
        // Each tick advances preSetTimeCount, and onMaxMinTick drives the voice prompts and the
        // stop at tick 18. The onFinish callback resets all collected extremes and the chart back
        // to their sentinels.
        mMaxMinValueCountDownJob = mViewModel.countDownCoroutines(
            total = 150000,
            scope = lifecycleScope,
            onTick = {
                preSetTimeCount += 1
                onMaxMinTick()
            },
            onFinish = {
                preSetTimeCount = 0
                lcPeriodPointsArray.clear()
                rcPeriodPointsArray.clear()
                binding.bioChartView.removePreviousData()
                lcMax = 0f
                lcMin = -1f
                rcMax = 0f
                rcMin = -1f
                updateAbdominalMaxMinValue(0.0f, 0.0f)
                updatePelvicMaxMinValue(0.0f, 0.0f)
                updateAbdominalRealTimeValue(0.0f)
                updatePelvicRealTimeValue(0.0f)

                when (currentOperateType) {
                    // Pelvic stage: the sampling flag is turned off and the adjust button is
                    // disabled until the voice finishes.
                    3 -> {
                        mViewModel.apply {
                            stopPlayer()
                            playVoiceFromRaw(R.raw.pelvic_voice, this@BioFeedbackActivity) {
                                // 播放完成后的操作
                                pelvicVoiceFinished(this@BioFeedbackActivity)
                            }
                        }
                        isCollect = false
                        delayJob?.cancel()
                        binding.ivBioBackground.visibility = View.VISIBLE
                        ImageLoaderUtils.loadImage(
                            binding.ivBioBackground,
                            "https://api.medical-app.example/profile/upload/feedbackImage/xl_reset.png"
                        )
                        binding.tvPelvicOrAbdominalAdjust.isEnabled = false
                        binding.tvPelvicOrAbdominalAdjust.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
                    }

                    // Abdominal stage: sampling keeps running and the next step is delayed through
                    // delayedCollectionStep.
                    2 -> {
                        isCollect = true
                        binding.tvPelvicOrAbdominalAdjust.isEnabled = false
                        binding.tvPelvicOrAbdominalAdjust.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
                        delayJob?.cancel()
                        delayJob = lifecycleScope.launch {
                            delayedCollectionStep()
                        }
                    }
                }
            },
            onCancelled = {
                LogUtil.d("------采集最大最小值--onFinish()--------")
                onMaxMinTick()
                if ((mMaxMinValueCountDownJob?.isCancelled == true)) return@countDownCoroutines
                mMaxMinValueCountDownJob = null
                when (currentOperateType) {
                    2 -> {
                        abdominalAdjustAction()
                    }

                    3 -> {
                        pelvicAdjustAction()
                    }
                }
            }
        )
    }

    /**
     * Handles per-second steps keyed on the tick count. Pelvic: the voice at 1, sampling from 8,
     * the adjust button enabled 6 s after that, prompts at 9, 12 and 15, then a stop and result at
     * 18. Abdominal: only voice prompts at 1 and 6.
     */
    private fun onMaxMinTick() {
        if (currentOperateType == 3) {
            if (preSetTimeCount == 1) {
                mViewModel.apply {
                    stopPlayer()
                    playVoiceFromRaw(R.raw.pelvic_voice, this@BioFeedbackActivity)
                }
                ImageLoaderUtils.loadImage(
                    binding.ivBioBackground,
                    "https://api.medical-app.example/profile/upload/feedbackImage/xl_reset.png"
                )
            }
            // delayJob is cancelled first so that a pending enable from an earlier run cannot fire
            // during this one.
            if (preSetTimeCount == 8) {
                isCollect = true
                delayJob?.cancel()
                LogUtil.d("盆底肌调整== 语音播放完成")
                delayJob = lifecycleScope.launch {
                    delay(6000)
                    LogUtil.d("盆底肌调整== 6s后")
                    binding.tvPelvicOrAbdominalAdjust.isEnabled = true
                    binding.tvPelvicOrAbdominalAdjust.setBackgroundResource(R.drawable.health_plan_next_btn)
                }
            }
            if (preSetTimeCount == 9 || preSetTimeCount == 12 || preSetTimeCount == 15) {
                mViewModel.apply {
                    stopPlayer()
                    playVoiceFromRaw(R.raw.kskf, this@BioFeedbackActivity)
                }
            }
            if (preSetTimeCount == 18) {
                isCollect = false
                Log.i("androidPelvic", "presetTimeCount ==== $preSetTimeCount")
                if (preSetTimeCount == 18) {
                    preSetTimeCount = 0
                }
                // Cancelling here goes through onCancelled, where the isCancelled check returns
                // early, so pelvicAdjustAction is called only once, from the next line.
                mMaxMinValueCountDownJob?.cancel()
                pelvicAdjustAction()
            }
        } else if (currentOperateType == 2) {
            // 腹部肌
            Log.i("startTag", "腹部 onMaxMinTick 第几秒 = ${preSetTimeCount}")
            if (preSetTimeCount == 1) {
                mViewModel.apply {
                    stopPlayer()
                    playVoiceFromRaw(R.raw.abdominal_voice_one, this@BioFeedbackActivity)
                }
            }
            if (preSetTimeCount == 6) {
                mViewModel.apply {
                    stopPlayer()
                    playVoiceFromRaw(R.raw.abdominal_voice_two, this@BioFeedbackActivity)
                }
            }
        }
    }

    private fun abdominalAdjustAction() {
        isCollect = false
        // A destroyed activity cannot show a popup, so this returns instead.
        if (isDestroyed) return
        if (!BleController.isBleConnected()) {
            showPopup(
                "蓝牙未连接,请先连接蓝牙", isHideCancel = false, onConfirmClickListener = {
                    CommonRouter.startBluetoothScanActivity(this)
                    finish()
                }, onCancelClickListener = {
                    finish()
                }
            )
            return
        }
        val maxValue = String.format("%.1f", rcMax)
        val minValue = String.format("%.1f", rcMin)
        val message = "您的腹部辅助肌最大肌力值为$maxValue\n最小腹部辅助肌肌力值为$minValue"
        // The result counts as valid when either some max was recorded or a min was set. If both
        // are still at their reset values of 0 and -1, the readings are treated as invalid.
        if (rcMax.toInt() != 0 || rcMin != -1f) {
            showPopup(
                message,
                btnText = "下一步",
                btnCancelText = "重新调整",
                isHideCancel = false,
                onConfirmClickListener = {
                    maxMinValueModel.setAbdominalMax(rcMax)
                    maxMinValueModel.setAbdominalMin(rcMin)
                    currentOperateType = 3
                    binding.tvPelvicOrAbdominalAdjust.text = "盆底肌调整"
                    // 恢复预设时间，开始收集 盆底肌最大最小值
                    collectionMaxMinValueJob()
                },
                onCancelClickListener = {
                    collectionMaxMinValueJob()
                }
            )
        } else {
            val maxValue = String.format("%.1f", rcMax)
            val minValue = String.format("%.1f", rcMin)
            showPopup(
                "您的腹部辅助肌最大肌力值为$maxValue\n最小腹部辅助肌肌力值为$minValue。\n采集值异常，请重新调整。",
                btnText = "重新调整",
                isHideCancel = true,
                onConfirmClickListener = {
                    collectionMaxMinValueJob()
                }
            )
        }
    }


    // 当前操作标号：2 为腹部调整，3 为盆底肌调整
    private var currentOperateType = 0
}

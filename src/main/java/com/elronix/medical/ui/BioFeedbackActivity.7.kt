package com.elronix.medical.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.elronix.medical.bean.FeedbackMaxMinValueModel
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.StageFeedbackCode
import com.elronix.medical.bean.SunStage
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.view_model.TrainVM
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import me.jessyan.autosize.internal.CustomAdapt

// This file is an excerpt: one part of the biofeedback screen class. It covers the
// stage timing, the countdown callbacks and the stimulation trigger handling. The
// members below are declared in the other parts and are used here:
//   val mViewModel: TrainVM
//   val binding: HealthBioFeedbackActivityBinding
//   private fun sumTimeShow(i: Int)
//   private fun startElectronic(stageBean: TemplateStageNonMedicalBean)
//   private fun downloadImg(imgPath: String)
//   private fun uploadStageData(stageBean: TemplateStageNonMedicalBean)
//   private fun uploadPlanData()
//   private fun countDown(total: Int, scope: CoroutineScope, onTick: (Int) -> Unit): Job
//   private fun changeNextStageIndex(sequenceList: List<PlanDetailBean.TemplateSequenceNonMedicalBean>): TemplateStageNonMedicalBean
//   private inner class MyHandler : Handler
class BioFeedbackActivity : BaseActivity<TrainVM>(), CustomAdapt,
    BleController.BleErrorListener {
    var isMedicalEdition = false
    internal var isCollect = false
    var mPlanDetailBean: PlanDetailBean? = null
    private var isBioFeedback = false
    private var isElectronicCuring = false
    private var mStageStartTime: Long = 0
    private var mCurrentStageCountDown = 0
    private var mSurplusSecond = 0
    private var mSequenceIndex = 0
    private var mStageIndex = 0

    private var mCurrentStageBean: TemplateStageNonMedicalBean? = null
    private var triggerTimer: Timer? = null
    private var triggeredStimulate = false
    private var triggerSecondCount = 0
    private var triggerPointsOffset = 0
    private var isCurrentTriggerStimulate = false// 是否触发电刺激
    private var pointsPerSecond = 0

    private var sunStage: SunStage? = null



    // 生物反馈
    private val kChartLineLowerRate = 0f
    private val lcPeriodPointsArray = ArrayList<Float>()
    private val rcPeriodPointsArray = ArrayList<Float>()

    internal var currentOperateType = 0
    private lateinit var maxMinValueModel: FeedbackMaxMinValueModel

    private var lcMax = 0f
    private var lcMin = 0f
    private var thresholdHeight: Float = 0f
    private val tryThresholdRecordArray = ArrayList<Float>()
    private var triggerPointsCount = 0


    private val mHandler = MyHandler()

    private var mCuringCountDownJob: Job? = null

    private var mPlayVoiceJob: Job? = null

    private fun resumeStageCountDown() {
        Log.i("feedback", " 开始恢复 ")
        startCountDown(mSurplusSecond, lifecycleScope) { second ->
            mSurplusSecond = second
            onTick(second)
        }
        val stageBean = mCurrentStageBean ?: return
        // The voice countdown runs at twice the stage seconds, so it ticks in half-second steps;
        // the remaining stage seconds times two minus one resumes it one half-step in, e.g. 10
        // seconds left gives 19 ticks.
        mPlayVoiceJob = countDown(mSurplusSecond * 2 - 1, lifecycleScope) { second ->
            if (isMedicalEdition) {
                stageBean.templateVoiceList?.let { list -> mViewModel.startPlayerVoice(list, second) }
            } else {
                stageBean.templateVoiceNonMedicalList?.let { list -> mViewModel.startPlayerVoice(list, second) }
            }
        }
    }
    private fun startCountDown(
        total: Int,
        lifecycle: CoroutineScope,
        onTick: (second: Int) -> Unit
    ) {
        mCuringCountDownJob = mViewModel.countDownCoroutines(
            total,
            lifecycle,
            { onTick(it) },
            onFinish = { commonOnFinish() }
        )
    }
    private fun commonOnFinish() {
        // A cancelled job also reaches onFinish, so the plan is uploaded only when the countdown
        // ran out by itself and the last tick left one second.
        if (mCuringCountDownJob?.isCancelled != true) {
            if (mSurplusSecond == 1) {
                mSurplusSecond--
                sumTimeShow(mSurplusSecond)
                uploadPlanData()
            }
        }
    }
    internal fun onTick(second: Int) {
        mSurplusSecond = second
        sumTimeShow(second)

        val sequenceList =
            mPlanDetailBean?.templateSequenceNonMedicalList!!
        if (sequenceList.isEmpty()) return

        val stageList =
            sequenceList[mSequenceIndex].templateStageNonMedicalList
        if (!stageList.isNullOrEmpty()) {
            // 取递减前的值用于日志和阶段切换判断
            val stageCountDown = mCurrentStageCountDown--
            val currentStageBean = sequenceList[mSequenceIndex]
                .templateStageNonMedicalList!![mStageIndex]
            mCurrentStageBean = currentStageBean
            Log.i("androidPelvic", "当前阶段倒计时 = $stageCountDown, 当前阶段总时长 = ${currentStageBean.runTime / 1000}, 当前总倒计时 = $second")

            if (stageCountDown <= 1) {
                // The next stage is chosen before the current one is stopped, because
                // stopCurrentStage needs its feedback type to decide whether to send message 102.
                val nextStageBean = changeNextStageIndex(sequenceList)
                stopCurrentStage(currentStageBean, nextStageBean)
                executeCurrentStage(nextStageBean, currentStageBean)
            }
        }
    }
    private fun stopCurrentStage(stageBean: TemplateStageNonMedicalBean, nextStage: TemplateStageNonMedicalBean) {

        uploadStageData(stageBean)

        mPlayVoiceJob?.cancel()
        mPlayVoiceJob = null

        binding.bioChartView.removePreviousData()
        lcPeriodPointsArray.clear()
        rcPeriodPointsArray.clear()
        isCollect = false
        if(stageBean.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code){
            // Leaving an electric-cure stage always sends message 100, whatever the next stage is.
            mHandler.sendEmptyMessageDelayed(100, 0)
        }
        // Message 102 is sent only on the move from a feedback or reset stage into an
        // electric-cure stage.
        if(stageBean.feedbackType == StageFeedbackCode.FEEDBACK.code && nextStage.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code){
            mHandler.sendEmptyMessageDelayed(102, 0)
        }
        if(stageBean.feedbackType == StageFeedbackCode.RESET.code && nextStage.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code){
            mHandler.sendEmptyMessageDelayed(102, 0)
        }
    }

    internal fun executeCurrentStage(stageBean: TemplateStageNonMedicalBean, previousStage: TemplateStageNonMedicalBean) {

        mStageStartTime = System.currentTimeMillis()

        triggeredStimulate = false
        // Minus one marks that no trigger window is set yet; only the conditional-stimulation
        // branch gives it a real point index.
        triggerPointsCount = -1
        triggerSecondCount = 0
        triggerPointsOffset = 0
        isCurrentTriggerStimulate = false

        // runTime is in milliseconds; 30500 ms gives 30 seconds, the fraction is dropped.
        val total = (stageBean.runTime / 1000).toInt()

        // A stage without a sunStage keeps the one from an earlier stage, and the conditional
        // branch reads that shared value.
        stageBean.sunStage?.let { sunStage = it }

        // Two voice ticks per stage second, e.g. a 30 s stage gives a count of 60.
        mPlayVoiceJob = countDown(total * 2, lifecycleScope) { second ->
            if (isMedicalEdition) {
                stageBean.templateVoiceList?.let { mViewModel.startPlayerVoice(it, second) }
            } else {
                stageBean.templateVoiceNonMedicalList?.let { mViewModel.startPlayerVoice(it, second) }
            }
        }

        mStageStartTime = System.currentTimeMillis()

        if (StageFeedbackCode.FEEDBACK.code == stageBean.feedbackType || StageFeedbackCode.RESET.code == stageBean.feedbackType) {
            binding.bioChartView.visibility = View.VISIBLE
            downloadImg(stageBean.referImageData2)
            binding.bioChartView.setSeconds(total)
            //设置点数
            binding.bioChartView.setMaxPoints(total * pointsPerSecond)
            Log.i("bioFeedback==", "stageTotalSecond = $total  maxPoints = ${binding.bioChartView.getMaxPoints()}")
            binding.bioElectricityChangeView.visibility = View.GONE

            LogUtil.d("--------开始生物反馈")
            // Any running stimulation is paused before feedback starts so the two never run at
            // once.
            if(isElectronicCuring) {
                isElectronicCuring = false
                BleController.writeData(BleOrderUtil.pauseElectronicCuring())
            }
            // Message 103 is sent only when feedback was not already running, so back-to-back
            // feedback stages do not restart it.
            if(!isBioFeedback){
                mHandler.sendEmptyMessageDelayed(103, 100)
                if (currentOperateType == 4) {
                    mHandler.sendEmptyMessageDelayed(113, 4000)
                }
            }
            isBioFeedback = true
            isCollect = true
        } else if (StageFeedbackCode.ELECTRONIC_CURE.code == stageBean.feedbackType) {
            isElectronicCuring = true
            isBioFeedback = false
            binding.bioChartView.visibility = View.INVISIBLE
            binding.bioElectricityChangeView.visibility = View.VISIBLE
            // Channel 2 shows the right current; channel 1 and every other value show the left
            // current, with the title telling them apart.
            if(stageBean.channel == 2){
                binding.tvBioElectricity.text = "${stageBean.rightElectronic}mA"
                binding.tvBioElectricityTitle.text = "右通道"
            }
            else{
                binding.tvBioElectricity.text = "${stageBean.leftElectronic}mA"
                if(stageBean.channel == 1){
                    binding.tvBioElectricityTitle.text = "左通道"
                }
                else{
                    binding.tvBioElectricityTitle.text = "左/右通道"
                }
            }
            downloadImg(stageBean.referImageData2)
            isBioFeedback = false
            startElectronic(stageBean)
            LogUtil.d("--------开始电刺激")
        } else if (StageFeedbackCode.ELECTRONIC_CURE_CONDITION.code == stageBean.feedbackType) {
            // This flag is reset to false at the top of this method, so this block does not run
            // from here.
            if (isCurrentTriggerStimulate) {
                if (triggerTimer != null) {
                    triggerTimer?.cancel()
                    triggerTimer = null
                }
                mHandler.sendEmptyMessageDelayed(100, 0)
                mHandler.sendEmptyMessageDelayed(103, 200)
                if (currentOperateType == 4) {
                    mHandler.sendEmptyMessageDelayed(113, 3000)
                }
                isCurrentTriggerStimulate = false
            }

            binding.bioChartView.visibility = View.VISIBLE
            binding.bioChartView.setSeconds(total)
            binding.bioChartView.setMaxPoints(total * pointsPerSecond)
            binding.bioElectricityChangeView.visibility = View.GONE

            // The trigger window starts at the sunStage start time turned into a point index, e.g.
            // 5000 ms at 20 points per second gives 100.
            triggerPointsCount = (stageBean.sunStage!!.startTime / 1000).toInt() * pointsPerSecond

            // The stored threshold is kept only when it was set before and the sunStage allows
            // adjustment; otherwise it is rebuilt from the default height.
            val valueTwo = thresholdHeight != -1f && sunStage!!.isAdjust

            if (!valueTwo) {
                // chart threshold
                val percent = stageBean.defaultHeight!!.toFloat() / 100f
                // defaultHeight is a percent of the lcMin..lcMax range, e.g. min 10, max 110, 40
                // gives 50.
                thresholdHeight = (lcMax - lcMin) * percent + lcMin
            }

            if (sunStage?.isAdjust == true) {
                // The threshold is adjusted only once at least contractNum attempts are recorded.
                if (tryThresholdRecordArray.size >= mPlanDetailBean!!.contractNum) {
                    var sum = 0.0
                    var flagUp = true
                    var flagDown = true
                    for (tempValue in tryThresholdRecordArray) {
                        LogUtil.d("---开始条件电刺激--- tempValue = $tempValue")
                        sum += tempValue
                        // flagUp stays true only when every attempt is above the threshold,
                        // flagDown only when every attempt is at or below it.
                        if (tempValue <= thresholdHeight) flagUp = false
                        if (tempValue > thresholdHeight) flagDown = false
                    }
                    LogUtil.d("---开始条件电刺激--- tryThresholdRecordArray count = ${tryThresholdRecordArray.size}" +
                            "  upppercent = ${sunStage?.upPercent}  downPercent = ${sunStage?.downPercent}  sum = $sum")
                    when (true) {
                        flagUp == true -> {
                            // All attempts above: the new threshold is upPercent of their mean,
                            // e.g. mean 80 at 110 gives 88; the attempts are then cleared.
                            thresholdHeight = ((sum / tryThresholdRecordArray.size) * (sunStage!!.upPercent / 100.0)).toFloat()
                            tryThresholdRecordArray.clear()
                        }

                        flagDown == true -> {
                            thresholdHeight = ((sum / tryThresholdRecordArray.size) * (sunStage!!.downPercent / 100.0)).toFloat()
                            tryThresholdRecordArray.clear()
                        }
                    }

                    // 移除无效值
                    if (tryThresholdRecordArray.size > mPlanDetailBean!!.contractNum)
                        tryThresholdRecordArray.removeAt(0)
                }
            }

            // 计算触发区域的位置和尺寸
            val triggerX = (sunStage!!.startTime / 1000).toInt() * pointsPerSecond
            // The trigger image is capped at lcMax so it never draws above the range seen so far.
            val tempValue = if (thresholdHeight > lcMax) lcMax else thresholdHeight

            val value = maxMinValueModel.chartPelvicMax - maxMinValueModel.chartPelvicMin
            // A zero chart range is replaced by 1 to avoid dividing by zero.
            val percent = value.let { if (it == 0f) 1f else it }
            // kChartLineLowerRate is 0, so the trigger height is always 0 here.
            val triggerHeight = (tempValue - maxMinValueModel.chartPelvicMin) / (percent / 100.0) * kChartLineLowerRate
            // The width is the sunStage run time in points, e.g. 3000 ms at 20 points per second
            // gives 60.
            val triggerWidth = sunStage!!.runTime / 1000.0 * pointsPerSecond

            LogUtil.d("---开始条件电刺激--- triggerX = $triggerX  triggerHeight = $triggerHeight  triggerWidth = $triggerWidth")
            LogUtil.d("---开始条件电刺激--- thresholdHeight = $thresholdHeight ")
            binding.bioChartView.updateTriggerImage(triggerWidth.toInt(), triggerHeight.toInt(), triggerX)
            binding.bioChartView.setShowTrigger(true)
            isCollect = true
            isBioFeedback = true
        }

    }
}

package com.elronix.medical.ui

import android.util.Log
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.bumptech.glide.Glide
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.StageFeedbackCode
import com.elronix.medical.bean.SunStage
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt

class BioFeedbackActivity : BaseActivity<TrainVM>(), CustomAdapt, BleController.BleErrorListener {
    private var mStageIndex: Int = 0//当前步骤索引
    private var mSequenceIndex: Int = 0//当前大组索引
    private var mStageRoundCount: Int = 0//当前大组已完成步骤上线
    private var mPlanStartTime = 0L //治疗开始时间
    private var mStageStartTime = 0L //每一小步骤的开始时间
    private var endTime: String? = null
    private var lcMax: Float = 0f
    private var lcMin: Float = 0f
    private var rcMax: Float = 0f
    private var rcMin: Float = 0f
    private var isUpdatedDeviceInfo: Boolean = false
    var isMedicalEdition = ShanloMedical.isMedicalEdition()
    private var mCurrentStageCountDown = 0//当前步骤倒计时
    private var mSurplusSecond = 0//剩余秒数

    private var mCurrentStageBean: TemplateStageNonMedicalBean? = null
    private val lcPeriodPointsArray = arrayListOf<Float>()
    private val rcPeriodPointsArray = arrayListOf<Float>()
    private var evaluationType: Int = 0

    var mPlanUid: String? = null

    private val mHandler = MyHandler()

    var mPlanDetailBean: PlanDetailBean? = null

    /**
     * Copies only the wave, timing, channel and current fields. Fields not listed keep
     * TemplateStageNonMedicalBean's defaults.
     */
    private fun convertSunStageToStageBean(sunStage: SunStage): TemplateStageNonMedicalBean {
        val stageBean = TemplateStageNonMedicalBean()
        stageBean.feedbackType = sunStage.feedbackType
        stageBean.channel = sunStage.channel
        stageBean.id = sunStage.id
        stageBean.keepWaveHz = sunStage.keepWaveHz
        stageBean.keepWaveWidth = sunStage.keepWaveWidth
        stageBean.restWidth = sunStage.restWidth
        stageBean.stageName = sunStage.stageName
        stageBean.stageNum = sunStage.stageNum
        stageBean.t1 = sunStage.t1
        stageBean.t2 = sunStage.t2
        stageBean.t3 = sunStage.t3
        stageBean.templateId = sunStage.templateId
        stageBean.upHalfNum = sunStage.upHalfNum
        stageBean.downHalfNum = sunStage.downHalfNum
        stageBean.downWaveHz = sunStage.downWaveHz
        stageBean.downWaveWidth = sunStage.downWaveWidth
        stageBean.waveHz = sunStage.waveHz
        stageBean.waveType = sunStage.waveType
        stageBean.waveWidth = sunStage.waveWidth
        stageBean.leftElectronic = sunStage.leftElectronic
        stageBean.rightElectronic = sunStage.rightElectronic
        return stageBean
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun startElectronic(stageBean: TemplateStageNonMedicalBean) {
        val ele = stageBean.let {
            // countStage comes from the plan, so mPlanDetailBean must be loaded before any stage
            // starts. Null wave fields are sent as 0.
            BleOrderUtil.getElectronic(
                it.upHalfNum, it.downHalfNum, it.t1, it.t2, it.t3,
                it.waveHz, it.waveType, it.waveWidth, it.restWidth,
                it.channel, it.leftElectronic, it.rightElectronic, it.stageNum, mPlanDetailBean!!.countStage, it.keepWaveHz ?: 0,
                it.keepWaveWidth ?: 0, it.downWaveHz ?: 0, it.downWaveWidth ?: 0
            )
        }
        Log.i("SetElectricity", "设置电流 ${ele.joinToString(" ", transform = { it.toHexString() })}")
        // The command is handed to mHandler as message 124 after a 50 ms delay rather than written
        // here directly.
        mHandler.sendMessageDelayed(mHandler.obtainMessage().apply {
            obj = ele
            what = 124
        }, 50)
    }

    private fun downloadImg(imgPath: String) {
        Glide.with(this)
            .asFile()
            .load(imgPath)
            .into(downloadImgTarget(imgPath, this))
    }

    private fun uploadStageData(stageBean: TemplateStageNonMedicalBean) {
        // A zero start time means no stage has started, so there is nothing to upload.
        if (mStageStartTime == 0L) return
        val stageStartTime = DateUtil.getFormatTimeStr(mStageStartTime)
        val stageEndTime = DateUtil.getCurrentTime()
        val lcPeriodRealTime = Gson().toJson(lcPeriodPointsArray)
        val rcPeriodRealTime = Gson().toJson(rcPeriodPointsArray)
        // Electronic cure stages are uploaded once. After isUploadSuccess is set, repeated calls
        // return here.
        if (StageFeedbackCode.ELECTRONIC_CURE.code == stageBean.feedbackType) {
            if (stageBean.isUploadSuccess) return
        }
        // The screening category posts through the sift endpoint with evaluationType. The medical
        // edition uses the plain endpoint. Other editions upload no per-stage data.
        if (mPlanDetailBean?.categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26") {
            mViewModel.uploadSiftStageData(
                mPlanUid!!,
                stageStartTime,
                stageEndTime,
                mPlanDetailBean!!,
                stageBean,
                lcPeriodRealTime,
                rcPeriodRealTime,
                evaluationType
            )
            // Each upload made while isUpdatedDeviceInfo is still false schedules another
            // device-info update. The 2 s delay lets the stage upload be sent first.
            if (!isUpdatedDeviceInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(2000)
                    updateDeviceInfo()
                }
            }
        } else if (isMedicalEdition) {
            // 医生版
            mViewModel.uploadStageData(
                mPlanUid!!,
                stageStartTime,
                stageEndTime,
                mPlanDetailBean!!,
                stageBean,
                lcPeriodRealTime,
                rcPeriodRealTime
            )
            if (!isUpdatedDeviceInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(2000)
                    updateDeviceInfo()
                }
            }
        }
    }

    private fun uploadPlanData() {
        // Plan data is sent only once the remaining seconds reach zero. An early call returns
        // without calling destroy().
        if (mSurplusSecond > 0) return
        // Training is stopped before the end time is read, so the recorded duration covers the run
        // only.
        destroy()
        val startTime = DateUtil.getFormatTimeStr(mPlanStartTime)
        endTime = DateUtil.getCurrentTime()
        val minute = DateUtil.getDuration(startTime, endTime)
        if (mPlanDetailBean?.categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26") {
            mViewModel.uploadSiftPlanData(
                mPlanUid!!, startTime, endTime, mPlanDetailBean!!,
                minute, lcMax.toString(), lcMin.toString(), rcMax.toString(),
                rcMin.toString(), evaluationType
            )
        } else if (isMedicalEdition) {
            //医生版
            mViewModel.uploadPlanData(
                mPlanUid!!,
                startTime,
                endTime,
                mPlanDetailBean!!,
                minute,
                lcMax.toString(),
                lcMin.toString(),
                rcMax.toString(),
                rcMin.toString()
            )
        } else {
            //家庭版
            mViewModel.uploadTrainRecord(
                startTime,
                endTime,
                mPlanDetailBean!!,
                MMKVUtil.getParcelable(
                    "EXTRA_BLUETOOTH_DEVICE",
                    BluetoothDeviceBean::class.java
                )?.deviceId
            )
        }
    }

    private fun curedCompleteDialog() {
        // Same guard as uploadPlanData, so the completion dialog never appears while time remains.
        if (mSurplusSecond > 0) return
        var currentStageBean: TemplateStageNonMedicalBean? = null
        var content = "恭喜您治疗已完成"
        if (mPlanDetailBean?.categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26") {
            //筛查评估
            val stageTotalSecond = ((mCurrentStageBean?.runTime ?: 1_000_000L) / 1000).toInt()
            Log.i(
                "uploadLastTest",
                "stageTotalSecond = $stageTotalSecond ,  mCurrenetStageCountDown = $mCurrentStageCountDown"
            )
            // Elapsed seconds are total minus remaining plus one. Example: total 30 with 30
            // remaining gives 1, so a stage that has just started still counts as run. The upload
            // happens before the dialog is built.
            if (stageTotalSecond - mCurrentStageCountDown + 1 > 0) {
                currentStageBean =
                    mPlanDetailBean?.templateSequenceNonMedicalList!![mSequenceIndex].templateStageNonMedicalList!![mStageIndex]
                uploadStageData(currentStageBean!!)
                Log.i("uploadLastTest", " upload last stage ")
            }
            content = "恭喜您筛查评估已完成"
        }
        val userInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        XPopup.Builder(mActivity).isDestroyOnDismiss(true)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asConfirm(
                null,
                content,
                null,
                resources.getString(R.string.xpopup_ok),
                {
                    // Screening results need a logged-in user. Without stored user info, the login
                    // screen opens instead of the report request.
                    if (mPlanDetailBean?.categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26"){
                        //筛查评估
                        if (userInfoBean == null){
                            //说明没有登陆，那么跳转到登陆界面去让用户登陆
                            CommonRouter.startOneKeyLoginActivity()
                        }else{
                            mViewModel.getReportInfo(mPlanUid!!)
                        }
                    }
                    // Message 123434 is sent after the routing choice whichever branch ran,
                    // including after the login redirect.
                    mHandler.sendEmptyMessage(123434)
                }, null, true
            ).apply {
                contentTextView.textSize = 13.5f
            }.show()
    }

    private fun countDown(
        total: Int, scope: CoroutineScope, onTick: ((Int) -> Unit)? = null
    ) = flow(countDownEmit(total)).flowOn(Dispatchers.Default)
        .onEach(countDownTick(onTick)).launchIn(scope)

    // 更新到下一步索引之后返回当前步骤
    private fun changeNextStageIndex(templateSequenceNonMedicalList: List<PlanDetailBean.TemplateSequenceNonMedicalBean>): TemplateStageNonMedicalBean {
        // Advances the indices to the next stage, then returns that new stage and resets
        // mCurrentStageCountDown to its runtime in whole seconds. The order of checks is stage
        // within group, then rounds of the group, then group within the plan. Example with two
        // groups, the first holding three stages and roundNum 2: stages 0,1,2 run twice, then the
        // first group's stage 0 after round 0 of group two.
        val currentSequenceStageList =
            templateSequenceNonMedicalList[mSequenceIndex].templateStageNonMedicalList
        val currentSequenceStageListSize = currentSequenceStageList!!.size
        val roundNum = templateSequenceNonMedicalList[mSequenceIndex].roundNum
        val sequenceSize = templateSequenceNonMedicalList.size
        if (mStageIndex >= currentSequenceStageListSize - 1) {
            //1. 步骤到大组结尾了
            if (mStageRoundCount >= roundNum - 1) {
                //2. 圈数已经到了
                if (mSequenceIndex == sequenceSize - 1) {
                    //3. 说明到最后一个大组的结尾啦 ，从头开始
                    mSequenceIndex = 0
                    // After the last stage of the last group, the indices wrap to the start
                    // instead of running past the list, so callers always get a valid stage.
                    mStageIndex = 0
                } else {
                    //4. 还没到最后一个大组结尾，索引加一到下一个大步骤
                    mStageIndex = 0
                    mSequenceIndex++
                }
                // The round counter is per group, so it must be cleared whenever the group changes
                // or wraps.
                mStageRoundCount = 0
            } else {
                //3. 圈数没有到
                mStageIndex = 0
                //4. 当前大组的圈数加一
                mStageRoundCount++
            }
        } else {
            // 步骤索引还没到当前大组结尾，索引加一
            mStageIndex++
        }
        val changeSequenceStageList =
            templateSequenceNonMedicalList[mSequenceIndex].templateStageNonMedicalList
        val stageBean = changeSequenceStageList?.get(mStageIndex)
        // runTime is in milliseconds. Example: 15000 gives a 15 second countdown, and 1500
        // truncates to 1.
        mCurrentStageCountDown = (stageBean!!.runTime / 1000).toInt()
        return stageBean
    }

    private fun updatePelvicRealTimeValue(value: Float) {
        // One decimal place, formatted with the device's default locale.
        binding.tvPelvicRealNum.text = "盆底肌实时值：${String.format("%.1f", value)}"
    }
}

package com.elronix.medical.ui

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.base.bean.HardwareBean
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.ImageLoaderUtils
import com.base.util.MMKVUtil
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.elronix.medical.R
import com.elronix.medical.bean.FeedbackMaxMinValueModel
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.view_model.TrainVM
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable

class BioFeedbackActivity : BaseActivity<TrainVM>(), CustomAdapt, BleController.BleErrorListener {

    //倒计时
    private var countDownPrepare: Job? =null
    private var mMaxMinValueCountDownJob: Job? = null

    //固医倒计时
    private var mCuringCountDownJob: Job? = null
    var mPlanUid: String? = null                 //执行id
    private var mTotalSecond = 0                 //总的时间秒
    private var mSurplusSecond = 0               //剩下秒数
    var mPlanDetailBean: PlanDetailBean? = null
    var currentOperateType = 0

    //康复/固医当前阶段的倒计时
    private var mCurrentStageCountDown = 0

    //康复-开始时间(只记录第一次开始的时间,重新开始不重置)
    private var mPlanStartTime: Long = 0

    //康复-当前正在执行的方案
    private var mCurrentStageBean: TemplateStageNonMedicalBean? = null
    private var mStageIndex = 0//康复-方案下标

    private var mSequenceIndex = 0//康复-序列下标

    private val lcPeriodPointsArray = ArrayList<Float>()
    private val rcPeriodPointsArray = ArrayList<Float>()

    private var mPlayVoiceJob: Job? = null

    private var triggerTimer: Timer? = null

    var isCollect = false
    private var lcMax = 0f

    private var lcMin = 0f
    private var rcMax = 0f
    private var rcMin = 0f
    private lateinit var maxMinValueModel: FeedbackMaxMinValueModel
    var isMedicalEdition = false                                 //是否是医疗版本
    private val mHandler = MyHandler()

    private var endTime: String? = null



    /**
     * 盆底肌调整
     */
    internal fun pelvicAdjustAction() {
        isCollect = false
        if (isDestroyed) return
        if (!BleController.isBleConnected()) {
            showPopup(
                "蓝牙未连接,请先连接蓝牙",
                isHideCancel = false,
                confirmListener = {
                    CommonRouter.startBluetoothScanActivity(this)
                    finish()
                },
                cancelListener = {
                    finish()
                }
            )
            return
        }
        // Values that pass the check are copied into the shared model before the scheme starts,
        // because startSchemeAction reads the limits back from the model.
        if (checkValues(lcMin, lcMax)) {
            maxMinValueModel.pelvicMax = lcMax
            maxMinValueModel.pelvicMin = lcMin
            currentOperateType = 4
            startSchemeAction()
        } else {
            //如果是侦测失败，只弹出重新调整并且不能取消
            if (Integer.valueOf(lcMax.toInt()) == 0 && lcMin == -1F) {
                showPopup(
                    "您的盆底肌力值采集异常（最大值：${String.format("%.1f", lcMax)}，最小值：${
                        String.format("%.1f", lcMin)
                    }）,请重新调整",
                    confirmTxt = "重新调整", isHideCancel = true, confirmListener = {
                        collectionMaxMinValueJob()
                    }
                )
            } else {
                // Other out-of-range values still let the user start with them, or re-adjust via
                // the cancel button.
                showPopup(
                    "您的盆底肌力值采集异常（最大值：${String.format("%.1f", lcMax)}，最小值：${
                        String.format("%.1f", lcMin)
                    }），建议重新调整", cancelTxt = "重新调整", confirmTxt = "开始执行",
                    isHideCancel = false,
                    confirmListener = {
                        maxMinValueModel.pelvicMax = lcMax
                        maxMinValueModel.pelvicMin = lcMin
                        currentOperateType = 4
                        startSchemeAction()
                    },
                    cancelListener = {
                        collectionMaxMinValueJob()
                    }
                )
            }
        }
    }

    /**
     * 执行效果
     */
    private fun startSchemeAction() {

        //隐藏并清空背景图
        binding.ivBioBackground.visibility = View.GONE
        ImageLoaderUtils.loadImage(binding.ivBioBackground, "")

        //清空下曲线数据
        lcPeriodPointsArray.clear()
        rcPeriodPointsArray.clear()
        binding.bioChartView.removePreviousData()

        //停止播放器
        mViewModel.stopPlayer()

        //盆底扭紧松弛最大最小值
        lcMin = maxMinValueModel.pelvicMin
        lcMax = maxMinValueModel.pelvicMax
        //腹部最大最小值
        rcMin = maxMinValueModel.abdominalMin
        rcMax = maxMinValueModel.abdominalMax
        updateAbdominalRealTimeValue(0f)
        updatePelvicRealTimeValue(0f)
        updateAbdominalMaxMinValue(rcMax, rcMin)
        updatePelvicMaxMinValue(lcMax, lcMin)
        isCollect = false

        // 界面按钮设置
        binding.tvPelvicOrAbdominalAdjust.visibility = View.GONE
        binding.tvReset.visibility = View.GONE
        binding.tvPause.visibility = View.VISIBLE
        binding.tvEnd.visibility = View.VISIBLE

        //康复|固医-直接点击执行方案   开始的时候都从开始执行
        mTotalSecond = mPlanDetailBean?.therapyTime?.times(60)!!
        // Pause and End stay disabled until the stage logic enables them again.
        binding.tvPause.isEnabled = false
        binding.tvEnd.isEnabled = false
        binding.tvPause.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
        binding.tvEnd.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
        mSurplusSecond = mTotalSecond
        // The start time is kept from the first run only, so a restart does not reset it.
        if (mPlanStartTime == 0L) mPlanStartTime = System.currentTimeMillis()
        // The current stage is looked up by the sequence and stage indices; an index out of range
        // throws.
        mCurrentStageBean = mPlanDetailBean?.templateSequenceNonMedicalList?.get(mSequenceIndex)
            ?.templateStageNonMedicalList?.get(mStageIndex)
        // The stage runTime is in milliseconds and is converted to whole seconds, e.g. 15000 gives
        // 15; a missing value gives 0.
        mCurrentStageCountDown = (mCurrentStageBean?.runTime?.div(1000))?.toInt() ?: 0
        startStageCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleController.onDestroy()
        // A not-done record is uploaded only if more than 60 seconds have elapsed, the plan is not
        // of the excluded category, and this is not the medical edition; e.g. total 1800,
        // remaining 1700 gives 100 elapsed.
        if (mTotalSecond.minus(mSurplusSecond) > 60 && mPlanDetailBean?.categoryId != "B5FF2512-E957-4224-A66C-37CEDCE40D26" && !isMedicalEdition) {
            // Nothing is uploaded once 10 or fewer seconds remain.
            if (mSurplusSecond > 10) {
                val hardwareBean = MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
                val startTime = DateUtil.getFormatTimeStr(mPlanStartTime)
                val endTime = DateUtil.getCurrentTime()
                this.endTime = endTime
                // mPlanDetailBean is forced non-null here; the device id may be null when no
                // device bean was stored.
                TrainVM.uploadTrainRecordNoDone(startTime, endTime,mPlanDetailBean!!,hardwareBean?.deviceId)
            }
        }
        BleController.removeTailNotifyCallback()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mHandler.removeCallbacksAndMessages(null)
        BleController.removeBleErrorListener(this)
    }


    private fun destroy_2() {
        countDownPrepare?.cancel()
        mMaxMinValueCountDownJob?.cancel()
        mCuringCountDownJob?.cancel()
        mPlayVoiceJob?.cancel()
        triggerTimer?.cancel()
        // Message 102 is handled at once and message 100 200 ms later, after the jobs and timer
        // above are cancelled.
        mHandler.sendEmptyMessageDelayed(102, 0L)
        mHandler.sendEmptyMessageDelayed(100, 200L)
        //获取动画 对象
        val bioGifDrawable = binding.ivBioGif.drawable
        if (bioGifDrawable is GifDrawable) {
            // The gif is stopped and recycled only once, because a recycled drawable is skipped.
            if (!bioGifDrawable.isRecycled) {
                bioGifDrawable.stop()
                bioGifDrawable.recycle()
            }
        }

        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed so the activity leaves only through the confirm popup, which tears
            // down the jobs before posting the exit message.
            showPopup("确认退出?", isHideCancel = false, confirmListener = {
                destroy_2()
                mHandler.sendEmptyMessage(123434)
            })
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    internal fun getPreviousExecId() {
        val itemId = mPlanDetailBean?.itemId
        // itemId is forced non-null, so calling this without a loaded plan throws.
        mViewModel.getLastExecId(itemId!!)
    }

    private fun updateDeviceInfo() {
        val hardViersion = MMKVUtil.getParcelable("HARDWARE_INFO", HardwareBean::class.java)
        val deviceId: String = BleController.getDeviceId()
        val phone: String = Build.BRAND
        val model: String = Build.MODEL
        val params = hashMapOf(
            "execId" to mPlanUid!!,
            "itemId" to (mPlanDetailBean?.itemId ?: ""),
            "phoneSystem" to "Android",
            "phoneSystemVer" to Build.VERSION.RELEASE,
            "appVersion" to AppUtil.getVersionName(this),
            "firmwareVersion" to (hardViersion?.firmwareVersion ?: ""),
        )
        // deviceId is only sent when it is non-empty.
        if (deviceId != "") {
            params["deviceId"] = deviceId
        }
        params["brand"] = phone
        params["model"] = model
        mViewModel.uploadTherapyUseDeviceInfo(params)
    }

    /**
     * 开始康复-阶段
     */
    private fun startStageCountDown() {

        // The spoken intro and the curing start only happen when the remaining seconds still equal
        // the full therapy time, i.e. on a fresh start; therapyTime is forced non-null here, so a
        // plan without it throws.
        if (mSurplusSecond == mPlanDetailBean?.therapyTime?.times(60)!!) {
            mViewModel.playVoiceFromRaw(
                R.raw.pro_star_before,
                this@BioFeedbackActivity
            )
            GlobalScope.launch {
                // Curing, the stage runner and the overall countdown begin 6 seconds after the
                // intro voice starts, so the recorded stage timing lags the voice by that delay.
                delay(6000)
            BaseParam.isCuring = true
            mCuringCountDownJob?.cancel()
            mCurrentStageBean?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    runCuringStage(this@BioFeedbackActivity, it)
                }
            }

            // The overall countdown starts from mSurplusSecond; on reaching zero the simulated
            // data is switched off and message 113 is posted one second later.
            startCountDown(mSurplusSecond, lifecycleScope) {
                if (it <= 0) {
                    BleController.showSimulationData(false)
                    mHandler.sendEmptyMessageDelayed(113, 1000L)
                }
            }
            }
        }
    }


}

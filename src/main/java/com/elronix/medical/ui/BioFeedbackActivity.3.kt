package com.elronix.medical.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.base.app.AppManager
import com.base.bean.HardwareBean
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.APPUserManager
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.google.gson.Gson
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.elronix.medical.R
import com.elronix.medical.bean.SunStage
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.Job
import me.jessyan.autosize.internal.CustomAdapt

class BioFeedbackActivity : BaseActivity<TrainVM>(), CustomAdapt,
    BleController.BleErrorListener {
    private var evaluationType = 0
    private var isCollect = false
    private var isCurrentTriggerStimulate = false
    private var isUpdatedDeviceInfo = false
    private var mCuringCountDownJob: Job? = null
    private var mMaxMinValueCountDownJob: Job? = null
    private var mPlayVoiceJob: Job? = null

    //皮肤电设备每秒发送次数
    private var pointsPerSecond = 0

    private var sunStage: SunStage? = null
    private var currentOperateType = 0
    private var isBleUnConnectCommit: Boolean = false//为true时断开连接才弹窗
    private var producteCode: String? = null
    lateinit var mPlanUid: String
    private val mHandler = MyHandler()

    private fun resumeBioFeedback() {
        when (currentOperateType) {
            OPERATE_TYPE_COUNT_DOWN -> {
                countDownPrepare()
            }

            OPERATE_TYPE_INITIAL_MAX_MIN -> {
                collectionMaxMinValueJob()
            }

            OPERATE_TYPE_INITIAL_CALIBRATION -> {
                collectionMaxMinValueJob()
            }

            OPERATE_TYPE_BIO_FEEDBACK -> {
                // The button text doubles as the run-state flag: "暂 停" showing means feedback is
                // already running, so a second resume is ignored instead of sending another start
                // command or restarting timers.
                if (binding.tvPause.text == "暂 停") {
                    //已处于运行状态
                    return
                }
                binding.tvPause.text = "暂 停"

                if (isBioFeedback) {
                    //生物反馈设备 开启采集数据
                    isCollect = true
                } else if (isElectronicCuring) {
                    //如果是电刺激
                    BleController.writeData(BleOrderUtil.startElectronicCure())
                }

                resumeStageCountDown()
                //电刺激阶段时间的继续（处于训练阶段激活）
                if (sunStage != null) {
                    // Under trigger stimulation the device was paused separately from the stage
                    // timer, so resuming has to send the start command again and restart the
                    // trigger timer; otherwise sampling simply restarts.
                    if (isCurrentTriggerStimulate) {
                        //(条件电刺激)
                        BleController.writeData(BleOrderUtil.startElectronicCure())
                        resumeTriggerTimer()
                        LogUtil.d("biofeedback===  条件电刺激恢复电刺激")
                    } else {
                        isCollect = true
                    }
                }
            }
        }
    }

    private fun pauseBioFeedback() {
        when (currentOperateType) {
            OPERATE_TYPE_BIO_FEEDBACK -> {
                binding.tvPause.text = "继 续"
                if (isBioFeedback) {
                    //生物反馈设备 不再开启采集数据
                    isCollect = false
                } else if (isElectronicCuring) {
                    //如果是电刺激
                    BleController.writeData(BleOrderUtil.pauseElectronicCuring())
                }

                // Cancelling and clearing the stage countdown and voice jobs stops them from
                // ticking or playing during the pause; resume starts the stage countdown again.
                if (mCuringCountDownJob != null) {
                    mCuringCountDownJob?.cancel()
                    mCuringCountDownJob = null
                }
                if (mPlayVoiceJob != null) {
                    mPlayVoiceJob?.cancel()
                    mPlayVoiceJob = null
                }
                mViewModel.stopPlayer()
                isCollect = false

                //电刺激停止暂定（处于训练阶段激活）
                if (sunStage != null) {
                    LogUtil.d("biofeedback===  条件电刺激暂停暂停电刺激")
                    if (isCurrentTriggerStimulate) {
                        //(条件电刺激)
                        BleController.writeData(BleOrderUtil.pauseElectronicCuring())
                        pauseTriggertimer()
                    } else {
                        isCollect = false
                    }
                }
            }

            // Max/min collection and calibration share the same pause, and resume restarts their
            // collection job from the start.
            OPERATE_TYPE_INITIAL_MAX_MIN, OPERATE_TYPE_INITIAL_CALIBRATION -> {
                if (mMaxMinValueCountDownJob != null) {
                    mMaxMinValueCountDownJob?.cancel()
                }
                mViewModel.stopPlayer()
                isCollect = false
            }

            // Pausing during the prepare countdown cancels it and shows the start button again.
            // countDownPrepare's success callback then sees the cancelled job and does not move on
            // to collection.
            OPERATE_TYPE_COUNT_DOWN -> {
                countDownPrepare?.cancel()
                mViewModel.stopPlayer()
                binding.tvStart.visibility = View.VISIBLE
                binding.llCountDown.visibility = View.GONE
                binding.viewCountDownBackground.visibility = View.GONE
                isCollect = false
            }
        }
    }

    override fun initData() {
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //根据设备型号确定每秒数据点数
        val hardwareBean =
            MMKVUtil.getParcelable("HARDWARE_INFO", HardwareBean::class.java)
        // The sample rate follows the stored hardware model: "SXL-J6" sends 20 points per second
        // and everything else, including no stored hardware info, is treated as 15.
        if (hardwareBean?.producteCode == "SXL-J6") {
            //O型设备
            pointsPerSecond = 20
            LogUtil.d("设备型号 ==== O型设备")
        } else {
            pointsPerSecond = 15
            LogUtil.d("设备型号 ==== 普通设备")
        }

        // The chart keeps ten seconds of samples, for example 10 × 20 = 200 points on the
        // 20-per-second model or 150 on the others.
        binding.bioChartView.setMaxPoints(10 * pointsPerSecond)

        LiveDataManger.getBleConnectLiveData().observe(this) {
            checkBleConnectDialog()
        }

        mViewModel.stageLiveData.observe(this) {
        }

        // On success the completion dialog opens. On failure the user can retry the upload or
        // cancel, which posts message 123434 to the handler.
        mViewModel.planLiveData.observe(this) {
            if (it) {
                curedCompleteDialog()
            } else {
                showPopup(
                    "但是上传方案数据失败,点击确认后重新上传数据",
                    "恭喜您治疗完成",
                    cancelOnTouchOutside = false,
                    confirmListener = OnConfirmListener {
                        uploadPlanData()
                    },
                    cancelListener = OnCancelListener {
                        mHandler.sendEmptyMessage(123434)
                    },
                )
            }
        }

        mViewModel.uploadTrainRecordLiveData.observe(this) {
            if (it) {
                curedCompleteDialog()
            } else {
                //如果上传失败
                showPopup(
                    "但是上传方案数据失败,点击确认后重新上传数据",
                    "恭喜您治疗完成",
                    cancelOnTouchOutside = false,
                    confirmListener = OnConfirmListener {
                        uploadPlanData()
                    },
                    cancelListener = OnCancelListener {
                        mHandler.sendEmptyMessage(123434)
                    },
                )
            }
        }

        //生成报告成功回调
        mViewModel.reportInfoState.observe(this) {
            // A null report is skipped, and so is the jump when no stored user info exists,
            // because the report page needs the user's token.
            it ?: return@observe
            //跳转到报告详情
            val userInfoBean =
                MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            userInfoBean ?: return@observe
            it.token = userInfoBean.token
            it.tenantId = APPUserManager.getTenantid() ?: ""
            it.type = evaluationType
            val jsonString = Gson().toJson(it)
            CommonRouter.startWebView(
                mActivity,
                CommonPath.ASSESSMENT_REPORT,
                "报告详情",
                jsonString
            )
        }

        mViewModel.lastExecuteIdInfo.observe(this) {
            //最后执行的方案id
            if (it.execId.isNotEmpty())
                mPlanUid = it.execId
        }

        mViewModel.uploadTherapyUseDeviceInfo.observe(this) {
            if (it) {
                isUpdatedDeviceInfo = true
            }
        }
    }

    /**
     * 检测蓝牙连接弹窗
     */
    private fun checkBleConnectDialog(isResetBio: Boolean = false): Boolean {
        if (!BleController.isBleConnected()) {
            // isBleUnConnectCommit is true only after a connection has been confirmed, so a
            // disconnect before the first successful connection shows no popup. Clearing it here
            // also keeps repeated disconnect events from stacking popups.
            if (isBleUnConnectCommit) {
                isBleUnConnectCommit = false
                //暂停所有动作
                pauseBioFeedback()
                showPopup(
                    msg = "蓝牙连接已断开!",
                    confirmListener = OnConfirmListener {
                        isBleUnConnectCommit = true
                        destroy_2()
                        mHandler.sendEmptyMessage(123434)
                    },
                    cancelListener = OnCancelListener {
                        destroy_2()
                        mHandler.sendEmptyMessage(123434)
                    },
                )
                return false
            }
        } else {
            val hardwareBean =
                MMKVUtil.getParcelable("HARDWARE_INFO", HardwareBean::class.java)
            producteCode = hardwareBean?.producteCode.toString()

            hideLoadingDialog()
            hideDialogPopup()

            //在扫描页面或此前未连接时提示连接成功并重置
            if (AppManager.getInstance().currentActivity()::class.java == BluetoothScanActivity::class.java
                || !isBleUnConnectCommit
            ) {
                //激活连接信号
                isBleUnConnectCommit = true
                ToastUtils.showSuccess("已为您自动连接上蓝牙", 1)
                mHandler.sendEmptyMessageDelayed(107, 200)
            }
            return true
        }
        return false
    }

    /**
     * 总共持续的时间
     */
    private fun sumTimeShow(second: Int) {
        // Splits seconds into zero-padded hh:mm:ss, for example 3725 gives "01:02:05". Hours are
        // not wrapped at 24, and values of 100 hours or more print with three digits.
        val hour = second / 3600
        val minute = second % 3600 / 60
        val second1 = second % 60

        val hourStr = if (hour < 10) "0$hour" else hour.toString()
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val second1Str = if (second1 < 10) "0$second1" else second1.toString()

        binding.tvCountDownStage.text = "$hourStr:$minuteStr:$second1Str"
    }

    /**
     * 倒计时动画
     */
    private var countDownPrepare: Job? = null
    private fun countDownPrepare() {
        //倒计时进行
        binding.tvCountDown.visibility = View.VISIBLE
        binding.llCountDown.visibility = View.VISIBLE
        binding.viewCountDownBackground.visibility = View.VISIBLE
        binding.ivMinuteMin.visibility = View.GONE
        binding.ivMinuteAdd.visibility = View.GONE
        binding.tvMinute.visibility = View.GONE
        // Counts down from 8. Values above 5 show the ready prompt, 5 to 1 show the digit, and 0
        // shows "开始". Voice clips play only at 8 and at 5 to 0, so 7 and 6 are silent.
        countDownPrepare = mViewModel.countDown(8, lifecycleScope, {
            // The operate type is set on every tick so a pause at any point in the countdown goes
            // to the countdown branch.
            currentOperateType = OPERATE_TYPE_COUNT_DOWN

            if (it > 5) {
                binding.tvPrepare.text = "请根据语音提醒，做出相应动作"
                binding.tvCountDown.text = "Ready..."
            } else if (it != 0) {
                binding.tvCountDown.text = it.toString()
                binding.tvPrepare.text = "请准备..."
            } else {
                binding.tvCountDown.text = "开始"
            }

            when (it) {
                0 -> mViewModel.playVoiceFromRaw(R.raw.voice_start, this)
                1 -> mViewModel.playVoiceFromRaw(R.raw.voice_1, this)
                2 -> mViewModel.playVoiceFromRaw(R.raw.voice_2, this)
                3 -> mViewModel.playVoiceFromRaw(R.raw.voice_3, this)
                4 -> mViewModel.playVoiceFromRaw(R.raw.voice_4, this)
                5 -> mViewModel.playVoiceFromRaw(R.raw.voice_5, this)
                8 -> mViewModel.playVoiceFromRaw(R.raw.before_start, this)
            }
        }, success = {
            if (!isDestroyed && (countDownPrepare == null || !countDownPrepare!!.isCancelled)) {
                countDownPrepare = null
                //动画及其状态
                binding.tvCountDown.animate().alpha(0f)
                binding.llCountDown.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.llCountDown.visibility = View.GONE
                        binding.viewCountDownBackground.visibility = View.GONE
                    }
                })

                // Max/min collection always follows a countdown that finished without being
                // cancelled.
                currentOperateType = OPERATE_TYPE_INITIAL_MAX_MIN
                collectionMaxMinValueJob()
            }
        })
    }

    private val OPERATE_TYPE_COUNT_DOWN = 1//倒计时动作
    private val OPERATE_TYPE_INITIAL_MAX_MIN = 2//获取最大值最小值
    private val OPERATE_TYPE_INITIAL_CALIBRATION = 3//自检
    private val OPERATE_TYPE_BIO_FEEDBACK = 4//反馈数据

    private var isBioFeedback: Boolean = false
    private var isElectronicCuring: Boolean = false
}

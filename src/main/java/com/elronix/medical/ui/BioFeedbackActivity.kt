/*
 * Runs one biofeedback training session against a BLE device: an eight-step prepare countdown, an
 * abdominal max/min collection, a pelvic calibration, then the plan's stages played second by
 * second until the therapy time runs out. currentOperateType moves through
 * OPERATE_TYPE_COUNT_DOWN, OPERATE_TYPE_INITIAL_MAX_MIN, OPERATE_TYPE_INITIAL_CALIBRATION and
 * OPERATE_TYPE_BIO_FEEDBACK, and pauseBioFeedback, resumeBioFeedback and the point handlers branch
 * on it. Incoming frames are decoded by handOrder into two channel buffers, gated by isCollect,
 * which feed the chart, the stage uploads and the conditional-stimulation threshold. Device
 * commands are mostly posted to MyHandler as numbered messages so they run on the main looper,
 * sometimes after a delay. Stage switching follows the plan countdown through onTick,
 * changeNextStageIndex, stopCurrentStage and executeCurrentStage.
 */
package com.elronix.medical.ui

import android.app.AlertDialog
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.app.AppManager
import com.base.bean.HardwareBean
import com.base.bean.UserInfoBean
import com.base.event.RecoveryPlanEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.APPUserManager
import com.base.util.AppUtil
import com.base.util.ImageLoaderUtils
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.util.setOnClickListener1
import com.bumptech.glide.Glide
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.event.PhoneStateEvent
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.elronix.medical.R
import com.elronix.medical.bean.BioChartPoint
import com.elronix.medical.bean.FeedbackMaxMinValueModel
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.StageFeedbackCode
import com.elronix.medical.bean.SunStage
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.databinding.HealthBioFeedbackActivityBinding
import com.elronix.medical.reposity.XL_Filter
import com.elronix.medical.view_model.TrainVM
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable

/**
 * Implements CustomAdapt so the screen-adaptation library sizes this screen from getSizeInDp and
 * isBaseOnWidth. It also implements BleErrorListener so a failed BLE write pauses training; the
 * listener is added in initListener and removed in onDestroy.
 */
class BioFeedbackActivity : BaseActivity<TrainVM>() , CustomAdapt, BleController.BleErrorListener {
    @JvmField
    var mPlanDetailBean: PlanDetailBean? = null
    /**
     * Set by executeCurrentStage whenever the new stage carries a sunStage, and never cleared
     * there. Once a conditional stage has run, the pause and resume paths keep treating the
     * session as having a trigger stage.
     */
    private var sunStage: SunStage? = null

    /**
     * Gate for incoming points. While it is false, handleLeftChannelPoints drops every frame in
     * the collection and feedback modes, and the right handler stops as soon as its buffer has
     * caught up with the left one.
     */
    internal var isCollect = false

    //是否为医护版，默认否
    @JvmField
    var isMedicalEdition = false

    //当前阶段
    private var mCurrentStageBean: TemplateStageNonMedicalBean? =null
    /**
     * Seconds left in the current stage, loaded from runTime / 1000 and decremented once per plan
     * tick in onTick. The stage changes when the value read before decrementing is 1 or less.
     */
    private var mCurrentStageCountDown = 0

    //延时检查器
    internal var delayJob: Job? = null

    //倒计时器
    internal var mMaxMinValueCountDownJob: Job? = null

    //总秒数
    private var mTotalSecond = 0

    /**
     * Seconds left in the whole plan. The plan upload, the completion dialog and the partial
     * record in onDestroy all compare against it, and uploadPlanData does nothing while it is
     * above zero.
     */
    private var mSurplusSecond = 0

    //触发共用的计数器
    private var triggerSecondCount = 0

    //播放音乐共用的计时器
    private var mPlayVoiceJob: Job? = null

    //开场语音后的延时启动
    private var mIntroJob: Job? = null

    /**
     * Set only on the first startSchemeAction call, so a repeated scheme start keeps the original
     * plan start time for the uploads.
     */
    private var mPlanStartTime = 0L
    /**
     * Zero until a stage starts; uploadStageData returns early while it is zero.
     */
    private var mStageStartTime = 0L

    //计数器
    private var mStageIndex = 0

    /**
     * Index into templateSequenceNonMedicalList. Only changeNextStageIndex moves it, together with
     * mStageIndex and mStageRoundCount.
     */
    private var mSequenceIndex = 0

    //偏移点数
    private var triggerPointsOffset = 0

    //从这个index开始查找在哪个值内
    private var leftPointIndex = 0
    /**
     * Like leftPointIndex, this is a sample counter for the "SXL-J6" right channel that wraps at
     * 100. A sample is kept only when the counter is a multiple of pointInterval.
     */
    private var rightPointIndex = 0
    /**
     * Feedback-mode chart values and the trigger image height are multiplied by this, so they top
     * out at 80 of the chart's 100.
     */
    private val kChartLineLowerRate: Float = 0.8f

    /**
     * Current page of left-channel values. Collection modes restart it on page rollover, stage
     * changes and scheme start clear it, and uploadStageData serializes it as the stage's left
     * record.
     */
    private val lcPeriodPointsArray = ArrayList<Float>()
    private val rcPeriodPointsArray = ArrayList<Float>()
    /**
     * Set after an interrupt dialog is shown, so a second cause (backgrounding, ringing, off-hook,
     * missing points) does not stack another dialog. Only the dialog's continue button clears it.
     */
    private var isInterrupt = false

    //阶段页循环总次数
    private var mStageRoundCount = 0
    /**
     * True while an electrical stimulation stage runs. executeCurrentStage pauses the stimulation
     * when a feedback stage follows.
     */
    private var isElectronicCuring = false // 是否是电子固化
    private var mCuringCountDownJob: Job? = null

    private var evaluationType = 0
    private var isBioFeedback = false
    /**
     * Set when a frame of type 0x89 arrives, and cleared each time message 103 sends the
     * start-feedback command. Message 112 resends that command only while this is still false.
     */
    private var isReceiveBioFeedback = false
    private var isUpdatedDeviceInfo = false
    /**
     * Points per second after decoding: 20 for the "SXL-J6" model and 15 otherwise. Chart widths,
     * the trigger position and the offsets are all this value times a number of seconds.
     */
    private var pointsPerSecond = 0
    private var triggerTimer: Timer? = null
    private var triggeredStimulate = false

    //当前定时器指令
    internal var currentOperateType: Int = -1

    /**
     * Holds the collected ranges (abdominalMax/Min, pelvicMax/Min) and supplies chartPelvicMax/Min
     * and chartAbdominalMax/Min for feedback-mode scaling.
     */
    private var maxMinValueModel: FeedbackMaxMinValueModel = FeedbackMaxMinValueModel()
    /**
     * -1 marks that no point has been seen yet; the first incoming value replaces it. The adjust
     * actions test a max of 0 with a min still at -1 to detect a collection that received nothing.
     */
    private var lcMin = -1f
    private var rcMin = -1f
    private var lcMax = 0f
    private var rcMax = 0f

    /**
     * Fixed 0..100 range for the collection-mode charts. Values are clamped to 100 and, with a
     * minimum of 0, drawn at their raw size.
     */
    private val prePelvicChartMaxValue = 100f
    private val preAbdominalChartMaxValue = 100f
    private var prePelvicChartMinValue = 0f
    private var preAbdominalChartMinValue = 0f

    /**
     * Seconds counted by the max/min collection job. onMaxMinTick keys its voice prompts and the
     * calibration end on this value.
     */
    private var preSetTimeCount = 0

    private var mPreSetScreenSeconds = 10

    /**
     * Starts false. The first connected check sets it and shows the connected toast. A disconnect
     * shows the popup only while it is true and then clears it, so one popup appears per
     * disconnect.
     */
    private var isBleUnConnectCommit = false//为true时断开连接才弹窗

    /**
     * Refreshed from the stored HARDWARE_INFO on every connected check. handOrder compares it with
     * "SXL-J6" to choose the filtered path.
     */
    private var producteCode = ""
    private val pointInterval = 10

    /**
     * -1 until the first conditional stage computes it from defaultHeight. After that, adaptive
     * stages may raise or lower it from tryThresholdRecordArray.
     */
    private var thresholdHeight = -1f
    /**
     * Holds the peak of the last second before each trigger check. executeCurrentStage averages
     * these once contractNum of them exist.
     */
    private val tryThresholdRecordArray = ArrayList<Float>()
    /**
     * Point index in a conditional stage where the trigger check runs and where chart x values
     * start being shifted by triggerPointsOffset. With the -1 default every index qualifies, but
     * the offset is then 0, so nothing moves.
     */
    private var triggerPointsCount = -1

    /**
     * Execution id sent with the device info and the stage and plan uploads. initView fills an
     * empty value with a random UUID plus the current millis, and the lastExecuteIdInfo observer
     * replaces it with a non-empty id returned by getLastExecId.
     */
    @JvmField
    var mPlanUid: String = ""

    internal val binding: HealthBioFeedbackActivityBinding by lazy { HealthBioFeedbackActivityBinding.inflate(layoutInflater) }
    /**
     * Plain function returning the same lazy binding; handOrder and the point handlers reach the
     * views through it.
     */
    @JvmName("getBindingFun") private fun getBinding() = binding



    /**
     * True from a triggered stimulation start until its timer runs out or the stage changes. While
     * it is true, pause and resume stop and restart the stimulation and its timer instead of
     * collecting, and message 113 skips its empty-buffer check.
     */
    private var isCurrentTriggerStimulate = false

    /**
     * Each notification launches a coroutine on lifecycleScope that runs
     * CharacteristicChangedOrder for this activity with the raw bytes. That work starts on the
     * main dispatcher and stops when the activity is destroyed. The same callback is registered in
     * initData and again through message 108.
     */
    private val mSimpleNotifyCallback =
    object : BleController.BleSimpleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            this@BioFeedbackActivity.lifecycleScope.launch {
                CharacteristicChangedOrder(this@BioFeedbackActivity,data).execute()
            }
        }

    }

    private var mOrderList = ArrayList<Byte>(50)

    /**
     * Bound to the main looper, so every numbered message below runs on the UI thread, even when
     * it is posted from the trigger Timer thread. onDestroy removes all pending messages.
     */
    private val mHandler = MyHandler()

    private var endTime = ""

    /**
     * NewInstanceFactory builds TrainVM through its no-argument constructor.
     */
    override fun createViewModel(): TrainVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainVM::class.java)

    override fun getLayout(): View = this.binding.root

    /**
     * Sets up the title, density, plan id and therapy-time controls, and returns early when the
     * plan is missing. Its last step schedules checkPreviousTherapy.
     */
    override fun initView() {
        super.initView()

        setTitle("生物反馈")
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        if (mPlanUid.isNullOrEmpty()) {
            mPlanUid = UUID.randomUUID().toString() + System.currentTimeMillis()
        }


        mPlanDetailBean?.let {
            evaluationType = it.type
            LogUtil.d("BioFeedbackActivity: evaluationType = $evaluationType")
        }

        if (mPlanDetailBean == null) {
            showPopup("参数传递错误!", confirmFun = {
                mHandler.sendEmptyMessage(BaseParam.FINISH)
            })
            return
        }


        binding.tvSchemeTitle.text = mPlanDetailBean?.templateName ?: ""


        //设置屏宽
        binding.bioChartView.setSeconds(mPreSetScreenSeconds)
        LogUtil.d("mPreSetScreenSeconds = $mPreSetScreenSeconds")

        binding.tvCountDown.visibility = View.GONE
        binding.llCountDown.visibility = View.GONE
        binding.tvPause.visibility = View.GONE
        binding.tvEnd.visibility = View.GONE

        // The medical edition and the one fixed category id hide the therapy-time stepper. Every
        // other plan shows it with the current therapyTime.
        if (isMedicalEdition || mPlanDetailBean?.categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26") {
            binding.tvMinute.visibility = View.GONE
            binding.ivMinuteMin.visibility = View.GONE
            binding.ivMinuteAdd.visibility = View.GONE
        }else{
            binding.tvMinute.visibility = View.VISIBLE
            binding.ivMinuteMin.visibility = View.VISIBLE
            binding.ivMinuteAdd.visibility = View.VISIBLE
            binding.tvMinute.text = "${mPlanDetailBean?.therapyTime}min"

            binding.ivMinuteMin.setOnClickListener1 {
                if (!checkBleConnectDialog()) return@setOnClickListener1

                // Steps down by 5 minutes with a floor of 5: 10 becomes 5, and 5 becomes 0, which
                // is then replaced by 5.
                var min = mPlanDetailBean?.therapyTime?.minus(5)

                if (min != null) min = if (min > 0) min else 5

                mPlanDetailBean?.therapyTime = min!!

                binding.tvMinute.text = "${min}min"
            }

            binding.ivMinuteAdd.setOnClickListener1 {
                if (!checkBleConnectDialog()) return@setOnClickListener1

                // Steps up by 5 minutes with a ceiling of 50: 45 becomes 50, and 50 becomes 55,
                // which is then replaced by 50.
                var min = mPlanDetailBean?.therapyTime?.plus(5)

                if (min != null) min = if (min < 50) min else 50

                mPlanDetailBean?.therapyTime = min!!

                binding.tvMinute.text = "${min}min"
            }
        }

        val content = findViewById<View>(android.R.id.content)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On each inset pass, the back icon's margins are set to the display cutout's safe
            // insets. The insets are returned unchanged so the rest of the view tree still
            // receives them.
            content.setOnApplyWindowInsetsListener { _, insets ->
                val cutout = insets.displayCutout
                if (cutout != null) {
                    val left = cutout.safeInsetLeft
                    val top = cutout.safeInsetTop
                    val right = cutout.safeInsetRight
                    val bottom = cutout.safeInsetBottom
                    // 处理刘海屏不同方向的方法
                    LogUtil.d("----------------------left=$left,top=$top,right=$right,bottom=$bottom")
                    (this.getIvBack()?.layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
                }
                insets
            }
        }
        // The IO coroutine only starts a Main coroutine, so checkPreviousTherapy runs on the main
        // thread, after initView has returned.
        GlobalScope.launch(Dispatchers.IO) {
            GlobalScope.launch(Dispatchers.Main) {
                checkPreviousTherapy(this@BioFeedbackActivity)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Message 108 registers the notify callback at once, and message 123 sends the
        // electricity-size query 300 ms later.
        mHandler.sendEmptyMessage(108)
        mHandler.sendEmptyMessageDelayed(123, 300)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        BleController.addBleErrorListener(this)
        // Start button. The first connection check blocks the click when BLE is down. Otherwise
        // message 103 starts feedback, the button hides, the prepare countdown begins and the
        // device info is uploaded.
        binding.tvStart.setOnClickListener1 {
            if (!checkBleConnectDialog()) return@setOnClickListener1
            checkBleConnectDialog(true)
            mHandler.sendEmptyMessage(103)
            it.visibility = View.INVISIBLE
            countDownPrepare()
            updateDeviceInfo()
        }
        binding.tvReset.setOnClickListener1 {
            if (!checkBleConnectDialog()) return@setOnClickListener1
            collectionMaxMinValueJob()
        }
        // Back icon: after confirmation, training stops and the screen closes. A medical-edition
        // session with time left also reports the whole minutes used. Example: therapyTime 20 with
        // 700 s left gives floor((1200 - 700) / 60) = 8; nothing is sent when the result is 0.
        ivBack?.setOnClickListener1 {
            showPopup("确认退出?", onConfirm = {
                stopTraining()
                mHandler.sendEmptyMessage(BaseParam.FINISH)
                if (isMedicalEdition && mSurplusSecond > 0) {
                    val currentMinute =
                        floor((mPlanDetailBean?.therapyTime!! * 60 - mSurplusSecond)/ 60.0).toInt()
                    if (currentMinute > 0)
                    mViewModel.updateMedicalTherapyTempalate(
                        mPlanDetailBean!!.id,
                        currentMinute
                    )
                }
            })
        }
        binding.tvPause.setOnClickListener1 {
            if (!checkBleConnectDialog()) return@setOnClickListener1
            // The label text holds the pause state. Pausing flips it through pauseBioFeedback.
            // Continuing flips it back and restarts collection or stimulation, then the plan
            // countdown, then the trigger timer when one was active.
            if (binding.tvPause.text == "暂 停") {
                LogUtil.d("biofeedback==  去暂停 ")
                pauseBioFeedback()
            } else if (binding.tvPause.text == "继 续") {
                LogUtil.d("biofeedback== 去继续")
                binding.tvPause.text = "暂 停"
                if (isBioFeedback) {
                    isCollect = true
                } else if (isElectronicCuring) {
                    BleController.writeData(BleOrderUtil.startElectronicCure())
                }
                resumeStageCountDown()
                if (sunStage != null) {
                    if (isCurrentTriggerStimulate) {
                        BleController.writeData(BleOrderUtil.startElectronicCure())
                        resumeTriggerTimer()
                        LogUtil.d("biofeedback===  条件电刺激恢复电刺激")
                    } else {
                        isCollect = true
                    }
                }
            }
        }

        binding.tvEnd.setOnClickListener1 {
            if (!checkBleConnectDialog()) return@setOnClickListener1
            showPopup("结束采集将退出该界面,是否确认结束采集?", onConfirm = {
                stopTraining()
                mHandler.sendEmptyMessage(BaseParam.FINISH)
            }, title = "提示")
        }

        // Raises the current by 0.5 mA. Channel 1 changes only the left value, channel 2 only the
        // right, and any other value changes both. Both are capped at the plan's maxCurrents, or
        // 50 when it is absent; for example, 49.8 + 0.5 = 50.3 is stored as 50 with the default.
        // The stage bean is updated in place before the preview command is sent.
        binding.ibBioElectricityAdd.setOnClickListener {
            if (!checkBleConnectDialog()) return@setOnClickListener
            if (mCurrentStageBean == null) return@setOnClickListener
            var currentElectronic_left = mCurrentStageBean?.leftElectronic ?: 0f
            var currentElectronic_right = mCurrentStageBean?.rightElectronic ?: 0f
            val maxValue =
                mPlanDetailBean?.maxCurrents ?: 50
            if (mCurrentStageBean?.channel == 1.toByte()) {
                currentElectronic_left += 0.5f
            } else {
                if (mCurrentStageBean?.channel != 2.toByte())
                    currentElectronic_left += 0.5f
                currentElectronic_right += 0.5f
            }
            currentElectronic_left = if (currentElectronic_left > maxValue.toFloat())
                maxValue.toFloat()
            else currentElectronic_left
            currentElectronic_right = if (currentElectronic_right > maxValue.toFloat())
                maxValue.toFloat()
            else currentElectronic_right


            // Channel 2 shows the right value; every other channel shows the left one.
            if (mCurrentStageBean?.channel == 2.toByte()) {
                binding.tvBioElectricity.text = "${currentElectronic_right}mA"
            } else {
                binding.tvBioElectricity.text = "${currentElectronic_left}mA"
            }
            mCurrentStageBean?.leftElectronic = currentElectronic_left
            mCurrentStageBean?.rightElectronic = currentElectronic_right
            writeChangeElectricity(mCurrentStageBean!!)
        }

        // Uses the same channel rules, lowering by 0.5 mA with a floor of 0; for example, 0.3 -
        // 0.5 is stored as 0.
        binding.ibBioElectricityMinus.setOnClickListener {
            if (!checkBleConnectDialog()) return@setOnClickListener
            if (mCurrentStageBean == null) return@setOnClickListener
            var currentElectronic_left = mCurrentStageBean?.leftElectronic ?: 0f
            var currentElectronic_right = mCurrentStageBean?.rightElectronic ?: 0f


            if (mCurrentStageBean?.channel == 1.toByte()) {
                currentElectronic_left -= 0.5f
            } else {
                if (mCurrentStageBean?.channel != 2.toByte())
                    currentElectronic_left -= 0.5f
                currentElectronic_right -= 0.5f
            }
            currentElectronic_left = if (currentElectronic_left < 0) 0f else currentElectronic_left
            currentElectronic_right =
                if (currentElectronic_right < 0) 0f else currentElectronic_right


            if (mCurrentStageBean?.channel == 2.toByte()) {
                binding.tvBioElectricity.text = "${currentElectronic_right}mA"
            } else {
                binding.tvBioElectricity.text = "${currentElectronic_left}mA"
            }
            mCurrentStageBean?.leftElectronic = currentElectronic_left
            mCurrentStageBean?.rightElectronic = currentElectronic_right
            writeChangeElectricity(mCurrentStageBean!!)
        }
    }

    /**
     * Any write error pauses the current mode and offers only a path that stops training and
     * closes the screen.
     */
    override fun onBleWriteError(error: String) {
        pauseBioFeedback()
        showPopup("设备交互错误，请关闭设备重新连接进行训练。",
            onConfirm = { stopTraining() ;mHandler.sendEmptyMessage(BaseParam.FINISH)}, confirmText = "重新连接")
    }

    /**
     * Sends the edited stage parameters together with the plan's stage count; countStage must be
     * non-null here.
     */
    private fun writeChangeElectricity(stageBean: TemplateStageNonMedicalBean) {
        val previewSetElectronic = BleOrderUtil.previewSetElectronic(
            stageBean.upHalfNum,
            stageBean.downHalfNum,
            stageBean.t1,
            stageBean.t2,
            stageBean.t3,
            stageBean.waveHz,
            stageBean.waveType,
            stageBean.waveWidth,
            stageBean.restWidth,
            stageBean.channel,
            stageBean.leftElectronic,
            stageBean.rightElectronic,
            stageBean.stageNum,
            mPlanDetailBean?.countStage!!.toByte(),
            stageBean.runTime,
            stageBean.keepWaveHz ?: 0,
            stageBean.keepWaveWidth ?: 0,
            stageBean.downWaveHz ?: 0,
            stageBean.downWaveWidth ?: 0
        )
        BleController.writeData(previewSetElectronic)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Going to the background pauses and shows the interrupt dialog once. The isInterrupt check
     * keeps a later stop from pausing again before the user has continued.
     */
    override fun onStop() {
        super.onStop()
        if (isInterrupt) return
        pauseBioFeedback()
        showInterruptDialog("应用进入后台，训练中断。是否开始继续训练？")
        isInterrupt = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhoneStateEvent) {
        when (event.state) {
            PhoneStateEvent.State.RINGING -> {
                LogUtil.d("phonestateBioFeed === 电话响铃")
                if (isInterrupt) return
                pauseBioFeedback()
                showInterruptDialog("电话打入，训练中断。是否开始继续训练？")
                isInterrupt = true
            }
            PhoneStateEvent.State.OFFHOOK -> {
                LogUtil.d("phonestateBioFeed === 电话接听")
                if (isInterrupt) return
                pauseBioFeedback()
                showInterruptDialog("电话接听，训练中断。是否开始继续训练？")
                isInterrupt = true
            }
            PhoneStateEvent.State.IDLE -> {
                LogUtil.d("phonestateBioFeed === 电话挂断")
            }
        }
    }

    /**
     * Callers set isInterrupt only after this returns, so the check here lets the first dialog
     * show. The button dismisses it, resumes the mode in currentOperateType and clears
     * isInterrupt. An outside touch does not close it.
     */
    private fun showInterruptDialog(message: String) {
        if (isInterrupt) return

        val messageDialog = AlertDialog.Builder(this)
            .setTitle(message)
            .setPositiveButton("继续") { dialog, _ ->
                dialog.dismiss()
                resumeBioFeedback()
                isInterrupt = false
            }
            .create()
        messageDialog.setCanceledOnTouchOutside(false)
        messageDialog.show()
    }

    private fun showNoPointExceptionDialog(message: String) {
        if (isInterrupt) return

        val messageDialog = AlertDialog.Builder(this)
            .setTitle(message)
            .setPositiveButton("继续") { dialog, _ ->
                dialog.dismiss()
                // Message 103 restarts the device's feedback stream before the mode resumes,
                // because this dialog follows a period in which no left-channel points arrived.
                mHandler.sendEmptyMessageDelayed(103, 0)
                resumeBioFeedback()
                isInterrupt = false
            }
            .create()
        messageDialog.setCanceledOnTouchOutside(false)
        messageDialog.show()
    }

    /**
     * Restarts whatever the current mode was doing. The prepare countdown starts again from the
     * top. Both collection modes restart their job, which is retried through message 105 if the
     * old job is still live. Feedback mode resumes only when the label shows continue, that is,
     * when it was paused.
     */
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

    /**
     * Stops the current mode without losing progress. mSurplusSecond and mCurrentStageCountDown
     * keep their values, so resumeBioFeedback continues the plan from there.
     */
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

                // Cancelling the plan countdown job freezes mSurplusSecond, which
                // resumeStageCountDown later counts down from.
                if (mCuringCountDownJob != null) {
                    mCuringCountDownJob?.cancel()
                    mCuringCountDownJob = null
                }
                if (mPlayVoiceJob != null) {
                    mPlayVoiceJob?.cancel()
                    mPlayVoiceJob = null
                }
                // mIntroJob is cancelled but not set to null. A pause during the intro delay
                // therefore makes resumeStageCountDown take its intro path and call
                // startStageCountDown again.
                mIntroJob?.cancel()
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

            OPERATE_TYPE_INITIAL_MAX_MIN, OPERATE_TYPE_INITIAL_CALIBRATION -> {
                // The job is cancelled and kept. On resume, collectionMaxMinValueJob sees
                // isCancelled and starts a fresh collection.
                if (mMaxMinValueCountDownJob != null) {
                    mMaxMinValueCountDownJob?.cancel()
                }
                mViewModel.stopPlayer()
                isCollect = false
            }

            OPERATE_TYPE_COUNT_DOWN -> {
                // Returns to the pre-start screen, so resuming runs the whole prepare countdown
                // again.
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
        // The sample rate depends on the stored hardware model; every model other than "SXL-J6" is
        // treated as the ordinary one.
        if (hardwareBean?.producteCode == "SXL-J6") {
            //O型设备
            pointsPerSecond = 20
            LogUtil.d("设备型号 ==== O型设备")
        } else {
            pointsPerSecond = 15
            LogUtil.d("设备型号 ==== 普通设备")
        }

        // The collection chart holds ten seconds of points: 150 at 15 per second, or 200 at 20.
        binding.bioChartView.setMaxPoints(10 * pointsPerSecond)

        // Every connection change runs checkBleConnectDialog, which either shows the disconnect
        // popup or resumes through message 107.
        LiveDataManger.getBleConnectLiveData().observe(this) {
            checkBleConnectDialog()
        }

        mViewModel.stageLiveData.observe(this) {
            UploadResultCallback(it)
        }

        // On success the completion dialog opens. On failure the user can retry the upload or
        // cancel, which posts message BaseParam.FINISH to the handler.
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
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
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
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
                    },
                )
            }
        }

        //生成报告成功回调
        mViewModel.reportInfoState.observe(this) {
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

        // Answers getPreviousExecId. An empty id keeps the current mPlanUid.
        mViewModel.lastExecuteIdInfo.observe(this) {
            //最后执行的方案id
            if (it.execId.isNotEmpty())
                mPlanUid = it.execId
        }

        // Only success is recorded. Until this flips, uploadStageData retries the device info 2 s
        // after each stage upload.
        mViewModel.uploadTherapyUseDeviceInfo.observe(this) {
            if (it) {
                isUpdatedDeviceInfo = true
            }
        }

        //开启通知
        BleController.setNotify(mSimpleNotifyCallback)
    }

    /**
     * 检测蓝牙连接弹窗
     */
    internal fun checkBleConnectDialog(isResetBio: Boolean = false): Boolean {
        if (!BleController.isBleConnected()) {
            if (isBleUnConnectCommit) {
                isBleUnConnectCommit = false
                //暂停所有动作
                pauseBioFeedback()
                showPopup(
                    msg = "蓝牙连接已断开!",
                    confirmListener = OnConfirmListener {
                        isBleUnConnectCommit = true
                        stopTraining()
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
                    },
                    cancelListener = OnCancelListener {
                        stopTraining()
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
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
    /**
     * Runs an 8-count prepare sequence through mViewModel.countDown. Each tick sets
     * currentOperateType to OPERATE_TYPE_COUNT_DOWN. Ticks above 5 show the ready text, 1 to 5
     * show the number, and 0 shows the start text, with a voice clip for 8 and for 5 down to 0. On
     * finish, unless the activity is destroyed or the job cancelled, the overlay fades and the
     * abdominal max/min collection starts.
     */
    private fun countDownPrepare() {
        //倒计时进行
        binding.tvCountDown.visibility = View.VISIBLE
        binding.llCountDown.visibility = View.VISIBLE
        binding.viewCountDownBackground.visibility = View.VISIBLE
        binding.ivMinuteMin.visibility = View.GONE
        binding.ivMinuteAdd.visibility = View.GONE
        binding.tvMinute.visibility = View.GONE
        countDownPrepare = mViewModel.countDown(8, lifecycleScope, {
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
        }, onFinish = {
            if (!isDestroyed && (countDownPrepare == null || !countDownPrepare!!.isCancelled)) {
                countDownPrepare = null
                //动画及其状态
                binding.tvCountDown.animate().alpha(0f)
                binding.llCountDown.animate().alpha(0f).setListener(CountDownPrepareAnimatorListener(this@BioFeedbackActivity))

                currentOperateType = OPERATE_TYPE_INITIAL_MAX_MIN
                collectionMaxMinValueJob()
            }
        })
    }

    /**
     * Values for currentOperateType, in the order a session passes through them.
     */
    private val OPERATE_TYPE_COUNT_DOWN = 1//倒计时动作
    private val OPERATE_TYPE_INITIAL_MAX_MIN = 2//获取最大值最小值
    private val OPERATE_TYPE_INITIAL_CALIBRATION = 3//自检
    private val OPERATE_TYPE_BIO_FEEDBACK = 4//反馈数据

    /**
     * Parses one notification frame, whose type is in byte 3. Types 0x91 (left) and 0x92 (right)
     * carry five 16-bit big-endian samples starting at byte 4: bytes 0x01 0x2C give 300, shown as
     * 30.0 on ordinary models. Type 0x88 with 1 or 2 in byte 4 reports a detached electrode pad,
     * 0x9A carries the battery percent, and 0x89 marks feedback as received.
     */
    fun handOrder(data: List<Byte>) {
        /*接收采集到的点 盆底肌点*/
        if (data.size > 4 && data[3] == 0x91.toByte()) {
            if (data.size < 10)               return

            val pointArray = ArrayList<Float>(5)
            for (i in 0..4) {
                val percent = (data[4 + i * 2].toInt() and 0xFF)
                val point = (percent.shl(8) or (data[5 + i * 2].toInt() and 0xFF)).toFloat()
                // On "SXL-J6", every sample goes through XL_Filter.updateLeft, but only one in
                // pointInterval is kept, counting across frames. With five samples per frame,
                // counter values 0-4 keep 0, values 5-9 keep nothing, and values 10-14 keep 10.
                // Every other frame therefore yields one point and the rest yield none, which is
                // why an empty array is not passed on.
                if ("SXL-J6" == producteCode) {
                    LogUtil.d("手持机型号  O型")
                    val filter = XL_Filter.updateLeft(point.toInt())
                    if (leftPointIndex % pointInterval == 0) {
                        pointArray.add(
                            if (filter > 999) {
                                999f
                            } else {
                                filter
                            }
                        )
                    }
                    leftPointIndex++
                    if (leftPointIndex == 100) {
                        leftPointIndex = 0
                    }
                } else {
                    LogUtil.d("手持机型号  正常型号")
                    // Other models divide by 10. Either path caps values at 999.
                    val point1 = point / 10
                    if (point1 > 999) {
                        pointArray.add(999f)
                    } else {
                        pointArray.add(point1)
                    }
                }
            }
            if (pointArray.isNotEmpty()) handleLeftChannelPoints(pointArray)
        }
        /*接收采集到的点 腹直肌点*/
        else if (data.size > 4 && data[3] == 0x92.toByte()) {
            if (data.size < 10)
                return
            val pointArray = ArrayList<Float>(5)
            for (i in 0..4) {//size 10
                val percent = (data[4 + i * 2].toInt() and 0xFF)
                val point = (percent.shl(8) or (data[5 + i * 2].toInt() and 0xFF)).toFloat()
                var vv = 0.0f
                if ("SXL-J6" == producteCode) {
                    // Same decimation as the left channel, using XL_Filter.updateRight and
                    // rightPointIndex.
                    vv = XL_Filter.updateRight(point.toInt())

                    if (rightPointIndex % pointInterval == 0) {
                        Log.i(
                            "JNITest",
                            "right d === $vv  filtered = ${point.toInt()}  rightPointIndex = $rightPointIndex"
                        )
                        pointArray.add(
                            if (vv > 999) {
                                999f
                            } else {
                                vv
                            }
                        )
                    }
                    rightPointIndex++
                    if (rightPointIndex == 100) {
                        rightPointIndex = 0
                    }
                } else {
                    val point1 = point / 10
                    if (point1 > 999) {
                        pointArray.add(999f)
                    } else {
                        pointArray.add(point1)
                    }
                }
            }
            if (pointArray.isNotEmpty()) handleRightChannelPoints(pointArray)
        }
        /*电极片脱落*/
        else if (data.size > 4 && data[3] == 0x88.toByte() && (data[4] == 0x01.toByte() || data[4] == 0x02.toByte())) {
            // The plan countdown is stopped, and confirming the popup finishes this activity
            // directly, without stopTraining.
            mCuringCountDownJob?.cancel()
            val type =
                if (data[4] == 0x01.toByte()) {
                    "左"
                } else if (data[4] == 0x02.toByte()) {
                    "右"
                } else {
                    ""
                }
            LogUtil.d("------------$type" + "电极片已脱离-------------")
            showPopup("$type" + "电极片已脱离",
                onConfirm = {
                    finish()

                }
            )
        }
        /*电量查询*/
        else if (data.size > 4 && data[3] == 0x9A.toByte()) {
            // The battery byte is read unsigned, so 0xFF shows as 255 rather than -1.
            val volume = data[4].toInt() and 0xFF
            getBinding().tvBatteryVolume.text = "电量 $volume%"
        }
        /*标记已收到生物反馈*/
        else if (data.size > 4 && data[3] == 0x89.toByte()) {
            isReceiveBioFeedback = true
        }
    }

    /**
     * Turns a decoded left frame into chart points. Collection modes draw on fixed pages: when the
     * buffer would exceed the chart's capacity, it restarts with just this frame and the chart is
     * cleared. Feedback mode keeps the whole stage in the buffer, draws it against the collected
     * range and runs the trigger check for conditional stages.
     */
    private fun handleLeftChannelPoints(pointsArray: ArrayList<Float>) {
        when (currentOperateType) {
            OPERATE_TYPE_COUNT_DOWN -> return
            OPERATE_TYPE_INITIAL_MAX_MIN, OPERATE_TYPE_INITIAL_CALIBRATION -> {
                if (!isCollect) {
                    return
                }
                lcPeriodPointsArray.addAll(pointsArray)
                if (lcPeriodPointsArray.size > getBinding().bioChartView.getMaxPoints()) {
                    lcPeriodPointsArray.clear()
                    lcPeriodPointsArray.addAll(pointsArray)
                    getBinding().bioChartView.removePreviousData() // 清空
                    // In OPERATE_TYPE_INITIAL_CALIBRATION the adjustment runs only at each page rollover, and only from the
                    // left channel.
                    if (currentOperateType == OPERATE_TYPE_INITIAL_CALIBRATION) {
                        pelvicAdjustAction()
                    }
                }
                val pelvicPointsArray = ArrayList<BioChartPoint>(lcPeriodPointsArray.size)
                for ((index, point) in lcPeriodPointsArray.withIndex()) {
                    // !!! 左侧数据
                    var point = point

                    // Running min/max use raw values before clamping. Only
                    // collectionMaxMinValueJob's onStart resets them, so they cover every page of
                    // a collection, not just the current one.
                    if (lcMin == -1f) {
                        lcMin = point
                    } else if (point < lcMin) {
                        lcMin = point
                    }
                    if (point > lcMax) {
                        lcMax = point
                    }

                    if (point > prePelvicChartMaxValue) {
                        point = prePelvicChartMaxValue
                    }

                    var chartHeightValue = (prePelvicChartMaxValue - prePelvicChartMinValue)
                    if (chartHeightValue == 0f) {
                        chartHeightValue = 1f
                    }
                    // With the fixed 0..100 range this leaves the value unchanged: 42.5 is drawn
                    // at 42.5 and 130 at 100.
                    point = (point - prePelvicChartMinValue) / (chartHeightValue / 100f)
                    pelvicPointsArray.add(BioChartPoint(index, point))
                }
                LogUtil.d("----设置的count------maxpoints=" + getBinding().bioChartView.getMaxPoints() + "--")
                LogUtil.d("----设置的count------points Count=" + pelvicPointsArray.size + "--")
                getBinding().bioChartView.setPelvicPointsArray(pelvicPointsArray)
                // The real-time text shows only the first point of the frame. "SXL-J6" frames that
                // decimate to no points are not handed here.
                getBinding().tvPelvicRealNum.text = "盆底肌实时值：" + "%.1f".format(pointsArray[0])
                getBinding().tvPelvicMaxminNum.text =
                    "max:" + "%.1f".format(lcMax) + "  min:" + "%.1f".format(
                        lcMin
                    )
            }
            OPERATE_TYPE_BIO_FEEDBACK -> {
                if (!isCollect) {
                    return
                }
                lcPeriodPointsArray.addAll(pointsArray)
                val pelvicPointsArray = ArrayList<BioChartPoint>(lcPeriodPointsArray.size)
                for ((index, point) in lcPeriodPointsArray.withIndex()) {

                    // !!! 左侧数据
                    var point = point
                    // In OPERATE_TYPE_BIO_FEEDBACK values are clamped on both sides to the model's range, then scaled
                    // down by kChartLineLowerRate. For example, a value at the range top is drawn
                    // at 80, not 100.
                    if (point > maxMinValueModel.chartPelvicMax) {
                        point = maxMinValueModel.chartPelvicMax
                    }
                    if (point < maxMinValueModel.chartPelvicMin) {
                        point = maxMinValueModel.chartPelvicMin
                    }

                    var chartHeightValue =
                        (maxMinValueModel.chartPelvicMax - maxMinValueModel.chartPelvicMin)
                    if (chartHeightValue == 0f) {
                        chartHeightValue = 1f
                    }
                    // Example: with a chart range of 0..50, a value of 25 becomes 25 / 0.5 = 50,
                    // then 40 after the 0.8 factor.
                    point = (point - maxMinValueModel.chartPelvicMin) / (chartHeightValue / 100f)
                    point = point * kChartLineLowerRate
                    // Points at or after triggerPointsCount are shifted right by
                    // triggerPointsOffset, which leaves a gap for the stimulation period. Example:
                    // at 15 points per second, a trigger at 5 s (75) with a 3 s stimulation gives
                    // an offset of 45, so point 80 is drawn at x = 125.
                    pelvicPointsArray.add(
                        BioChartPoint(
                            if (index >= triggerPointsCount) index + triggerPointsOffset else index,
                            point
                        )
                    )
                }
                getBinding().bioChartView.setPelvicPointsArray(pelvicPointsArray)
                getBinding().tvPelvicRealNum.text = "盆底肌实时值：" + "%.1f".format(pointsArray[0])

                // Runs once per conditional stage, when the buffer size equals triggerPointsCount
                // exactly; other stages keep it at -1, which a size never equals. Buffers start
                // empty after each stage change and grow by five points per frame on ordinary
                // models and by one on "SXL-J6", so a count such as 5 × 15 = 75 is reached
                // exactly.
                if (sunStage != null && lcPeriodPointsArray.size == triggerPointsCount) {
                    val originalLCCollectPoints = ArrayList(lcPeriodPointsArray)
                    val pointsCount = originalLCCollectPoints.size
                    // 最近一秒内的点，不足一秒时取全部
                    val secondPointsCount = minOf(pointsPerSecond, pointsCount)
                    val secondPoints =
                        originalLCCollectPoints.subList(pointsCount - secondPointsCount,
                            pointsCount)
                    // The peak of the last second, or of the whole buffer if it is shorter, is
                    // recorded for threshold adaptation whether or not stimulation starts.
                    val maxPoint = secondPoints.maxOrNull()
                    tryThresholdRecordArray.add(maxPoint ?: 0f)
                    var isStimulate = false
                    for (point in secondPoints) {
                        if (point > thresholdHeight) {
                            isStimulate = true
                            break
                        }
                    }
                    // isAdjust stages stimulate when any point of that second exceeds
                    // thresholdHeight. Other conditional stages stimulate when none does.
                    if (sunStage!!.isAdjust) {
                        if (isStimulate) {
                            startTriggerStimulateExecute()
                        }
                    } else {
                        if (!isStimulate) {
                            startTriggerStimulateExecute()
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the device from feedback to stimulation. Collection stops, the feedback-stop
     * command is written, the sunStage parameters go out through startElectronic as message 124
     * after 50 ms, and the trigger timer starts from zero.
     */
    private fun startTriggerStimulateExecute() {
        isCollect = false

        isCurrentTriggerStimulate = true
        BleController.writeData(BleOrderUtil.stopBioFeedback(0x03.toByte()))
        val stageBean = convertSunStageToStageBean(sunStage!!)
        this.startElectronic(stageBean)

        triggeredStimulate = true
        triggerSecondCount = 0
        startTriggerTimer()
    }

    /**
     * Right-channel twin of handleLeftChannelPoints, using the abdominal ranges. It never runs the
     * calibration adjustment or the trigger check.
     */
    private fun handleRightChannelPoints(pointsArray: ArrayList<Float>) {
        when (currentOperateType) {
            OPERATE_TYPE_COUNT_DOWN -> return
            OPERATE_TYPE_INITIAL_MAX_MIN, OPERATE_TYPE_INITIAL_CALIBRATION -> {
                if (!isCollect) {
                    return
                }
                rcPeriodPointsArray.addAll(pointsArray)
                if (rcPeriodPointsArray.size > getBinding().bioChartView.getMaxPoints()) {
                    rcPeriodPointsArray.clear()
                    rcPeriodPointsArray.addAll(pointsArray)
                    getBinding().bioChartView.removePreviousData() // 清空
                }
                val abdominalPointsArray = ArrayList<BioChartPoint>(rcPeriodPointsArray.size)
                for ((index, point) in rcPeriodPointsArray.withIndex()) {

                    // !!! 右侧数据
                    var point = point

                    if (rcMin == -1f) {
                        rcMin = point
                    } else if (point < rcMin) {
                        rcMin = point
                    }
                    if (point > rcMax) {
                        rcMax = point
                    }

                    if (point > preAbdominalChartMaxValue) {
                        point = preAbdominalChartMaxValue
                    }

                    var chartHeightValue =
                        (preAbdominalChartMaxValue - preAbdominalChartMinValue)
                    if (chartHeightValue == 0f) {
                        chartHeightValue = 1f
                    }
                    point = (point - preAbdominalChartMinValue) / (chartHeightValue / 100f)
                    abdominalPointsArray.add(BioChartPoint(index, point))
                }
                LogUtil.d("采集阶段== 采集最大值最小值")
                getBinding().bioChartView.setAbdominalPointsArray(abdominalPointsArray)
                getBinding().tvAbdominalRealNum.text =
                    "腹部肌实时值：" + "%.1f".format(pointsArray[0])
                getBinding().tvAbdominalMaxminNum.text =
                    "max:" + "%.1f".format(
                        rcMax
                    ) + "  min:" + "%.1f".format(rcMin)
            }
            OPERATE_TYPE_BIO_FEEDBACK -> {
                if (!isCollect)
                    // In OPERATE_TYPE_BIO_FEEDBACK, right-channel points keep arriving after collection stops, but
                    // only until the right buffer catches up with the left. This keeps both lines
                    // the same length.
                    if (rcPeriodPointsArray.size >= lcPeriodPointsArray.size)
                        return
                rcPeriodPointsArray.addAll(pointsArray)

                val abdominalPointsArray = ArrayList<BioChartPoint>(rcPeriodPointsArray.size)
                for ((index, point) in rcPeriodPointsArray.withIndex()) {

                    // !!! 右侧数据
                    var point = point
                    if (point > maxMinValueModel.chartAbdominalMax) {
                        point = maxMinValueModel.chartAbdominalMax
                    }
                    if (point < maxMinValueModel.chartAbdominalMin) {
                        point = maxMinValueModel.chartAbdominalMin
                    }

                    var chartHeightValue =
                        (maxMinValueModel.chartAbdominalMax - maxMinValueModel.chartAbdominalMin)
                    if (chartHeightValue == 0f) {
                        chartHeightValue = 1f
                    }
                    point = (point - maxMinValueModel.chartAbdominalMin) / (chartHeightValue / 100f)
                    point = point * kChartLineLowerRate
                    abdominalPointsArray.add(
                        BioChartPoint(
                            if (index >= triggerPointsCount) index + triggerPointsOffset else index,
                            point
                        )
                    )
                }
                LogUtil.d("采集阶段== 正式采集阶段")
                getBinding().bioChartView.setAbdominalPointsArray(abdominalPointsArray)
                getBinding().tvAbdominalRealNum.text =
                    "腹部肌实时值：" + "%.1f".format(pointsArray[0])
                // The max/min text here shows values from the collection stage. OPERATE_TYPE_BIO_FEEDBACK does not
                // update them.
                getBinding().tvAbdominalMaxminNum.text =
                    "max:" + "%.1f".format(
                        rcMax
                    ) + "  min:" + "%.1f".format(rcMin)
            }
        }
    }

    /**
     * Replaces any running timer. The first run fires immediately and then every second on the
     * Timer's own thread.
     */
    private fun startTriggerTimer() {
        if (triggerTimer != null) {
            triggerTimer?.cancel()
            triggerTimer = null
        }
        triggerTimer = Timer()
        triggerTimer?.schedule(createTimerTask(), 0, 1000)
    }

    /**
     * Each run counts one second. Stimulation ends on the first run where the count exceeds
     * runTime / 1000; with runTime 3000 that is the fourth run, about 3 s after the start. Then
     * message 100 stops stimulation, message 103 restarts feedback 200 ms later, the chart offset
     * becomes the stimulation length in points, and collection resumes.
     */
    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                triggerSecondCount++
                sunStage?.let { stage ->
                    if (triggerSecondCount > stage.runTime / 1000) {
                        // 触发刺激时间已结束
                        isCurrentTriggerStimulate = false
                        mHandler.sendEmptyMessageDelayed(100, 0)
                        mHandler.sendEmptyMessageDelayed(103, 200)
                        triggerPointsOffset = stage.runTime / 1000 * pointsPerSecond
                        isCollect = true
                        triggerTimer?.cancel()
                        triggerTimer = null
                    }
                }
            }
        }
    }

    /**
     * Pausing only drops the timer and keeps triggerSecondCount. Because the resumed timer's first
     * run is immediate, a pause after 2 counts resumes at 3.
     */
    private fun pauseTriggertimer() {
        triggerTimer?.cancel()
        triggerTimer = null
    }

    private fun resumeTriggerTimer() {
        triggerTimer = Timer()
        triggerTimer?.schedule(createTimerTask(), 0, 1000)
    }

    /**
     * Public stop with the same effect as pauseTriggertimer.
     */
    fun stopTriggerTimer() {
        triggerTimer?.cancel()
        triggerTimer = null
    }

    /**
     * Starts a fresh max/min collection for the current mode. If a previous job is still live, it
     * is cancelled and this call returns, and message 105 calls back 350 ms later. onStart resets
     * the buffers, chart, running min/max and displayed values, then sets up the voice, image and
     * adjust button for the mode. onFinish runs a last tick and hands off to the abdominal or
     * pelvic adjust action unless the job was cancelled.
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
        mMaxMinValueCountDownJob = mViewModel.countDownCoroutines(
            total = 150000,
            scope = lifecycleScope,
            onTick = {
                preSetTimeCount += 1
                onMaxMinTick()
            },
            onStart = {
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
                    // Calibration starts with collection off. The voice's completion callback and
                    // the tick schedule in onMaxMinTick decide when collection and the adjust
                    // button turn on.
                    OPERATE_TYPE_INITIAL_CALIBRATION -> {
                        mViewModel.apply {
                            stopPlayer()
                            playVoiceFromRaw(R.raw.pelvic_voice, this@BioFeedbackActivity) {
                                // 播放完成后的操作
                                CollectionMaxMinValueOnFinish(this@BioFeedbackActivity)()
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

                    OPERATE_TYPE_INITIAL_MAX_MIN -> {
                        isCollect = true
                        binding.tvPelvicOrAbdominalAdjust.isEnabled = false
                        binding.tvPelvicOrAbdominalAdjust.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
                        delayJob?.cancel()
                        // Abdominal collection records from the first tick. Re-enabling the adjust
                        // button is left to enablePelvicAdjustAfterDelay, run in delayJob so that
                        // a restart can cancel it.
                        delayJob = lifecycleScope.launch {
                            enablePelvicAdjustAfterDelay(this@BioFeedbackActivity)
                        }
                    }
                }
            },
            onFinish = {
                LogUtil.d("------采集最大最小值--onFinish()--------")
                onMaxMinTick()
                if ((mMaxMinValueCountDownJob?.isCancelled == true)) return@countDownCoroutines
                mMaxMinValueCountDownJob = null
                when (currentOperateType) {
                    OPERATE_TYPE_INITIAL_MAX_MIN -> {
                        abdominalAdjustAction()
                    }

                    OPERATE_TYPE_INITIAL_CALIBRATION -> {
                        pelvicAdjustAction()
                    }
                }
            }
        )
    }

    /**
     * Per-second script for the collection modes, keyed on preSetTimeCount. In calibration, second
     * 1 plays the pelvic prompt, second 8 turns collection on and enables the adjust button 6 s
     * later, seconds 9, 12 and 15 replay a prompt, and second 18 stops collection and runs
     * pelvicAdjustAction, so about ten seconds of data are collected. Abdominal mode only plays
     * two prompts, at seconds 1 and 6.
     */
    private fun onMaxMinTick() {
        if (currentOperateType == OPERATE_TYPE_INITIAL_CALIBRATION) {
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
                // If the job's onFinish runs after this cancel, its isCancelled check makes it
                // return without a second adjust action.
                mMaxMinValueCountDownJob?.cancel()
                pelvicAdjustAction()
            }
        } else if (currentOperateType == OPERATE_TYPE_INITIAL_MAX_MIN) {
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

    /**
     * Ends the abdominal collection. Without BLE it offers the scan screen and finishes either
     * way. If any point arrived, it shows the range with next and readjust choices; next stores
     * rcMax/rcMin in maxMinValueModel, switches to calibration and starts a new collection. With
     * no points (rcMax 0 and rcMin still -1), only readjust is offered.
     */
    internal fun abdominalAdjustAction() {
        isCollect = false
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
        if (rcMax.toInt() != 0 || rcMin != -1f) {
            showPopup(
                message,
                btnText = "下一步",
                btnCancelText = "重新调整",
                isHideCancel = false,
                onConfirmClickListener = {
                    maxMinValueModel.abdominalMax = rcMax
                    maxMinValueModel.abdominalMin = rcMin
                    currentOperateType = OPERATE_TYPE_INITIAL_CALIBRATION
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


    /**
     * 盆底肌调整
     */
    internal fun pelvicAdjustAction() {
        // Ends the calibration. A range that passes checkValues is stored and the scheme starts at
        // once. With no points at all, only readjust is offered; otherwise the user may readjust
        // or start anyway with the out-of-range values.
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
        if (checkValues(lcMin, lcMax)) {
            maxMinValueModel.pelvicMax = lcMax
            maxMinValueModel.pelvicMin = lcMin
            currentOperateType = OPERATE_TYPE_BIO_FEEDBACK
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
                showPopup(
                    "您的盆底肌力值采集异常（最大值：${String.format("%.1f", lcMax)}，最小值：${
                        String.format("%.1f", lcMin)
                    }），建议重新调整", cancelTxt = "重新调整", confirmTxt = "开始执行",
                    isHideCancel = false,
                    confirmListener = {
                        maxMinValueModel.pelvicMax = lcMax
                        maxMinValueModel.pelvicMin = lcMin
                        currentOperateType = OPERATE_TYPE_BIO_FEEDBACK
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
        binding.tvPause.isEnabled = false
        binding.tvEnd.isEnabled = false
        binding.tvPause.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
        binding.tvEnd.setBackgroundResource(R.drawable.health_plan_next_disable_btn)
        // mSurplusSecond equal to the full time is what lets startStageCountDown run its intro
        // path.
        mSurplusSecond = mTotalSecond
        if (mPlanStartTime == 0L) mPlanStartTime = System.currentTimeMillis()
        mCurrentStageBean = mPlanDetailBean?.templateSequenceNonMedicalList?.get(mSequenceIndex)
            ?.templateStageNonMedicalList?.get(mStageIndex)
        mCurrentStageCountDown = (mCurrentStageBean?.runTime?.div(1000))?.toInt() ?: 0
        startStageCountDown()
    }

    /**
     * Besides releasing BLE callbacks, flags and handler messages, this sends an unfinished record
     * for home-edition plans outside the fixed category when more than 60 s have run and more than
     * 10 s remain. Example: a 20-minute plan with 300 s left has 900 s elapsed, so a record is
     * sent.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleController.onDestroy()
        if (mTotalSecond.minus(mSurplusSecond) > 60 && mPlanDetailBean?.categoryId != "B5FF2512-E957-4224-A66C-37CEDCE40D26" && !isMedicalEdition) {
            if (mSurplusSecond > 10) {
                val hardwareBean = MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
                val startTime = DateUtil.getFormatTimeStr(mPlanStartTime)
                val endTime = DateUtil.getCurrentTime()
                this.endTime = endTime
                TrainVM.uploadTrainRecordNoDone(startTime, endTime,mPlanDetailBean!!,hardwareBean?.deviceId)
            }
        }
        BleController.removeTailNotifyCallback()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mHandler.removeCallbacksAndMessages(null)
        BleController.removeBleErrorListener(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Cancels every session job and the trigger timer, then stops feedback at once (102) and
     * stimulation 200 ms later (100). It also stops and recycles the GIF and unregisters EventBus;
     * onDestroy checks registration first, so its second unregister is skipped.
     */
    private fun stopTraining() {
        countDownPrepare?.cancel()
        mMaxMinValueCountDownJob?.cancel()
        mCuringCountDownJob?.cancel()
        mPlayVoiceJob?.cancel()
        triggerTimer?.cancel()
        mHandler.sendEmptyMessageDelayed(102, 0L)
        mHandler.sendEmptyMessageDelayed(100, 200L)
        //获取动画 对象
        val bioGifDrawable = binding.ivBioGif.drawable
        if (bioGifDrawable is GifDrawable) {
            if (!bioGifDrawable.isRecycled) {
                bioGifDrawable.stop()
                bioGifDrawable.recycle()
            }
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * Back is always consumed; the screen closes only through the confirmation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPopup("确认退出?", isHideCancel = false, confirmListener = {
                stopTraining()
                mHandler.sendEmptyMessage(BaseParam.FINISH)
            })
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * itemId must be non-null. The answer arrives through the lastExecuteIdInfo observer.
     */
    internal fun getPreviousExecId() {
        val itemId = mPlanDetailBean?.itemId
        mViewModel.getLastExecId(itemId!!)
    }

    /**
     * Uploads phone, app, firmware and device details under mPlanUid. deviceId is included only
     * when BleController returns a non-empty value.
     */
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

        if (mSurplusSecond == mPlanDetailBean?.therapyTime?.times(60)!!) {
            mViewModel.playVoiceFromRaw(
                R.raw.pro_star_before,
                this@BioFeedbackActivity
            )
            mIntroJob = lifecycleScope.launch {
                delay(6000)
                mIntroJob = null
            BaseParam.isCuring = true
            mCuringCountDownJob?.cancel()
            mCurrentStageBean?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    StageCountDownFinished(this@BioFeedbackActivity, it).execute()
                }
            }

            startCountDown(mSurplusSecond, lifecycleScope) {
                StageTickForwarder(this@BioFeedbackActivity)(it)
                if (it <= 0) {
                    mHandler.sendEmptyMessageDelayed(113, 1000L)
                }
            }
            }
        }
    }


    /**
     * Continues after a pause. If the intro delay was interrupted, the intro path starts over.
     * Otherwise the plan countdown restarts from mSurplusSecond with onTick, and the stage's voice
     * schedule restarts for the stage's remaining time.
     */
    private fun resumeStageCountDown() {
        Log.i("feedback", " 开始恢复 ")
        if (mIntroJob != null) {
            mIntroJob = null
            startStageCountDown()
            return
        }
        startCountDown(mSurplusSecond, lifecycleScope) { second ->
            mSurplusSecond = second
            onTick(second)
        }
        val stageBean = mCurrentStageBean ?: return
        // Voice ticks are half-seconds since the stage began, so the resumed countdown runs over
        // the stage's remaining seconds and continues after the part already played, e.g. a 30 s
        // stage with 10 s left resumes at tick 40 of 60.
        val elapsedTicks = ((stageBean.runTime / 1000).toInt() - mCurrentStageCountDown).coerceAtLeast(0) * 2
        mPlayVoiceJob = countDown(mCurrentStageCountDown * 2, lifecycleScope) { tick ->
            val second = tick + elapsedTicks
            if (isMedicalEdition) {
                stageBean.templateVoiceList?.let { list -> mViewModel.startPlayerVoice(list, second) }
            } else {
                stageBean.templateVoiceNonMedicalList?.let { list -> mViewModel.startPlayerVoice(list, second) }
            }
        }
    }
    /**
     * The job is kept in mCuringCountDownJob so that pause, electrode loss and stopTraining can
     * cancel it.
     */
    private fun startCountDown(
        total: Int,
        lifecycle: CoroutineScope,
        onTick: (second: Int) -> Unit
    ) {
        mCuringCountDownJob = mViewModel.countDownCoroutines(
            total,
            lifecycle,
            CountDownTickListener(onTick),
            onFinish = { commonOnFinish() }
        )
    }
    /**
     * Completes the plan only when the countdown was not cancelled and the last tick left
     * mSurplusSecond at 1. The value is lowered to 0 and shown as 00:00:00, so uploadPlanData's
     * guard passes.
     */
    private fun commonOnFinish() {
        if (mCuringCountDownJob?.isCancelled != true) {
            if (mSurplusSecond == 1) {
                mSurplusSecond--
                sumTimeShow(mSurplusSecond)
                uploadPlanData()
            }
        }
    }
    /**
     * Handles one plan second. It stores and shows the remaining time and decrements the stage
     * countdown. When the value before decrementing was 1 or less, it advances the indices, closes
     * the current stage and starts the next one. Example: a 10 s stage reads 10, 9, … 1 on
     * successive ticks and switches on the tenth.
     */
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
                val nextStageBean = changeNextStageIndex(sequenceList)
                stopCurrentStage(currentStageBean, nextStageBean)
                executeCurrentStage(nextStageBean, currentStageBean)
            }
        }
    }
    /**
     * Uploads the stage before the buffers are cleared, because uploadStageData serializes
     * lcPeriodPointsArray and rcPeriodPointsArray. A stimulation stage always stops stimulation
     * (100). A feedback or reset stage followed by stimulation stops feedback (102).
     */
    private fun stopCurrentStage(stageBean: TemplateStageNonMedicalBean, nextStage: TemplateStageNonMedicalBean) {

        uploadStageData(stageBean)

        mPlayVoiceJob?.cancel()
        mPlayVoiceJob = null

        binding.bioChartView.removePreviousData()
        lcPeriodPointsArray.clear()
        rcPeriodPointsArray.clear()
        isCollect = false
        if(stageBean.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code){
            mHandler.sendEmptyMessageDelayed(100, 0)
        }
        if(stageBean.feedbackType == StageFeedbackCode.FEEDBACK.code && nextStage.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code){
            mHandler.sendEmptyMessageDelayed(102, 0)
        }
        if(stageBean.feedbackType == StageFeedbackCode.RESET.code && nextStage.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code){
            mHandler.sendEmptyMessageDelayed(102, 0)
        }
    }

    /**
     * Starts a stage. It resets the trigger state, takes over the stage's sunStage when present
     * and schedules its voices on half-second ticks (total × 2). It then configures the chart or
     * the stimulation view according to feedbackType.
     */
    internal fun executeCurrentStage(stageBean: TemplateStageNonMedicalBean, previousStage: TemplateStageNonMedicalBean?) {

        mStageStartTime = System.currentTimeMillis()

        triggeredStimulate = false
        triggerPointsCount = -1
        triggerSecondCount = 0
        triggerPointsOffset = 0
        isCurrentTriggerStimulate = false

        val total = (stageBean.runTime / 1000).toInt()

        stageBean.sunStage?.let { sunStage = it }

        mPlayVoiceJob = countDown(total * 2, lifecycleScope) { second ->
            if (isMedicalEdition) {
                stageBean.templateVoiceList?.let { mViewModel.startPlayerVoice(it, second) }
            } else {
                stageBean.templateVoiceNonMedicalList?.let { mViewModel.startPlayerVoice(it, second) }
            }
        }

        mStageStartTime = System.currentTimeMillis()

        // Feedback and reset stages size the chart to the stage length. Feedback is restarted
        // through 103 only when it was not already running, and in feedback mode message 113
        // checks 4 s later that points arrived.
        if (StageFeedbackCode.FEEDBACK.code == stageBean.feedbackType || StageFeedbackCode.RESET.code == stageBean.feedbackType) {
            binding.bioChartView.visibility = View.VISIBLE
            downloadImg(stageBean.referImageData2)
            binding.bioChartView.setSeconds(total)
            //设置点数
            binding.bioChartView.setMaxPoints(total * pointsPerSecond)
            Log.i("bioFeedback==", "stageTotalSecond = $total  maxPoints = ${binding.bioChartView.getMaxPoints()}")
            binding.bioElectricityChangeView.visibility = View.GONE

            LogUtil.d("--------开始生物反馈")
            if(isElectronicCuring) {
                isElectronicCuring = false
                BleController.writeData(BleOrderUtil.pauseElectronicCuring())
            }
            if(!isBioFeedback){
                mHandler.sendEmptyMessageDelayed(103, 100)
                if (currentOperateType == OPERATE_TYPE_BIO_FEEDBACK) {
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
            if(stageBean.channel == 2.toByte()){
                binding.tvBioElectricity.text = "${stageBean.rightElectronic}mA"
                binding.tvBioElectricityTitle.text = "右通道"
            }
            else{
                binding.tvBioElectricity.text = "${stageBean.leftElectronic}mA"
                if(stageBean.channel == 1.toByte()){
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
            // A stimulation triggered in the previous conditional stage is ended here. The timer
            // is cancelled, stimulation stops, feedback restarts 200 ms later and, in feedback
            // mode, the point check follows 3 s later.
            if (isCurrentTriggerStimulate) {
                if (triggerTimer != null) {
                    triggerTimer?.cancel()
                    triggerTimer = null
                }
                mHandler.sendEmptyMessageDelayed(100, 0)
                mHandler.sendEmptyMessageDelayed(103, 200)
                if (currentOperateType == OPERATE_TYPE_BIO_FEEDBACK) {
                    mHandler.sendEmptyMessageDelayed(113, 3000)
                }
                isCurrentTriggerStimulate = false
            }

            binding.bioChartView.visibility = View.VISIBLE
            binding.bioChartView.setSeconds(total)
            binding.bioChartView.setMaxPoints(total * pointsPerSecond)
            binding.bioElectricityChangeView.visibility = View.GONE

            // The trigger check fires at the sunStage's startTime in points; for example, 5000 ms
            // at 15 per second gives 75.
            triggerPointsCount = (stageBean.sunStage!!.startTime / 1000).toInt() * pointsPerSecond

            // An adaptive stage keeps an existing threshold. Otherwise the threshold is reset to
            // defaultHeight percent of the collected pelvic range: defaultHeight 40, lcMin 2 and
            // lcMax 30 give 28 × 0.4 + 2 = 13.2.
            val valueTwo = thresholdHeight != -1f && sunStage!!.isAdjust

            if (!valueTwo) {
                // chart threshold
                val percent = stageBean.defaultHeight!!.toFloat() / 100f
                thresholdHeight = (lcMax - lcMin) * percent + lcMin
            }

            // Once contractNum peaks are recorded, the average is rescaled. If every peak is above
            // the threshold, the threshold becomes the average times upPercent / 100; if none is,
            // the average times downPercent / 100; either way the record is cleared. Example:
            // peaks 20, 22 and 24 over 13.2 with upPercent 110 give 22 × 1.1 = 24.2. Mixed peaks
            // keep the threshold, and the oldest is dropped once more than contractNum are held.
            if (sunStage?.isAdjust == true) {
                if (tryThresholdRecordArray.size >= mPlanDetailBean!!.contractNum) {
                    var sum = 0.0
                    var flagUp = true
                    var flagDown = true
                    for (tempValue in tryThresholdRecordArray) {
                        LogUtil.d("---开始条件电刺激--- tempValue = $tempValue")
                        sum += tempValue
                        if (tempValue <= thresholdHeight) flagUp = false
                        if (tempValue > thresholdHeight) flagDown = false
                    }
                    LogUtil.d("---开始条件电刺激--- tryThresholdRecordArray count = ${tryThresholdRecordArray.size}" +
                            "  upppercent = ${sunStage?.upPercent}  downPercent = ${sunStage?.downPercent}  sum = $sum")
                    when {
                        flagUp == true -> {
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
            val tempValue = if (thresholdHeight > lcMax) lcMax else thresholdHeight

            val value = maxMinValueModel.chartPelvicMax - maxMinValueModel.chartPelvicMin
            val percent = value.let { if (it == 0f) 1f else it }
            val triggerHeight = (tempValue - maxMinValueModel.chartPelvicMin) / (percent / 100.0) * kChartLineLowerRate
            val triggerWidth = sunStage!!.runTime / 1000.0 * pointsPerSecond

            LogUtil.d("---开始条件电刺激--- triggerX = $triggerX  triggerHeight = $triggerHeight  triggerWidth = $triggerWidth")
            LogUtil.d("---开始条件电刺激--- thresholdHeight = $thresholdHeight ")
            binding.bioChartView.updateTriggerImage(triggerWidth.toInt(), triggerHeight.toInt(), triggerX)
            binding.bioChartView.setShowTrigger(true)
            isCollect = true
            isBioFeedback = true
        }

    }
    /**
     * Copies the stimulation parameters of a sunStage into a stage bean so that startElectronic
     * can build the command. runTime and the voice lists are not copied.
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

    /**
     * Builds the stimulation command with the plan's countStage and logs it in hex. It then posts
     * it as message 124, so the write happens on the main looper 50 ms later.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun startElectronic(stageBean: TemplateStageNonMedicalBean) {
        val ele = stageBean.let {
            BleOrderUtil.getElectronic(
                it.upHalfNum, it.downHalfNum, it.t1, it.t2, it.t3,
                it.waveHz, it.waveType, it.waveWidth, it.restWidth,
                it.channel, it.leftElectronic, it.rightElectronic, it.stageNum, mPlanDetailBean!!.countStage, it.keepWaveHz ?: 0,
                it.keepWaveWidth ?: 0, it.downWaveHz ?: 0, it.downWaveWidth ?: 0
            )
        }
        Log.i("SetElectricity", "设置电流 ${ele?.joinToString(" ", transform = HexByteFormatter)}")
        mHandler.sendMessageDelayed(mHandler.obtainMessage().apply {
            obj = ele
            what = 124
        }, 50)
    }

    /**
     * Downloads the reference image as a file; what happens to it next is up to DownloadImgTarget.
     */
    private fun downloadImg(imgPath: String?) {
        Glide.with(this)
            .asFile()
            .load(imgPath)
            .into(DownloadImgTarget(imgPath, this))
    }

    /**
     * Uploads one stage's timing and both channel buffers as JSON. Stimulation stages already
     * marked isUploadSuccess are skipped. Only the fixed category (with evaluationType) and the
     * medical edition upload here; home-edition stages are not sent. After an upload, the device
     * info is retried 2 s later until it has succeeded once.
     */
    private fun uploadStageData(stageBean: TemplateStageNonMedicalBean) {
        if (mStageStartTime == 0L) return
        val stageStartTime = DateUtil.getFormatTimeStr(mStageStartTime)
        val stageEndTime = DateUtil.getCurrentTime()
        val lcPeriodRealTime = Gson().toJson(lcPeriodPointsArray)
        val rcPeriodRealTime = Gson().toJson(rcPeriodPointsArray)
        if (StageFeedbackCode.ELECTRONIC_CURE.code == stageBean.feedbackType) {
            if (stageBean.isUploadSuccess) return
        }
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
        // without calling stopTraining().
        if (mSurplusSecond > 0) return
        stopTraining()
        val startTime = DateUtil.getFormatTimeStr(mPlanStartTime)
        endTime = DateUtil.getCurrentTime()
        // The duration comes from DateUtil.getDuration on the formatted start and end times. The
        // fixed category, the medical edition and the home edition each use their own upload call.
        // The planLiveData and uploadTrainRecordLiveData observers open the completion dialog on
        // success and offer a retry of this method on failure.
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

    /**
     * Shown only after the plan has reached 0 s. For the fixed category it first uploads the stage
     * in progress and uses a different message. The dialog cannot be dismissed by back or by an
     * outside touch. For that category its button asks for login or requests the report, and in
     * every case it then posts BaseParam.FINISH.
     */
    private fun curedCompleteDialog() {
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
            // With no current stage, the 1_000_000 ms fallback gives 1000 s, so the test passes. A
            // 30 s stage with 0 left gives 31 > 0 and passes as well.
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
                    if (mPlanDetailBean?.categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26"){
                        //筛查评估
                        if (userInfoBean == null){
                            //说明没有登陆，那么跳转到登陆界面去让用户登陆
                            CommonRouter.startOneKeyLoginActivity()
                        }else{
                            mViewModel.getReportInfo(mPlanUid!!)
                        }
                    }
                    // Message BaseParam.FINISH is sent after the routing choice whichever branch ran,
                    // including after the login redirect.
                    mHandler.sendEmptyMessage(BaseParam.FINISH)
                }, null, true
            ).apply {
                contentTextView.textSize = 13.5f
            }.show()
    }

    /**
     * Emits the ticks on Dispatchers.Default, but onEach runs on the scope's dispatcher, so with
     * lifecycleScope the tick callback reaches the views on the main thread. The returned Job
     * cancels the countdown.
     */
    private fun countDown(
        total: Int, scope: CoroutineScope, onTick: ((Int) -> Unit)? = null
    ) = flow { emitCountDownTicks(total) }.flowOn(Dispatchers.Default)
        .onEach { notifyCountDownTick(it, onTick) }.launchIn(scope)

    // 更新到下一步索引之后返回当前步骤
    private fun changeNextStageIndex(templateSequenceNonMedicalList: List<PlanDetailBean.TemplateSequenceNonMedicalBean>): TemplateStageNonMedicalBean {
        // Advances to the next stage and returns it. Inside a sequence the stage index steps
        // forward. At the last stage, the sequence repeats until roundNum rounds are done, then
        // the next sequence starts, and after the last sequence it wraps to the first. Example: 3
        // stages with roundNum 2 play 0, 1, 2, 0, 1, 2, then move on. mCurrentStageCountDown is
        // reloaded for the returned stage.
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
                    mStageIndex = 0
                } else {
                    //4. 还没到最后一个大组结尾，索引加一到下一个大步骤
                    mStageIndex = 0
                    mSequenceIndex++
                }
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
        mCurrentStageCountDown = (stageBean!!.runTime / 1000).toInt()
        return stageBean
    }

    private fun updatePelvicRealTimeValue(value: Float) {
        binding.tvPelvicRealNum.text = "盆底肌实时值：${String.format("%.1f", value)}"
    }
    /**
     * With isBaseOnWidth false, the adaptation uses 360 dp as the design height.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }


    /**
     * 更新腹部肌值的实时值
     */
    private fun updateAbdominalRealTimeValue(realTimeValue: Float) {
        val numKhz = String.format("%.1f", realTimeValue)
        binding.tvAbdominalRealNum.text = "腹部肌实时值：$numKhz"
    }

    /**
     * 更新盆底肌值的最小值最大值
     */
    private fun updatePelvicMaxMinValue(maxValue: Float, minValue: Float) {
        val maxNumKhz = String.format("%.1f", maxValue)
        val minNumKhz = String.format("%.1f", minValue)
        binding.tvPelvicMaxminNum.text = "max：$maxNumKhz  min：$minNumKhz"
    }

    /**
     * 更新腹部肌值的最小值最大值
     */
    private fun updateAbdominalMaxMinValue(maxValue: Float, minValue: Float) {
        val maxNumKhz = String.format("%.1f", maxValue)
        val minNumKhz = String.format("%.1f", minValue)
        binding.tvAbdominalMaxminNum.text = "max：$maxNumKhz  min：$minNumKhz"
    }


    /**
     * 检查肌电仪下载的最大值最小值是否在规定范围内
     */
    private fun checkValues(minValue: Float, maxValue: Float): Boolean {
        // Accepts a calibration when max is 5..60, min is 0..15, and they differ by at least 4:
        // min 2 with max 30 passes, while min 2 with max 5 fails.
        return maxValue in 5.0f..60.0f &&
                minValue in 0.0f..15.0f &&
                (maxValue != minValue) &&
                (maxValue - minValue >= 4)
    }

    /**
     * Runs on the main looper, so posted BLE writes and UI changes from any thread are handled
     * there in order.
     */
    private inner class MyHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                //腹监测最大最小值
                105 -> {
                    // Message 105 is the delayed retry of collectionMaxMinValueJob after a live
                    // job was cancelled.
                    if (isDestroyed) return
                    collectionMaxMinValueJob()
                }
                103 -> {
                    // BaseParam.isCuring follows whether feedback or stimulation is running: 103
                    // and 101 set it, and 102 and 100 clear it.
                    BaseParam.isCuring = true
                    isReceiveBioFeedback = false
                    BleController.writeData(BleOrderUtil.startBioFeedback())
                }
                102 -> {
                    BaseParam.isCuring = false
                    BleController.writeData(BleOrderUtil.stopBioFeedback())
                }
                101 -> {
                    BaseParam.isCuring = true
                    BleController.writeData(BleOrderUtil.startElectronicCure())
                }
                100 -> {
                    BaseParam.isCuring = false
                    BleController.writeData(BleOrderUtil.stopElectronicCured())
                }
                //获取电刺激大小
                123 -> {
                    BleController.writeData(BleOrderUtil.electronicSize)
                }
                //开启通知
                108 -> {
                    BleController.setNotify(mSimpleNotifyCallback)
                }
                /**
                 * 恢复生物反馈模式
                 */
                107 -> {
                    // Message 107, posted after a connection, resumes the interrupted mode.
                    resumeBioFeedback()
                }
                //写入蓝牙数据
                124 -> {
                    val array = msg.obj as ByteArray
                    BleController.writeData(array)
                }
                //未收到生物反馈数据时重新开启
                112 -> {
                    if (isDestroyed) return
                    if (isReceiveBioFeedback) {
                        return
                    }
                    BleController.writeData(BleOrderUtil.startBioFeedback())   //开始生物反馈
                }
                //训练结束，关闭页面
                BaseParam.FINISH -> {
                    // The medical edition posts RecoveryPlanEvent and closes two activities
                    // through AppManager, plus a third when feedbackCode is "11"; other editions
                    // close two.
                    if (isDestroyed) return
                    if (isMedicalEdition) {
                        EventBus.getDefault().post(RecoveryPlanEvent(true))
                        AppManager.getInstance().finishActivity()
                        AppManager.getInstance().finishActivity()
                        //feedbackCode 为 11 时多关闭一个页面
                        if (mPlanDetailBean?.feedbackCode == "11") {
                            AppManager.getInstance().finishActivity()
                        }
                    } else {
                        AppManager.getInstance().finishActivity()
                        AppManager.getInstance().finishActivity()
                    }
                }


                // Posted after feedback restarts and when the plan countdown reaches 0. With no
                // triggered stimulation and no pause, an empty left buffer means no points
                // arrived, so training pauses and asks whether to continue.
                113 -> { //反馈异常检测，触发性刺激期间不处理
                    if (isCurrentTriggerStimulate) return
                    //用户当前是否是暂停状态
                    if (binding.tvPause.text == "继 续") return

                    if (lcPeriodPointsArray.isEmpty()) {
                        pauseBioFeedback()
                        showNoPointExceptionDialog("反馈异常，暂停训练。是否继续训练？")
                        isInterrupt = true
                    }
                }
            }
        }

    }
}

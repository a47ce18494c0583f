package com.elronix.medical.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.base.util.setOnClickListener1
import com.common.ble.BleController
import com.elronix.medical.bean.FeedbackMaxMinValueModel
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.SunStage
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.databinding.HealthBioFeedbackActivityBinding
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Timer
import java.util.UUID

class BioFeedbackActivity : BaseActivity<TrainVM>() , CustomAdapt, BleController.BleErrorListener {
    @JvmField
    var mPlanDetailBean: PlanDetailBean? = null
    private lateinit var sunStage: SunStage

    internal var isCollect = false

    //是否为医护版，默认否
    @JvmField
    var isMedicalEdition = false

    //当前阶段
    private var mCurrentStageBean: TemplateStageNonMedicalBean? =null
    private var mCurrentStageCountDown = 0

    //倒数计时器
    private var countDownPrepare: Job? = null

    //延时检查器
    internal var delayJob: Job? = null

    //倒计时器
    internal var mMaxMinValueCountDownJob: Job? = null

    //总秒数
    private var mTotalSecond = 0

    private var mSurplusSecond = 0

    //触发共用的计数器
    private var triggerSecondCount = 0

    //播放音乐共用的计时器
    private var mPlayVoiceJob: Job? = null

    private var mPlanStartTime = 0L
    private var mStageStartTime = 0L

    //计数器
    private var mStageIndex = 0

    private var mSequenceIndex = 0

    //偏移点数
    private var triggerPointsOffset = 0

    //从这个index开始查找在哪个值内
    private var leftPointIndex = 0
    private var rightPointIndex = 0
    private val kChartLineLowerRate: Float = 1.0f

    private val lcPeriodPointsArray = ArrayList<Float>()
    private val rcPeriodPointsArray = ArrayList<Float>()
    private var isInterrupt = false

    //阶段页循环总次数
    private var mStageRoundCount = 0
    private var isElectronicCuring = false // 是否是电子固化
    private var mCuringCountDownJob: Job? = null

    private var evaluationType = 0
    private var isBioFeedback = false
    private var isReceiveBioFeedback = false
    private var isUpdatedDeviceInfo = false
    private var pointsPerSecond = 0
    private var triggerTimer: Timer? = null
    private var triggeredStimulate = false

    //当前定时器指令
    internal var currentOperateType: Int = -1

    private var maxMinValueModel: FeedbackMaxMinValueModel = FeedbackMaxMinValueModel()
    /**
     * -1 marks that no minimum has been recorded yet, while the maximums start at 0.
     */
    private var lcMin = -1f
    private var rcMin = -1f
    private var lcMax = 0f
    private var rcMax = 0f

    private val prePelvicChartMaxValue = 40f
    private val preAbdominalChartMaxValue = 40f
    private var prePelvicChartMinValue = 0f
    private var preAbdominalChartMinValue = 0f

    private var preSetTimeCount = 0

    private var mPreSetScreenSeconds = 10

    private var isBleUnConnectCommit = true

    private var producteCode = ""
    private val pointInterval = 20

    /**
     * -1 marks that no threshold height has been set yet.
     */
    private var thresholdHeight = -1f
    private val tryThresholdRecordArray = ArrayList<Float>()
    /**
     * -1 marks that no trigger point count has been set yet.
     */
    private var triggerPointsCount = -1

    @JvmField
    var mPlanUid: String = ""

    private val binding: HealthBioFeedbackActivityBinding by lazy { HealthBioFeedbackActivityBinding.inflate(layoutInflater) }



    private var isCurrentTriggerStimulate = false

    private val mSimpleNotifyCallback =
    object : BleController.BleSimpleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            // BLE notifications are handed to lifecycleScope, so handling is cancelled once the
            // activity is destroyed.
            this@BioFeedbackActivity.lifecycleScope.launch {
                handleCharacteristicChanged(this@BioFeedbackActivity,data)
            }
        }

    }

    private var mOrderList = ArrayList<Byte>(50)

    private val mHandler = MyHandler()

    private var endTime = ""

    override fun createViewModel(): TrainVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainVM::class.java)

    override fun getLayout(): View = this.binding.root

    override fun initView() {
        super.initView()

        setTitle("生物反馈")
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        // A missing plan id is replaced by a random UUID followed by the current time in
        // milliseconds.
        if (mPlanUid.isNullOrEmpty()) {
            mPlanUid = UUID.randomUUID().toString() + System.currentTimeMillis()
        }


        // evaluationType keeps 0 unless a plan bean is present.
        mPlanDetailBean?.let {
            evaluationType = it.type
            LogUtil.d("BioFeedbackActivity: evaluationType = $evaluationType")
        }

        // Without a plan bean nothing below can be set up, so initialization stops after the
        // popup, and confirming it posts a message to mHandler.
        if (mPlanDetailBean == null) {
            showPopup("参数传递错误!", confirmFun = {
                mHandler.sendEmptyMessage(123434)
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

        // Medical editions and this one category hide the duration controls, so therapyTime from
        // the plan is used as is.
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
                // Changing the duration is refused while the BLE device is not connected, matching
                // the check on the increase button.
                if (!checkBleConnectDialog()) return@setOnClickListener1

                var min = mPlanDetailBean?.therapyTime?.minus(5)

                if (min != null) min = if (min > 0) min else 5

                // When therapyTime is null, min stays null and this !! throws; otherwise values at
                // or below zero are reset to 5, so 5 - 5 = 0 becomes 5.
                mPlanDetailBean?.therapyTime = min!!

                binding.tvMinute.text = "${min}min"
            }

            binding.ivMinuteAdd.setOnClickListener1 {
                if (!checkBleConnectDialog()) return@setOnClickListener1

                var min = mPlanDetailBean?.therapyTime?.plus(5)

                if (min != null) min = if (min < 50) min else 50

                // Caps the sum at 50, so 50 + 5 = 55 is stored as 50; a null therapyTime throws on
                // !! here.
                mPlanDetailBean?.therapyTime = min!!

                binding.tvMinute.text = "${min}min"
            }
        }

        val content = findViewById<View>(android.R.id.content)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above the back button margins follow the display cutout safe insets;
            // the insets are returned unchanged so other views still receive them.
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
        // The IO coroutine only starts a Main coroutine, so handleMainDispatch runs on the main
        // thread, after initView has returned.
        GlobalScope.launch(Dispatchers.IO) {
            GlobalScope.launch(Dispatchers.Main) {
                handleMainDispatch(this@BioFeedbackActivity)
            }
        }
    }

}

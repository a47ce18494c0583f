/*
 * Lets the user set the stimulation current for each stage of a treatment plan over Bluetooth,
 * then opens the matching treatment screen. The plan's shown stages are collected into a pager
 * once its first layout gives a height. Each page change or current change writes that stage to
 * the device through BleController. The Start button copies currents to non-preset stages and
 * checks the connection, unset stages and battery optimisation before routing by feedbackCode.
 * Connection changes register the notify callback once, whose frames handOrder reads for electrode
 * detachment, and onDestroy sends a pause command before releasing BleController.
 */
package com.elronix.medical.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.base.app.AppManager
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.base.util.dp2px
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonRouter
import com.lxj.xpopup.XPopup
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.PlanFeedbackCode
import com.elronix.medical.bean.StageFeedbackCode
import com.elronix.medical.bean.SunStage
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.databinding.HealthCurePlanSetActivityBinding
import com.elronix.medical.popup.MinutePopup
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.view_binder.CurePlanSetAdapter
import com.elronix.medical.view_model.TrainVM
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registered as a BleController error listener in initView only after the plan check passes, and
 * removed in onDestroy.
 */
class CurePlanSetActivity : BaseActivity<TrainVM>(), BleController.BleErrorListener {

    /**
     * Set by the ARouter injector from EXTRA_PLAN_DETAIL; initView stops with an error popup when
     * it is null, and most later code dereferences it with !!.
     */
    @JvmField
    var mPlanDetailBean: PlanDetailBean? = null

    /**
     * Set from EXTRA_MEDICAL_EDITION; when true the duration is fixed and the resume prompt may
     * appear, otherwise the duration can be edited.
     */
    @JvmField
    var isMedicalEdition = false


    /**
     * Set when a detachment frame is handled and cleared by the next successful write; a second
     * detachment frame while it is set only clears it and shows nothing.
     */
    private var isElectronicDetach = false
    private var isShowElectronicCommit = false
    private var isBleUnConnectCommit = true
    /**
     * Keeps setNotify to a single registration, although the connection LiveData can fire many
     * times.
     */
    private var isSetNotify = false
    private var callBack: BleController.BleSimpleNotifyCallback? = null
    /**
     * Execution id passed to the bio-feedback screen; it is null unless the resume path fetched a
     * non-empty id.
     */
    private var mPlanUid: String? = null


    /**
     * Starts as the plan's countStage and is replaced by the number of shown stages once the list
     * is built.
     */
    var mStageCount: Int = 0


    /**
     * Stages shown in the pager, in page order, so a pager position indexes this list directly.
     */
    private val mStageList = mutableListOf<TemplateStageNonMedicalBean>()
    private val mAllStageList = mutableListOf<TemplateStageNonMedicalBean>()

    /**
     * Created only after the pager's first layout, so prepareStartCuringActivity checks
     * isInitialized before using it.
     */
    lateinit var curePlanSetAdapter: CurePlanSetAdapter

    private val mOrderList = ArrayList<Byte>(50)

    /**
     * Last stage whose current the user changed; setCurrentStageElectronicZero zeroes only this
     * one, and it stays null until the first change.
     */
    private var mStageBean: TemplateStageNonMedicalBean? = null

    private val binding by lazy { HealthCurePlanSetActivityBinding.inflate(layoutInflater) }

    override fun createViewModel(): TrainVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainVM::class.java)

    override fun getLayout(): View {
        return binding.root
    }

    /**
     * The pager's height is 0 before layout, so the adapter is built from a one-shot global layout
     * listener instead of here.
     */
    override fun initView() {
        super.initView()
        setTitle("刺激强度设置")

        //参数传递错误，此页面必须含有这些参数，需要判空
        if (mPlanDetailBean == null) {
            showPopup("参数传递错误!", okListener = {
                finish()
            })
            return
        }

        binding.vpSelectStage.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isFinishing) return

                val height = binding.vpSelectStage.height
                // The listener removes itself before building, so the adapter and callbacks are
                // set up only once even if layout runs again.
                binding.vpSelectStage.viewTreeObserver.removeGlobalOnLayoutListener(this)

                initView(height)
            }
        })

        BleController.addBleErrorListener(this)
    }

    private fun initView(totalUserHeight: Int) {
        val maxCurrents = mPlanDetailBean!!.maxCurrents
        curePlanSetAdapter = CurePlanSetAdapter(totalUserHeight, maxCurrents)
        binding.vpSelectStage.adapter = curePlanSetAdapter

        // Arrow clicks move one page and stop at the first and last page.
        curePlanSetAdapter.setOnPageChangeListener {
            if (it == CurePlanSetAdapter.ClickOrientation.LEFT) {
                if (binding.vpSelectStage.currentItem == 0) return@setOnPageChangeListener
                binding.vpSelectStage.currentItem = binding.vpSelectStage.currentItem - 1
            } else if (it == CurePlanSetAdapter.ClickOrientation.RIGHT) {
                if (binding.vpSelectStage.currentItem == curePlanSetAdapter.itemCount - 1) return@setOnPageChangeListener
                binding.vpSelectStage.currentItem = binding.vpSelectStage.currentItem + 1
            }
        }

        curePlanSetAdapter.clickOnBleDisConnectedListener {
            CommonRouter.startBluetoothScanActivity(this)
        }

        // Each selected page writes its stage's current, so the device follows the visible stage;
        // before the list is filled only the label changes.
        binding.vpSelectStage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val stageTextStr = "第${position + 1}/${mStageCount}阶段"
                setStageText(stageTextStr)

                if (mStageList.isEmpty()) return

                val mStageBean = mStageList[position]
                writeElectronicData(mStageBean)
            }
        })

        binding.tvCureTitle.text = mPlanDetailBean?.templateName

        mStageCount = mPlanDetailBean?.countStage ?: 0

        // An ELECTRONIC_CURE stage is always kept in mAllStageList but shown only when preset, and
        // duplicates by equals are skipped. A conditional stage shows its sunStage, converted to a
        // new bean, and a conditional stage without a sunStage is dropped. Other feedback types
        // are ignored.
        mPlanDetailBean?.templateSequenceNonMedicalList?.forEach {
            it.templateStageNonMedicalList?.forEach { item ->

                if (item.feedbackType == StageFeedbackCode.ELECTRONIC_CURE.code) {
                    mAllStageList.add(item)
                    if (item.preset && !mStageList.contains(item)) {//仅仅当这个阶段设置了电流时，才应该显示
                        mStageList.add(item)
                    }
                } else if (item.feedbackType == StageFeedbackCode.ELECTRONIC_CURE_CONDITION.code) {
                    item.sunStage?.let { sunStage ->
                        val info = convertSunStageToStageBean(sunStage)
                        mAllStageList.add(info)
                        mStageList.add(info)
                    }
                }
            }
        }

        curePlanSetAdapter.setDataList(mStageList)
        // Keeps every page alive; a limit of 0 is rejected by ViewPager2, so an empty list uses 1.
        binding.vpSelectStage.offscreenPageLimit = if (mStageList.size == 0) 1 else mStageList.size

        mStageCount = mStageList.size

        setStageText("第1/${mStageList.size}阶段")

        // A changed current is written at once and remembered, so a later detachment or disconnect
        // can zero that stage.
        curePlanSetAdapter.setOnElectronicChangeListener { mStageBean ->

            LogUtil.d("----------leftChannel=" + mStageBean.leftElectronic + "-----rightChannel=" + mStageBean.rightElectronic)

            writeElectronicData(mStageBean)

            this@CurePlanSetActivity.mStageBean = mStageBean
            if (isShowElectronicCommit) return@setOnElectronicChangeListener
            isShowElectronicCommit = true
        }

        if (isMedicalEdition) {//医疗版
            binding.tvStageDuration.visibility = View.GONE
            binding.tvStageDesc.text =
                "${mPlanDetailBean?.therapyTime}分钟/${mStageCount}个阶段"
        } else {//居家版

            // The home edition shows the duration as its own clickable text before the stage
            // count, with a small left gap.
            val layoutParams = binding.tvStageDesc.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = dp2px(3.5f).toInt()
            binding.tvStageDesc.layoutParams = layoutParams

            binding.tvStageDesc.text = "/${mStageCount}个阶段"
            binding.tvStageDuration.visibility = View.VISIBLE
            binding.tvStageDuration.text = "${mPlanDetailBean?.therapyTime}分钟"

            binding.tvStageDuration.setOnClickListener {

                // The chosen minutes replace the plan's therapyTime, and that value is the one
                // passed to the next screen.
                XPopup.Builder(this)
                    .asCustom(MinutePopup(this) {
                        binding.tvStageDuration.text = "${it}分钟"
                        mPlanDetailBean?.therapyTime = it
                    }).show()
            }
        }

        // Medical edition with earlier progress offers to resume. For example, therapyTime 30 and
        // executedTime 10 leave 20 minutes, shown as "20分钟/N个阶段", and then the last execution id
        // is fetched. Choosing to restart keeps the full time. A null executedTime throws.
        GlobalScope.launch(Dispatchers.IO) {
            GlobalScope.launch(Dispatchers.Main) {
                if (isMedicalEdition) {
                    val executedTime = mPlanDetailBean?.executedTime!!
                    if (executedTime > 0) {//有上次治疗
                        Log.i("biofeedback", "initView: 是否继续上次治疗")
                        showPopup(
                            "是否继续上次治疗？",
                            okName = "继续上次",
                            cancelName = "重新开始",
                            okListener = {
                                val intValue = mPlanDetailBean?.executedTime!!
                                val intValue1 = mPlanDetailBean?.therapyTime!!
                                mPlanDetailBean?.therapyTime = intValue1 - intValue
                                binding.tvStageDesc.text = "${
                                    mPlanDetailBean?.therapyTime
                                }分钟/${mStageCount}个阶段"
                                getPreviousExecId()
                            },
                            cancelListener = {

                            })
                    }
                }

            }
        }


    }

    /**
     * The result arrives through the lastExecuteIdInfo observer in initData, which stores it in
     * mPlanUid.
     */
    fun getPreviousExecId() {
        mViewModel.getLastExecId(mPlanDetailBean?.itemId!!)
    }

    /**
     * Copies a conditional sub-stage into a new stage bean, so the adapter and writeElectronicData
     * can treat it like an ordinary stage. Fields not listed here, such as runTime, preset and
     * parentId, keep the bean's defaults.
     */
    private fun convertSunStageToStageBean(sunBean: SunStage): TemplateStageNonMedicalBean {
        val bean = TemplateStageNonMedicalBean()
        bean.feedbackType = sunBean.feedbackType
        bean!!.channel = sunBean.channel
        bean!!.id = sunBean.id
        bean!!.keepWaveHz = sunBean.keepWaveHz
        bean!!.keepWaveWidth = sunBean.keepWaveWidth
        bean!!.restWidth = sunBean.restWidth
        bean!!.stageName = sunBean.stageName
        bean!!.stageNum = sunBean.stageNum
        bean!!.t1 = sunBean.t1
        bean!!.t2 = sunBean.t2
        bean!!.t3 = sunBean.t3
        bean!!.templateId = sunBean.templateId
        bean!!.upHalfNum = sunBean.upHalfNum
        bean!!.downHalfNum = sunBean.downHalfNum
        bean!!.downWaveHz = sunBean.downWaveHz
        bean!!.downWaveWidth = sunBean.downWaveWidth
        bean!!.waveHz = sunBean.waveHz
        bean!!.waveType = sunBean.waveType
        bean!!.waveWidth = sunBean.waveWidth
        bean!!.leftElectronic = sunBean.leftElectronic
        bean!!.rightElectronic = sunBean.rightElectronic
        return bean
    }

    private fun setNotify() {
        // Each notification is copied to a list and handled in lifecycleScope, so handOrder runs
        // on the main thread and not after the activity is destroyed.
        BleController.setNotify(object : BleController.BleSimpleNotifyCallback() {
            override fun onCharacteristicChanged(data: ByteArray) {
                super.onCharacteristicChanged(data)

                this@CurePlanSetActivity.lifecycleScope.launch {
                    handOrder(data.toMutableList())
                }
            }
        })
    }

    /**
     * Any write error leaves this screen, because its OK action finishes the activity.
     */
    override fun onBleWriteError(error: String) {
        super<BleController.BleErrorListener>.onBleWriteError(error)
        showPopup(
            content = "设备交互错误，请关闭设备重新连接进行训练。",
            cancelName = "重新连接",
            okListener = {
                this.finish()
            }
        )
    }

    /**
     * Builds one command frame from the stage's waveform fields and the plan's stage count. With
     * isZeroElectronic both channels are sent as 0 while the bean keeps its values, and null keep
     * or down fields are sent as 0. Write failures are ignored; a success clears the detachment
     * flag.
     */
    private fun writeElectronicData(
        stageBean: TemplateStageNonMedicalBean,
        isZeroElectronic: Boolean = false
    ) {
        // Throws if the plan has no countStage; toByte keeps only the low 8 bits.
        val countStage: Int = mPlanDetailBean?.countStage!!

        val setElectronicResult = BleOrderUtil.previewSetElectronic(
            stageBean.upHalfNum, stageBean.downHalfNum, stageBean.t1, stageBean.t2,
            stageBean.t3, stageBean.waveHz, stageBean.waveType,
            stageBean.waveWidth, stageBean.restWidth, stageBean.channel,
            if (isZeroElectronic) 0f else stageBean.leftElectronic,
            if (isZeroElectronic) 0f else stageBean.rightElectronic,
            stageBean.stageNum, countStage.toByte(), stageBean.runTime,
            stageBean.keepWaveHz ?: 0, stageBean.keepWaveWidth ?: 0,
            stageBean.downWaveHz ?: 0, stageBean.downWaveWidth ?: 0
        )

        BleController.writeData(
            setElectronicResult,
            WeakReference(object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    isElectronicDetach = false
                }

                override fun onWriteFailure(exception: BleException?) {

                }
            })
        )
    }

    /**
     * Before starting, each shown stage's left and right current is copied to every non-preset
     * stage in the plan with the same parentId, so those stages carry a current to the next
     * screen. Plans with feedbackCode "20" are left unchanged.
     */
    private fun setPresetFalseElectricity() {
        if (mPlanDetailBean?.feedbackCode == "20")
            return

        //特殊处理
        mStageList.forEach { mStage ->
            mPlanDetailBean?.let { mPlan ->
                mPlan.templateSequenceNonMedicalList?.let { mTemplateStageNonMedicalBean ->
                    val templateList = ArrayList<TemplateStageNonMedicalBean>()
                    // The plan's stages are flattened again for each shown stage, so edits land on
                    // the plan's own stage objects.
                    mTemplateStageNonMedicalBean.forEach { mNonMedicalBean ->
                        mNonMedicalBean.templateStageNonMedicalList?.let { templateList.addAll(it) }
                    }

                    templateList.filter { it.preset.not() && it.parentId == mStage.parentId }
                        .forEach { btn ->
                            btn.leftElectronic = mStage.leftElectronic
                            btn.rightElectronic = mStage.rightElectronic
                        }

                }
            }
        }
    }

    /**
     * Copies waveform, channel, current, stageNum and keep and down wave fields from source to
     * target; id, name, templateId and runTime are not copied.
     */
    private fun copyStageProperties(source: TemplateStageNonMedicalBean, target: TemplateStageNonMedicalBean) {
        target.upHalfNum = source.upHalfNum
        target.downHalfNum = source.downHalfNum
        target.t1 = source.t1
        target.t2 = source.t2
        target.t3 = source.t3
        target.waveHz = source.waveHz
        target.waveType = source.waveType
        target.waveWidth = source.waveWidth
        target.restWidth = source.restWidth
        target.channel = source.channel
        target.leftElectronic = source.leftElectronic
        target.rightElectronic = source.rightElectronic
        target.stageNum= source.stageNum
        target.keepWaveHz = source.keepWaveHz
        target.keepWaveWidth = source.keepWaveWidth
        target.downWaveHz = source.downWaveHz
        target.downWaveWidth = source.downWaveWidth
    }


    /**
     * Reacts only to frames longer than 4 bytes whose byte 3 is 0x88 and byte 4 is 0x01 (左) or
     * 0x02 (右); all other frames are ignored.
     */
    fun handOrder(data: MutableList<Byte>) {

        if (data.size > 4 && data[3] == 0x88.toByte() && (data[4] == 0x01.toByte() || data[4] == 0x02.toByte())) {//脱电极片

            val channel = when {
                data[4] == 0x01.toByte() -> "左"
                data[4] == 0x02.toByte() -> "右"
                else -> ""
            }

            LogUtil.d("------------${channel}电极片已脱离-------------")

            if (isElectronicDetach) {
                isElectronicDetach = false
                return
            }
            isElectronicDetach = true

            // The remembered stage is zeroed before the popup, so current stops even if the popup
            // is left open.
            setCurrentStageElectronicZero()

            showPopup("$channel" + "电极片已脱离")
        }
    }

    private fun setCurrentStageElectronicZero() {
        // Zeroes the bean too, so the adapter shows 0 after the refresh; nothing happens if no
        // current has been changed yet.
        mStageBean?.let {
            it.leftElectronic = 0f
            it.rightElectronic = 0f
            writeElectronicData(it, true)
            curePlanSetAdapter.notifyDataSetChanged()
        } ?: return
    }

    /**
     * Colours the text between the first character and the slash. For "第3/5阶段" the slash is at 2,
     * so only "3" is coloured; for "第12/15阶段" it is at 3, so "12" is coloured.
     */
    private fun setStageText(text: String) {
        val spannableStringBuilder = SpannableStringBuilder(text)
        val index = text.indexOf("/")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#48B5A9")),
            1,
            index,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvWhichStage.text = spannableStringBuilder
    }

    override fun initListener() {
        binding.tvStart.setOnClickListener {
            // Currents are copied to non-preset stages before the connection check, so they are
            // copied even when the scan screen opens.
            setPresetFalseElectricity()

            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
            } else {
                prepareStartCuringActivity()
            }
        }
    }

    /**return false才能直接跳转界面
     * true时需要自己在某个监听器中执行跳转
     * */
    private fun prepareStartCuringActivity(): Boolean {
        // Also called from onActivityResult, so every check here runs again after the user
        // returns.
        if (!BleController.isBleConnected()) return true

        if (!this::curePlanSetAdapter.isInitialized) {//参数传递错误
            showPopup("参数传递错误!", okListener = {
                finish()
            })
            return true
        }

        // 100 means every stage has a current; any other value is the index of the first stage
        // without one, and that page is marked, scrolled to and refreshed.
        val unsetStageIndex = curePlanSetAdapter.indexOfStageWithoutCurrent()

        if (unsetStageIndex != 100) {
            ToastUtils.showShort("请先设置电流后在开始治疗")
            mStageList[unsetStageIndex].isShowYoYo = true
            binding.vpSelectStage.setCurrentItem(unsetStageIndex, true)
            curePlanSetAdapter.notifyItemRangeChanged(unsetStageIndex, unsetStageIndex + 1)

            return true
        }

        //当前阶段以零电流写入设备
        if (mStageList.isNotEmpty()) {
            // The visible stage is written with zero current before leaving, while its stored
            // value stays unchanged.
            writeElectronicData(mStageList[binding.vpSelectStage.currentItem], isZeroElectronic = true)
        }

        //检测该app是否被设置为后台白名单
        if (!AppUtil.isIgnoringBatteryOptimizations(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


            // Only this vendor branch uses a plain popup; other devices get an XPopup confirm
            // dialog.
            if (AppUtil.isXiaoMi()) {


                showPopup(
                    content = "当您点击确定按钮后,进入后台配置界面--->请选择无限制",
                    okListener = {
                        AppUtil.requestIgnoreBatteryOptimizations(this)
                    }
                )

            } else {

                XPopup.Builder(this)
                    .asConfirm("提示", "治疗过程中需要开启后台程序，需要您打开忽略电池优化选项。", {
                        AppUtil.requestIgnoreBatteryOptimizations(this)
                    }).setConfirmText("去打开").setCancelText("暂不打开").show()

            }
            return true
        }

        startCuringActivity()
        return false
    }

    /**
     * Routes by feedbackCode. Plain electronic cure opens the curing screen, and feedback codes
     * open the bio-feedback screen with mPlanUid. For the conditional code, each condition stage's
     * sunStage first gets the current of the shown bean with the same id, or 0 when none matches.
     * Other codes open nothing.
     */
    private fun startCuringActivity() {

        if (mPlanDetailBean?.feedbackCode == PlanFeedbackCode.ELECTRONIC_CURE.code) {
            HealthRouter.startCuringActivity(this, mPlanDetailBean!!, isMedicalEdition)
        }
        else if (mPlanDetailBean?.feedbackCode == PlanFeedbackCode.FEEDBACK.code
            || mPlanDetailBean?.feedbackCode == PlanFeedbackCode.FEEDBACK_ELECTRONIC_CURE.code
        ) {
            HealthRouter.startBioFeedbackActivity(this, mPlanDetailBean!!, isMedicalEdition, mPlanUid)
        }
        else if (mPlanDetailBean?.feedbackCode == PlanFeedbackCode.CONDITIONAL_ELECTRONIC_CURE.code) {
            mPlanDetailBean?.templateSequenceNonMedicalList?.let { mSequence ->
                mSequence.forEach { mNonMedical ->
                    mNonMedical.templateStageNonMedicalList?.let { mStageList ->
                        mStageList.forEach { mStage ->
                            if (mStage.feedbackType == StageFeedbackCode.ELECTRONIC_CURE_CONDITION.code) {
                                val bean = this.mStageList.find { it.id == mStage.sunStage?.id }
                                mStage.sunStage!!.leftElectronic = bean?.leftElectronic ?: 0f
                                mStage.sunStage!!.rightElectronic = bean?.rightElectronic ?: 0f
                            }
                        }
                    }
                }
            }
            HealthRouter.startBioFeedbackActivity(this, mPlanDetailBean!!, isMedicalEdition, mPlanUid)
        }


    }


    override fun initData() {


        // Each connection change rechecks the link, so a drop shows the reconnect popup and a
        // reconnect registers the notify callback.
        LiveDataManger.bleConnectLiveData.observe(this@CurePlanSetActivity) {
            checkBleConnectDialog()
        }

        // An empty execId leaves any earlier mPlanUid unchanged.
        mViewModel.lastExecuteIdInfo.observe(this@CurePlanSetActivity) {
            if (it.execId.isNotEmpty()) {
                mPlanUid = it.execId
            }
        }
    }

    /**
     * When connected, it hides loading and dialog popups and registers the notify callback once.
     * When disconnected, it zeroes the remembered stage and offers to reconnect or to close the
     * screen.
     */
    private fun checkBleConnectDialog(): Boolean {

        if (BleController.isBleConnected()) {
            val currentActivity = AppManager.getInstance().currentActivity()
            if (currentActivity::class.java == BluetoothScanActivity::class.java) {}

            hideLoadingDialog()
            hideDialogPopup()

            if (!isSetNotify) {
                setNotify()
                isSetNotify = true
            }

            return true
        } else {

            setCurrentStageElectronicZero()

            showPopup(
                content = "蓝牙连接已断开!是否重新连接?",
                okListener = {
                    CommonRouter.startBluetoothScanActivity(this)
                },
                cancelListener = {
                    finish()
                }
            )
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a refused battery exemption, leaves the start
        // undone.
        if (resultCode != Activity.RESULT_OK) return

        // WHITE_NAME_ORDER is the request code answered after the battery-optimisation screen; only RESULT_OK
        // retries the start.
        if (requestCode == BaseParam.WHITE_NAME_ORDER) {


            if (AppUtil.isXiaoMi()) {
                // The returned value is not used; on this vendor branch the start is retried after
                // one second instead.
                AppUtil.isIgnoringBatteryOptimizations(this)

                //延迟一秒后再继续
                Handler(Looper.getMainLooper()).postDelayed({
                    prepareStartCuringActivity()
                }, 1000)
            } else {
                prepareStartCuringActivity()
            }
        }
    }

    /**
     * The pause command is written before BleController.onDestroy, so the device is told to stop
     * while the controller is still active.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleController.removeHeadNotifyCallback()
        BleController.writeData(BleOrderUtil.pauseElectronicCuring())

        BleController.onDestroy()
        BleController.removeBleErrorListener(this)
    }

}

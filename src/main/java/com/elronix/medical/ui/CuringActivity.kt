/*
 * Runs a stimulation plan on a Bluetooth device from one screen. It walks the plan's sequences and
 * stages, writes each stage's current and waveform parameters through BleController, and shows the
 * remaining time and stage progress. Timing comes from a uniquely named one-time WorkManager job
 * whose progress updates drive onTick, which counts down the current stage and moves on through
 * changeNextStageIndex, stopCurrentStage and executeCurrentStage. Device frames are parsed in
 * handOrder for electrode-detach and battery reports, and connection changes from a shared
 * LiveData pause and resume the run. When the time runs out the run is uploaded through TrainVM,
 * and a main-thread Handler message closes the screens through AppManager.
 */
package com.elronix.medical.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.base.app.AppManager
import com.base.bean.HardwareBean
import com.base.event.RecoveryPlanEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.util.isFastClick
import com.base.util.isFastClick2
import com.base.util.setOnClickListener1
import com.clj.fastble.data.BleDevice
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.common.util.InfoShareUtils
import com.lxj.xpopup.XPopup
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.databinding.HealthCuringActivityBinding
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.view_model.TrainVM
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Keeps the whole run state in fields: the sequence/stage cursor, the per-stage countdown and the
 * total remaining seconds. It registers itself as the BleController write-error listener in
 * initListener and removes itself in onDestroy.
 */
class CuringActivity : BaseActivity<TrainVM>(), BleController.BleErrorListener{

    /**
     * Plan to run; must be assigned before initView, since initView and initData both stop early
     * when it is null and most other methods dereference it with !!.
     */
    @JvmField
    var mPlanDetailBean: PlanDetailBean? = null
    /**
     * True from startCuringWork until stopCuringWork; the current-adjust buttons refuse changes
     * while it is false.
     */
    private var isCuring = false //是否正在执行
    /**
     * Set by pauseCuring and cleared by startCuring; the pause button chooses between the two by
     * this flag.
     */
    private var isPauseCured = false //是否主动暂停治疗

    private var mLastStageCount = 0

    private var mPlanStartTime = 0L //开始执行方案的时间
    private var mStageStartTime = 0L //开始执行阶段的时间
    /**
     * Whole seconds left in the current stage, reset to runTime / 1000 when a stage starts and
     * lowered by one on each accepted tick in onTick.
     */
    var mCurrentStageCountDown = 0 //每一个阶段的倒计时
    /**
     * Finished passes over the current sequence's stage list; compared with roundNum in
     * changeNextStageIndex and reset to 0 when another sequence begins.
     */
    var mStageRoundCount = 0 //正在进行当前序列的第几次轮询

    /**
     * Set in initData as therapyTime * 60; sent to the work as totalTime and used by the
     * unfinished-record check in onDestroy.
     */
    private var mTotalSecond = 0 //每个方案设置的总时间（秒）
    /**
     * Remaining seconds of the whole plan, replaced by each progress value in onTick and sent to
     * the work as surplusTime on every start, so a resume continues from it.
     */
    private var mSurplusSecond = 0 //总剩余时间（秒）

    /**
     * With mStageIndex this is the cursor into templateSequenceNonMedicalList and its stage list;
     * only changeNextStageIndex advances it.
     */
    private var mSequenceIndex = 0 //正在进行第几个序列
    private var mStageIndex = 0 //正在进行第几个阶段
    private var mCurrentStageBean: TemplateStageNonMedicalBean? = null
    /**
     * Selects the medical upload path (per-stage uploads, plan upload, device info, used-minutes
     * update on terminate) over the training-record path, and makes FINISH close three screens
     * instead of two.
     */
    @JvmField
    var isMedicalEdition:Boolean = false // 是否为医用版

    /**
     * Set after a disconnect or electrode detach; the next startCuring then writes the stage
     * parameters again before the start command.
     */
    private var isNeedSetElectronic = false

    private var mOrderList = ArrayList<Byte>(50)
    /**
     * Marks that a disconnect has been handled, so repeated disconnected emissions pause and
     * prompt once, and the "reconnected" prompt appears only after a disconnect.
     */
    private var isUnConnectBle = false
    /**
     * Guards handOrder so one detach report is handled once; cleared whenever stage parameters or
     * the start command are written again.
     */
    private var isElectronicDetach = false
    /**
     * Becomes true once the device-info upload reports success; until then each medical stage end
     * schedules another attempt.
     */
    private var isUpdatedDeviceInfo = false
    private var mCountStage = 1
    /**
     * Removes the forever observer of the latest work request; replaced on each startCuringWork
     * and called in onDestroy.
     */
    private var mRemoveWorkObserver: (() -> Unit)? = null
    /**
     * Random id plus the creation time, fixed for this activity instance and sent unchanged with
     * the stage uploads, the plan upload and the device-info upload.
     */
    private var mPlanUid = UUID.randomUUID().toString() + System.currentTimeMillis()
    override fun getLayout(): View {
        return binding.root
    }

    private val binding by lazy { HealthCuringActivityBinding.inflate(layoutInflater) }

    override fun createViewModel(): TrainVM {
        // Built with NewInstanceFactory, so TrainVM is created through its no-argument
        // constructor.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainVM::class.java)
    }

    /**
     * Checks the plan and the connection before drawing anything: with no plan it only shows an
     * error popup, and with Bluetooth down it offers the scan screen and closes this one whichever
     * button is pressed. Otherwise it shows the first stage of the first sequence, which also
     * writes that stage's parameters to the device, and the full therapy time.
     */
    override fun initView() {
        super.initView()
        setTitle("执行治疗")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Without a plan, the confirm button closes the screens through handler message BaseParam.FINISH.
        if (mPlanDetailBean == null) {
            showPopup("参数传递错误!", onConfirmListener = { mHandler.sendEmptyMessage(BaseParam.FINISH) })
            return
        }
        if (!BleController.isBleConnected()) {
            showPopup("蓝牙未连接,请先连接蓝牙", onConfirmListener = {
                       CommonRouter.startBluetoothScanActivity(this)
                       finish()
                                                                 }, onCancelListener = { finish() })
            return
        }
        binding.tvCureTitle.text = mPlanDetailBean?.templateName
        binding.tvStageTotalTime.text = "${mPlanDetailBean?.therapyTime}分钟"
        // Both the sequence list and its first stage list must be non-empty here; get(0) on an
        // empty list throws.
        val singleSequence = mPlanDetailBean?.templateSequenceNonMedicalList?.get(0)
        val firstStage = singleSequence?.templateStageNonMedicalList?.get(0)
        if ( firstStage != null && mPlanDetailBean?.templateSequenceNonMedicalList != null){
            updatePage(firstStage, mPlanDetailBean?.templateSequenceNonMedicalList!!)
        }
        // therapyTime is in minutes, e.g. 30 gives 1800 seconds, shown as 00:30:00.
        mSurplusSecond = mPlanDetailBean?.therapyTime!! * 60
        sumTimeShow(mSurplusSecond)
    }

    /**
     * Makes the first tick after opening show stage progress 0; later ticks derive the elapsed
     * stage seconds from the countdown.
     */
    private var isFirstCall = true
    /**
     * Sets the step count before the current step on the main progress view, and mirrors both onto
     * the right view only while that view is visible.
     */
    private fun setProgressView(currentStage:Int,countDown:Int){
        binding.cureProgressView.setMaxStep(countDown)
        binding.cureProgressView.setCurrentStep(currentStage)
        if (binding.cureProgressViewRight.visibility == View.VISIBLE){
            binding.cureProgressViewRight.setMaxStep(countDown)
            binding.cureProgressViewRight.setCurrentStep(currentStage)
        }
    }

    @Suppress("HardCodedStringLiteral")
    private fun updatePage(firstStage: TemplateStageNonMedicalBean, sequenceList: List<PlanDetailBean.TemplateSequenceNonMedicalBean>) {
        val stageStringBuilder = StringBuilder("第").append(firstStage.stageNum).append("/")
        setStageText(stageStringBuilder.append(mPlanDetailBean?.countStage).append("阶段").toString())

        if (firstStage.channel == PlanDetailBean.Channel.LEFT.value) {
            binding.ivCureElectronicMore.visibility = View.GONE
            binding.rlCureElectronicRight.visibility = View.GONE
            binding.tvCureElectronic.text = "${firstStage.leftElectronic}mA"
        } else if (firstStage.channel == PlanDetailBean.Channel.RIGHT.value) {
            binding.tvCureElectronic.text = "${firstStage.rightElectronic}mA"
            binding.ivCureElectronicMore.visibility = View.GONE
            binding.rlCureElectronicRight.visibility = View.GONE
        } else if (firstStage.channel == PlanDetailBean.Channel.DOUBLE.value) {
            binding.ivCureElectronicMore.visibility = View.VISIBLE
            if (firstStage.isShowRight == 1.toByte()) {
                binding.rlCureElectronicRight.visibility = View.VISIBLE
                binding.ivCureElectronicMore.setImageResource(R.mipmap.cure_close_more)
            } else {
                binding.rlCureElectronicRight.visibility = View.GONE
                binding.ivCureElectronicMore.setImageResource(R.mipmap.cure_more)
            }
            binding.tvCureElectronic.text = "${firstStage.leftElectronic}mA"
            binding.tvCureElectronicRight.text = "${firstStage.rightElectronic}mA"
            // The toggle stores isShowRight on the stage bean, so the panel state returns when
            // this bean is shown again; the panel's visibility also decides which channels the
            // left-side current buttons change.
            binding.ivCureElectronicMore.setOnClickListener {
                if (binding.rlCureElectronicRight.visibility == View.VISIBLE) {
                    firstStage.isShowRight = 0
                    binding.rlCureElectronicRight.visibility = View.GONE
                    binding.ivCureElectronicMore.setImageResource(R.mipmap.cure_more)
                } else {
                    firstStage.isShowRight = 1
                    binding.ivCureElectronicMore.setImageResource(R.mipmap.cure_close_more)
                    binding.rlCureElectronicRight.visibility = View.VISIBLE
                }
            }
        }

        mCurrentStageBean = firstStage
        // Passes the plan's countStage as writeElectronicData's index argument.
        writeElectronicData(firstStage, mPlanDetailBean?.countStage!!)
    }
    /**
     * 开始WorkManager
     */
    private fun startCuringWork() {
        // Starts or resumes timing. The plan start time is recorded only on the first call, the
        // remaining seconds are saved and handed to the work, and the current stage's countdown is
        // reset to its full runTime, so after a pause the current stage starts its countdown
        // again. The stage parameters are written again before the work is enqueued.
        binding.ivCurePause.setImageResource(R.mipmap.cure_pause)
        if (mPlanStartTime == 0L) {
            mPlanStartTime = System.currentTimeMillis()
        }
        val inputData = workDataOf("totalTime" to mTotalSecond,
            "surplusTime" to mSurplusSecond,
            "title" to mPlanDetailBean?.templateName)
        InfoShareUtils.putInt("saveSurplusTime",mSurplusSecond,applicationContext)
        val firstStage = mPlanDetailBean?.templateSequenceNonMedicalList?.get(mSequenceIndex)?.templateStageNonMedicalList?.get(mStageIndex)
        mCurrentStageBean = firstStage
        // Integer division to whole seconds, e.g. a runTime of 15500 gives 15.
        mCurrentStageCountDown = ((firstStage?.runTime ?: 0) / 1000).toInt()
        //更新电量波形等等
        val countStage = mPlanDetailBean?.countStage!!
        mCurrentStageBean?.let { writeElectronicData(it, countStage) }
        // Expedited request that runs as normal work when the expedited quota is used up, with no
        // initial delay.
        val request = OneTimeWorkRequestBuilder<CuringWork>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST) //设置为加急任务请求
            .setInitialDelay(
                0L,
                TimeUnit.SECONDS
            )
            .setInputData(inputData)
            .addTag("CURING_WORK_TAG")
            .build()
        // observeForever keeps this observer past the activity lifecycle. Each start replaces the
        // previous observer with one for the new request id, and onDestroy removes the last.
        // Ticks come from the work's progress key DATA_SURPLUS_TIME, and the current remaining
        // time is used if that key is absent.
        mRemoveWorkObserver?.invoke()
        val workInfoLiveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id)
        val workObserver = Observer<WorkInfo?> {
            LogUtil.d("--------workInfo.stage=" + it?.state)
            if (it?.state == WorkInfo.State.RUNNING) {
                val stage = it.progress.getInt("DATA_SURPLUS_TIME", mSurplusSecond)
                //防止快速点击多次进行计时
                if (isFastClick2()) {
                    return@Observer
                }
                Log.i("workmanager", "CuringActivity mSupplusSecond change : $mSurplusSecond")
                onTick(stage)
            } else if (it?.state == WorkInfo.State.SUCCEEDED) {
                // A finished job forces a final tick of 0, which takes the finish path in onTick.
                onTick(0)
            }
        }
        workInfoLiveData.observeForever(workObserver)
        mRemoveWorkObserver = { workInfoLiveData.removeObserver(workObserver) }
        // REPLACE cancels any work already under this unique name, so only one countdown job runs
        // at a time.
        WorkManager.getInstance(this)
            .enqueueUniqueWork("CURING_WORK_TAG", ExistingWorkPolicy.REPLACE, request)
        isCuring = true
    }

    /**取消执行方案*/
    private fun stopCuringWork() {
        // Cancels by unique name, so it also stops work enqueued by an earlier start; the
        // remaining seconds stay in mSurplusSecond for the next start.
        WorkManager.getInstance(this).cancelUniqueWork("CURING_WORK_TAG")
        isCuring = false
    }

    /**
     * 发送治疗结果通知
     * isSuccess 是否成功执行完毕
     */
    private fun curingResult(isSuccess: Boolean, desc: String) {
        // Posts a result notification with the plan name, the given text and success flag, and
        // this activity's class; used for completion, disconnect and electrode detach.
        val title = mPlanDetailBean?.templateName ?: ""
        CuringResultNotify.createCuringResultNotify(this, title, desc, isSuccess, this::class.java)
    }

    /**
     * Handles one progress value from the work: stores and shows the remaining time, lowers the
     * stage countdown, and then either finishes the plan or updates stage progress and switches
     * stage when the countdown is about to run out.
     */
    @Suppress("HardCodedStringLiteral")
    private fun onTick(mSupplusSecond: Int) {
        this.mSurplusSecond = mSupplusSecond
        LogUtil.d("当前倒计时秒数:$mSupplusSecond")
        //每秒进行一次倒计时
        sumTimeShow(mSupplusSecond)
        mCurrentStageCountDown--
        if (this.mSurplusSecond <= 0) {
            //结束治疗，停止执行单
            stopCurrentStage(mPlanDetailBean?.templateSequenceNonMedicalList!![mSequenceIndex].templateStageNonMedicalList!![mStageIndex])
            this.mSurplusSecond = 0
            sumTimeShow(this.mSurplusSecond)
            uploadPlanData()
            stopCuringWork()
            setProgressView(1,1)
            return
        }
        // Returns without touching the stage when the plan or the current sequence has no stages.
        val planSequenceList = mPlanDetailBean?.templateSequenceNonMedicalList!!
        if (planSequenceList.isEmpty()) return
        val stageList = planSequenceList[mSequenceIndex].templateStageNonMedicalList
        if (stageList.isNullOrEmpty()) return
        val currentStageBean = planSequenceList[mSequenceIndex].templateStageNonMedicalList!![mStageIndex]
        val runCountDown = (currentStageBean.runTime / 1000).toInt()
        var currentRunSecond = 0
        if (isFirstCall){
            isFirstCall = false
        }else{
            // Elapsed stage seconds: with runTime 10000 a new stage starts at countdown 10, the
            // next tick lowers it to 9 and shows 10 - 9 + 1 = 2, and the tick that lowers it to 1
            // shows 10 of 10.
            currentRunSecond = (runCountDown - mCurrentStageCountDown) + 1
        }
        setProgressView(currentRunSecond,runCountDown)
        LogUtil.d("当前倒计时秒数:$currentRunSecond 当前阶段的总秒数:$runCountDown")
        // The switch happens when the countdown reaches 1, so a 10 s stage switches on the ninth
        // tick after it started. The next stage is chosen first, then the old one is stopped and
        // the new one written.
        if (mCurrentStageCountDown <= 1) {
            val nextStageBean = changeNextStageIndex(planSequenceList)
            // stopCurrentStage reads mStageStartTime, which still holds the old stage's start
            // because executeCurrentStage resets it only afterwards.
            stopCurrentStage(currentStageBean)
            executeCurrentStage(nextStageBean)
        }
    }

    /**
     * 返回下一阶段的执行单
     */
    @Suppress("HardCodedStringLiteral")
    private fun changeNextStageIndex(sequenceList: List<PlanDetailBean.TemplateSequenceNonMedicalBean>): TemplateStageNonMedicalBean {
        val currentStageSize = sequenceList[mSequenceIndex].templateStageNonMedicalList!!.size
        if (mStageIndex >= currentStageSize - 1) {
            val roundNum = sequenceList[mSequenceIndex].roundNum
            if (mStageRoundCount >= roundNum - 1) {
                val singleSize = sequenceList.size
                // After the last sequence the cursor returns to the first stage of sequence 0; the
                // run ends only when the total remaining time reaches zero.
                if (mSequenceIndex == singleSize - 1) {
                    mSequenceIndex = 0
                    mStageIndex = 0
                } else {
                    mSequenceIndex++
                    mStageIndex = 0
                }
                mStageRoundCount = 0
            } else {
                mStageIndex = 0
                mStageRoundCount++
            }
        } else {
            mStageIndex++
        }
        val currentStageBean = sequenceList[mSequenceIndex].templateStageNonMedicalList!![mStageIndex]
        mCurrentStageCountDown = (currentStageBean.runTime / 1000).toInt()
        return currentStageBean
    }

    /**
     * 阶段切换时执行停止当前阶段及收集数据
     */
    private fun stopCurrentStage(currentStageBean: TemplateStageNonMedicalBean) {
        //停止本阶段治疗
        BleController.writeData(BleOrderUtil.stopElectronicCured())

        // The stop command above is written on every call. Only the medical edition uploads, and
        // only stages whose isUploadSuccess is false, which the current buttons set after a
        // change; the time window sent runs from mStageStartTime to now.
        if (!currentStageBean.isUploadSuccess && isMedicalEdition) {
            val stageStartTime = DateUtil.getFormatTimeStr(mStageStartTime)
            val stageEndTime = DateUtil.getFormatTimeStr(System.currentTimeMillis())
            mViewModel.uploadStageData(mPlanUid,stageStartTime,stageEndTime,mPlanDetailBean!!,currentStageBean)
            if (!isUpdatedDeviceInfo){
                // The device-info upload runs 2 s later on the main thread in a new scope that is
                // not tied to this activity's lifecycle; until the ViewModel reports success, each
                // stage end schedules one more.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(2000)
                    updateDeviceInfo()
                }
            }
        }
    }

    /**
     * 切换阶段并执行新阶段的单
     */
    private fun executeCurrentStage(currentStageBean: TemplateStageNonMedicalBean) {
        // Starts the new stage's timing at now and shows it; updatePage also writes the stage
        // parameters to the device.
        mCurrentStageCountDown = (currentStageBean.runTime / 1000).toInt()
        mStageStartTime = System.currentTimeMillis()
        updatePage(currentStageBean, mPlanDetailBean?.templateSequenceNonMedicalList!!)
    }

    @Suppress("HardCodedStringLiteral", "HardCodedStringLiteral")
    @SuppressLint("SetTextI18n")
    private fun setTime(second: Int) {
        mSurplusSecond = second
        val hour: Int = second / 3600
        val minute: Int = second / 60
        val s: Int = second % 60
        val sStr: String = if (s < 10) "0$s" else "$s"
        val minStr = if (minute < 10) "0$minute" else "$minute"
        val hourStr = if (hour < 10) "0$hour" else "$hour"
        binding.tvCountDown.text = "$hourStr:$minStr:$sStr"
    }

    @Suppress("HardCodedStringLiteral", "HardCodedStringLiteral")
    @SuppressLint("SetTextI18n")
    private fun sumTimeShow(second: Int) {
        // Formats seconds as two-digit hh:mm:ss, e.g. 3725 gives 01:02:05; hours above 99 show
        // more digits.
        val hour: Int = second / 3600
        val minute: Int = second % 3600 / 60
        val s: Int = second % 60
        val hourStr = if (hour < 10) "0$hour" else "$hour"
        val minStr = if (minute < 10) "0$minute" else "$minute"
        val sStr: String = if (s < 10) "0$s" else "$s"
        binding.tvCountDown.text = "$hourStr:$minStr:$sStr"
    }
    @Suppress("HardCodedStringLiteral", "HardCodedStringLiteral")
    private fun setStageText(stageText: String) {
        val spannableString = SpannableStringBuilder(stageText)
        // Colors the characters from index 1 up to the first "/", which is the current stage
        // number in the label built by updatePage, e.g. the 3 of "3/5". The text must contain "/"
        // after index 1, because indexOf returns -1 otherwise and setSpan rejects the range.
        val startIndex = 1
        val endIndex = stageText.indexOf("/")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#48B5A9"))
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvWhichStage.text = spannableString
    }

    /**
     * Registers the error listener, queues the device query message 124 and wires the buttons.
     * Start and pause open the scan screen when Bluetooth is down; the toolbar back button cancels
     * the work and closes at once without Bluetooth, and asks for confirmation with it.
     */
    override fun initListener() {
        super.initView()
        BleController.addBleErrorListener(this)
        mHandler.sendEmptyMessage(124)
        binding.tvStart.setOnClickListener1 {
            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
                return@setOnClickListener1
            }
            startCuring()
        }
        //终止治疗
        binding.ivCureTerminate.setOnClickListener1 { terminateCuringDialog() }
        //暂停治疗or继续治疗
        binding.ivCurePause.setOnClickListener1 {
            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
                return@setOnClickListener1
            }
            if (isPauseCured) {
                startCuring()
            } else {
                pauseCuring()
            }
        }
        ivBack?.setOnClickListener1 {
            if (!BleController.isBleConnected()) {
                stopCuringWork()
                mHandler.sendEmptyMessage(BaseParam.FINISH)
                return@setOnClickListener1
            }
            terminateCuringDialog()
        }
        /*左边电量减*/
        binding.ivCureElectronicMinus.setOnClickListener {
            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
                return@setOnClickListener
            }
            if (!isCuring) {
                ToastUtils.showWarning("亲,暂停状态下您不能调电流哦!")
                return@setOnClickListener
            }
            val planSequenceList = mPlanDetailBean?.templateSequenceNonMedicalList!!
            if (planSequenceList.isEmpty()) return@setOnClickListener
            val stageList = planSequenceList[mSequenceIndex].templateStageNonMedicalList
            if (stageList.isNullOrEmpty()) return@setOnClickListener
            // Only this handler clamps the sequence and stage indexes into range before reading
            // the stage.
            val singleIndex = if (mSequenceIndex >= planSequenceList.size) planSequenceList.size - 1 else mSequenceIndex
            val stageIndex = if (mStageIndex >= planSequenceList[singleIndex].templateStageNonMedicalList!!.size) {
                planSequenceList[singleIndex].templateStageNonMedicalList!!.size - 1
            } else {
                mStageIndex
            }
            val stageBean = planSequenceList[singleIndex].templateStageNonMedicalList!![stageIndex]
            // Steps of 0.5 floored at 0. With the right panel hidden, a double-channel stage
            // lowers both channels together; with it shown, only left changes. isUploadSuccess is
            // cleared only when the value did not hit the floor, e.g. 0.3 - 0.5 is clamped to 0
            // and leaves the flag as it was.
            if (PlanDetailBean.Channel.LEFT.value == stageBean.channel) {
                stageBean.leftElectronic -= 0.5f
                if (stageBean.leftElectronic < 0f) {
                    stageBean.leftElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
            } else if (PlanDetailBean.Channel.RIGHT.value == stageBean.channel) {
                stageBean.rightElectronic -= 0.5f
                if (stageBean.rightElectronic < 0f) {
                    stageBean.rightElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
            } else if (binding.rlCureElectronicRight.visibility == View.GONE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value) {
                stageBean.leftElectronic -= 0.5f
                if (stageBean.leftElectronic < 0f) {
                    stageBean.leftElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
                stageBean.rightElectronic -= 0.5f
                if (stageBean.rightElectronic < 0f) {
                    stageBean.rightElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
            } else if (binding.rlCureElectronicRight.visibility == View.VISIBLE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value) {
                stageBean.leftElectronic -= 0.5f
                if (stageBean.leftElectronic < 0f) {
                    stageBean.leftElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
            }
            // Shows the new values and writes the whole stage to the device.
            setElectronic(stageBean)
        }
        /*左边电量加*/
        binding.ivCureElectronicAdd.setOnClickListener {
            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
                return@setOnClickListener
            }
            if (!isCuring) {
                ToastUtils.showWarning("亲,暂停状态下您不能调电流哦!")
                return@setOnClickListener
            }

            val planSequenceList = mPlanDetailBean?.templateSequenceNonMedicalList!!
            if (planSequenceList.isEmpty()) return@setOnClickListener
            val stageList = planSequenceList[mSequenceIndex].templateStageNonMedicalList
            if (stageList.isNullOrEmpty()) return@setOnClickListener
            val stageBean = planSequenceList[mSequenceIndex].templateStageNonMedicalList!![mStageIndex]
            // Steps of 0.5 up to the plan's maxCurrents; in the single-channel cases a step that
            // would pass the cap is ignored entirely. In the hidden-panel double case each channel
            // is checked on its own, e.g. with maxCurrents 10, left 9.5 and right 10, only left
            // rises to 10.
            if (PlanDetailBean.Channel.LEFT.value == stageBean.channel) {
                if (stageBean.leftElectronic + 0.5f > mPlanDetailBean!!.maxCurrents){
                    return@setOnClickListener
                }
                stageBean.leftElectronic += 0.5f
                if (stageBean.leftElectronic < 0f) {
                    stageBean.leftElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
            } else if (PlanDetailBean.Channel.RIGHT.value == stageBean.channel) {
                if (stageBean.rightElectronic + 0.5f > mPlanDetailBean!!.maxCurrents){
                    return@setOnClickListener
                }
                stageBean.rightElectronic += 0.5f
                if (stageBean.rightElectronic < 0f) {
                    stageBean.rightElectronic = 0f
                } else {
                    stageBean.isUploadSuccess = false
                }
            } else if (binding.rlCureElectronicRight.visibility == View.GONE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value) {
                if (stageBean.leftElectronic + 0.5f <= mPlanDetailBean!!.maxCurrents) {
                    stageBean.leftElectronic += 0.5f
                    stageBean.isUploadSuccess = false
                }
                if (stageBean.rightElectronic + 0.5f <= mPlanDetailBean!!.maxCurrents) {
                    stageBean.rightElectronic += 0.5f
                    stageBean.isUploadSuccess = false
                }
            } else if (binding.rlCureElectronicRight.visibility == View.VISIBLE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value) {
                if (stageBean.leftElectronic + 0.5f <= mPlanDetailBean!!.maxCurrents){
                    stageBean.leftElectronic += 0.5f
                    stageBean.isUploadSuccess = false
                }
            }
            setElectronic(stageBean)
        }
        /*右边电量减*/
        binding.ivCureElectronicMinusRight.setOnClickListener {
            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
                return@setOnClickListener
            }
            if (!isCuring) {
                ToastUtils.showWarning("亲,暂停状态下您不能调电流哦!")
                return@setOnClickListener
            }
            val planSequenceList = mPlanDetailBean?.templateSequenceNonMedicalList!!
            if (planSequenceList.isEmpty()) return@setOnClickListener
            val stageList = planSequenceList[mSequenceIndex].templateStageNonMedicalList
            if (stageList.isNullOrEmpty()) return@setOnClickListener
            val stageBean = planSequenceList[mSequenceIndex].templateStageNonMedicalList!![mStageIndex]
            // Lowers the right value by 0.5 whatever the stage's channel, floored at 0 like the
            // left handler.
            stageBean.rightElectronic -= 0.5f
            if (stageBean.rightElectronic < 0f) {
                stageBean.rightElectronic = 0f
            } else {
                stageBean.isUploadSuccess = false
            }
            setElectronic(stageBean)
        }
        /*右边电量加*/
        binding.ivCureElectronicAddRight.setOnClickListener {
            if (!BleController.isBleConnected()) {
                CommonRouter.startBluetoothScanActivity(this)
                return@setOnClickListener
            }
            if (!isCuring) {
                ToastUtils.showWarning("亲,暂停状态下您不能调电流哦!")
                return@setOnClickListener
            }
            val planSequenceList = mPlanDetailBean?.templateSequenceNonMedicalList!!
            if (planSequenceList.isEmpty()) return@setOnClickListener
            val stageList = planSequenceList[mSequenceIndex].templateStageNonMedicalList
            if (stageList.isNullOrEmpty()) return@setOnClickListener
            val stageBean = planSequenceList[mSequenceIndex].templateStageNonMedicalList!![mStageIndex]
            // Same cap as the left add; the right value is raised whatever the stage's channel.
            if (stageBean.rightElectronic + 0.5f > mPlanDetailBean!!.maxCurrents){
                return@setOnClickListener
            }
            stageBean.rightElectronic += 0.5f
            stageBean.isUploadSuccess = false
            setElectronic(stageBean)
        }
    }

    /**
     * On a failed write the countdown stops and the only choice offered is to close the screens.
     */
    override fun onBleWriteError(error: String) {
        super.onBleWriteError(error)
        stopCuringWork()
        showPopup("设备交互错误，请关闭设备重新连接进行训练。",
            confirmText = "重新连接",
            onConfirmListener = { mHandler.sendEmptyMessage(BaseParam.FINISH) })
    }

    /**
     * Makes the stage current, updates both current boxes and writes the stage to the device with
     * mStageIndex as the index argument. A right-only stage shows its value in the main box and 0
     * in the right box.
     */
    @Suppress("HardCodedStringLiteral", "HardCodedStringLiteral")
    private fun setElectronic(stageBean: TemplateStageNonMedicalBean) {
        mCurrentStageBean = stageBean
        var leftElectronic = 0f
        var rightElectronic = 0f
        when {
            PlanDetailBean.Channel.LEFT.value == stageBean.channel -> {
                leftElectronic = stageBean.leftElectronic
            }
            PlanDetailBean.Channel.RIGHT.value == stageBean.channel -> {
                //单右通道时电流显示在主电流框
                leftElectronic = stageBean.rightElectronic
            }
            PlanDetailBean.Channel.DOUBLE.value == stageBean.channel -> {
                leftElectronic = stageBean.leftElectronic
                rightElectronic = stageBean.rightElectronic
            }
        }
        binding.tvCureElectronic.text = "${leftElectronic}mA"
        binding.tvCureElectronicRight.text = "${rightElectronic}mA"
        writeElectronicData(stageBean, mStageIndex)
    }

    /**
     * 将阶段的电流与波形参数写入设备
     */
    private fun writeElectronicData(stageBean: TemplateStageNonMedicalBean, stageIndex: Int) {
        // Builds one parameter frame with BleOrderUtil.getElectronic, sending any missing keep or
        // down wave value as 0, and writes it.
        val data: ByteArray? = BleOrderUtil.getElectronic(stageBean.upHalfNum,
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
            stageIndex,
            stageBean.stageNum,
            stageBean.keepWaveHz ?: 0,
            stageBean.keepWaveWidth ?: 0,
            stageBean.downWaveHz ?: 0,
            stageBean.downWaveWidth ?: 0)
        BleController.writeData(data)
        // A fresh parameter write re-arms detach handling in handOrder.
        isElectronicDetach = false
    }

    @Suppress("HardCodedStringLiteral")
    private fun terminateCuringDialog() {
        // Confirming stops the work and the device output and closes the screens 300 ms later. For
        // the medical edition with time left it also reports the whole minutes already used.
        showPopup("确定终止治疗吗?", confirmText = "确定",
            onConfirmListener = {
                stopCuringWork()
                BleController.writeData(BleOrderUtil.stopElectronicCured())
                mHandler.sendEmptyMessageDelayed(BaseParam.FINISH,300)
                if (isMedicalEdition && mSurplusSecond > 0) {
                    // Used minutes, e.g. therapyTime 30 and 1000 s left give floor((1800 - 1000) /
                    // 60.0) = 13.
                    val surplusMinute = floor(((mPlanDetailBean?.therapyTime!! * 60) - mSurplusSecond) / 60.0).toInt()
                    // Nothing is sent when less than a full minute has run.
                    if (surplusMinute > 0) {
                        mViewModel.updateMedicalTherapyTempalate(mPlanDetailBean!!.id,surplusMinute)
                    }
                }
            })
    }

    /*上传执行单数据到计划*/
    @Suppress("HardCodedStringLiteral")
    private fun uploadPlanData() {
        // Runs only once no time remains; it is called from the finish path in onTick and from the
        // retry prompts in initData. The medical edition sends the plan with start and end times
        // and the DateUtil duration; otherwise a training record with the device id saved under
        // EXTRA_BLUETOOTH_DEVICE, which may be null. Results arrive through planLiveData or
        // uploadTrainRecordLiveData.
        if (mSurplusSecond > 0) return
        val startTime = DateUtil.getFormatTimeStr(mPlanStartTime)
        val endTime: String = DateUtil.getCurrentTime()
        if (isMedicalEdition) {
            val todayTherapyTime  = DateUtil.getDuration(startTime,endTime)
            mViewModel.uploadPlanData(mPlanUid,startTime, endTime, mPlanDetailBean!!, todayTherapyTime)
        } else {
            val saveDeviceBean =  MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
            mViewModel.uploadTrainRecord(startTime, endTime, mPlanDetailBean!!, saveDeviceBean?.deviceId)
        }
    }

    private fun updateDeviceInfo(){
        // Collects run and phone details keyed by mPlanUid; firmwareVersion comes from the cached
        // HARDWARE_INFO bean or is empty, and deviceId is left out when BleController returns an
        // empty string.
        val hardwareBean =  MMKVUtil.getParcelable("HARDWARE_INFO", HardwareBean::class.java)
        val deviceId =  BleController.getDeviceId()
        val brand = android.os.Build.BRAND
        val model = android.os.Build.MODEL
        val map = HashMap<String, String>()
        map["execId"] = mPlanUid
        map["itemId"] = mPlanDetailBean?.itemId ?: ""
        map["phoneSystem"] = "Android"
        map["phoneSystemVer"] = android.os.Build.VERSION.RELEASE
        map["appVersion"] = AppUtil.getVersionName(this)
        map["firmwareVersion"] = hardwareBean?.firmwareVersion ?: ""
        if (deviceId != ""){
            map["deviceId"] = deviceId
        }
        map["brand"] = brand
        map["model"] = model
        mViewModel.uploadTherapyUseDeviceInfo(map)
    }
    @Suppress("HardCodedStringLiteral")
    private fun curedCompleteDialog() {
        // Shown after a successful upload. The dialog ignores back and outside touches, so its
        // confirm button is the only way on; for the training edition a plan with an itemId opens
        // the exception form before the screens close.
        binding.ivCurePause.setImageResource(R.mipmap.cure_start)
        curingResult(true, "恭喜您治疗已完成")
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                null, "恭喜您治疗已完成",
                null,
                resources.getString(R.string.xpopup_ok),
                {
                    if (isMedicalEdition){
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
                    }else{
                        //如果方案绑定了项目id，跳转到异常填写页面
                        if (mPlanDetailBean?.itemId != null){
                            HealthRouter.startExceptionWriteActivity(mPlanDetailBean!!)
                        }
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
                    }
                },
                null,
                true,
            ).apply { this.contentTextView.textSize = 13.5f }.show()
    }

    /**
     * 主动暂停
     */
    private fun pauseCuring() {
        // Sends the pause command and cancels the work; mSurplusSecond and the cursor stay, so
        // startCuring resumes from them.
        isPauseCured = true
        BleController.writeData(BleOrderUtil.pauseElectronicCuring())
        binding.ivCurePause.setImageResource(R.mipmap.cure_start)
        stopCuringWork()
    }

    /**
     * 主动开始
     */
    private fun startCuring() {
        // When parameters must be rewritten, the stage is written first and the start command
        // follows 80 ms later through message 123, as a separate write; otherwise the start
        // command goes out at once. Either way the work is started again.
        isPauseCured = false
        binding.ivCurePause.setImageResource(R.mipmap.cure_pause)
        if (isNeedSetElectronic){
            isNeedSetElectronic = false
            mCurrentStageBean?.let { setElectronic(it) }
            mHandler.sendEmptyMessageDelayed(123,80L)
        }else{
            BleController.writeData(BleOrderUtil.startElectronicCure())
        }
        startCuringWork()
    }

    override fun initData() {
        // Stops early without a plan, as initView does. The connection observer is registered
        // forever and removed in onDestroy; every emission runs checkBleConnectDialog.
        if (mPlanDetailBean == null) return
        LiveDataManger.bleConnectLiveData.observeForever(mCheckBleConnectObserver)
        mTotalSecond = mPlanDetailBean?.therapyTime!! * 60
        mViewModel.stageLiveData.removeObservers(this)
        mStageStartTime = System.currentTimeMillis()
        mViewModel.stageLiveData.observe(this) { }
        // Both upload results lead to the same choices: success opens the completion dialog,
        // failure offers a retry through uploadPlanData or closing.
        mViewModel.planLiveData.observe(this) { isSuccess: Boolean ->
            if (isSuccess) {
                curedCompleteDialog()
            } else {
                showPopup("但是上传方案数据失败,点击确认后重新上传数据",
                    title = "恭喜您治疗完成",
                    onConfirmListener = {
                        uploadPlanData()
                    }, onCancelListener = {
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
                    }
                )
            }
        }
        mViewModel.uploadTrainRecordLiveData.observe(this) { isSuccess: Boolean ->
            if (isSuccess) {
                curedCompleteDialog()
            } else {
                showPopup("但是上传方案数据失败,点击确认后重新上传数据",
                    title = "恭喜您治疗完成",
                    onConfirmListener = {
                        uploadPlanData()
                    }, onCancelListener = {
                        mHandler.sendEmptyMessage(BaseParam.FINISH)
                    })
            }
        }
        // Posted with zero delay, so the first startCuringWork runs on the main looper after this
        // method returns, not inside it.
        mHandler.sendEmptyMessageDelayed(122,0)
        mViewModel.uploadTherapyUseDeviceInfo.observe(this){
            if (it){
                isUpdatedDeviceInfo = true
            }
        }
    }

    /**
     * Main-looper handler for the numbered messages; onDestroy removes all of its pending
     * messages.
     */
    private val mHandler = MyHandler()

    override fun onFirmwareUpgrade(bytes: ByteArray) {
        super.onFirmwareUpgrade(bytes)
    }

    override fun onDeviceBricked() {
        super.onDeviceBricked()
    }
    /**
     * 处理错误码，上传错误状态
     */
    @Suppress("HardCodedStringLiteral")
    internal fun handOrder(data: MutableList<Byte>) {
        // A frame longer than four bytes with 0x88 at index 3 and 1 or 2 at index 4 is handled as
        // a left or right electrode detach. Once per detach it stops the work, pauses, posts a
        // notification and asks to continue; continuing rewrites the stage parameters before
        // restarting. A frame with 0x9a at index 3 carries the battery level at index 4.
        if (data.size > 4 && data[3] == 0x88.toByte() && (data[4] == 0x01.toByte() || data[4] == 0x02.toByte())) {
            if (isElectronicDetach) return
            isElectronicDetach = true
            stopCuringWork()
            var electronic = ""
            when {
                data[4] == 0x01.toByte() -> {
                    electronic = "左"
                }
                data[4] == 0x02.toByte() -> {
                    electronic = "右"

                }
            }
            pauseCuring()
            curingResult(false, "${electronic}电极片已脱离")
            showPopup(
                content = "${electronic}电极片已脱离",
                onConfirmListener = {
                    isNeedSetElectronic = true
                    startCuring()
                },
            )
        }else if (data.size > 4 && data[3] ==  0x9a.toByte()) {
            // Masking with 0xff reads the byte as unsigned, e.g. byte -1 gives 255 rather than -1.
            val batteryVolume = data[4].toInt() and 0xff
            Log.i("batteryVolumn", "curing 电量：$batteryVolume")
            binding.tvBatteryVolume.text = "电量${batteryVolume}%"
        }
    }

    /**
     * Runs on every connection emission with isCommit false. When disconnected it marks the stage
     * for rewriting and, only on the first disconnected emission after a connection, pauses,
     * notifies and offers the scan screen or closing; with isCommit true it only offers the scan
     * screen. When connected it clears the notification and popup, registers the notify callback,
     * cancels work named CURING_WORK_RESULT_TAG and, after a disconnect, offers to continue.
     * Returns whether Bluetooth is connected.
     */
    private fun checkBleConnectDialog(isCommit: Boolean = false): Boolean {
        if (!BleController.isBleConnected()) {
            isNeedSetElectronic = true
            if (isCommit) {
                showPopup("蓝牙连接已断开!\n是否重新连接？", onConfirmListener = {
                    CommonRouter.startBluetoothScanActivity(this)
                })
                return false
            } else if (!isUnConnectBle) {
                isUnConnectBle = true
                pauseCuring()
                curingResult(false, "蓝牙连接已断开!")
                showPopup("蓝牙连接已断开!\n是否重新连接?", onConfirmListener = {
                    CommonRouter.startBluetoothScanActivity(this)
                }, onCancelListener = {
                    stopCuringWork()
                    mHandler.sendEmptyMessage(BaseParam.FINISH)
                })
            }
            return false
        } else {
            CuringResultNotify.cancelNotify()
            hideDialogPopup()
            BleController.setNotify(simpleNotifyCallback)
            WorkManager.getInstance(applicationContext).cancelUniqueWork("CURING_WORK_RESULT_TAG")
            if (isUnConnectBle) {
                isUnConnectBle = false
                showPopup("已为您自动连接上蓝牙", onConfirmListener = {
                    isNeedSetElectronic = true
                    startCuring()
                })
            }
        }
        return true
    }

    /**
     * Inner class so messages can call this activity's methods; bound to the main looper, so every
     * message runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private inner class MyHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 122 starts the countdown work, 123 clears the detach flag and sends the start
            // command, and 124 queries the device. BaseParam.FINISH closes this screen together with the
            // screens below it: three for the medical edition, two otherwise. The medical edition
            // first posts a RecoveryPlanEvent.
            when(msg.what) {
                122 -> { startCuringWork() }
                123 -> {
                    isElectronicDetach = false
                    BleController.writeData(BleOrderUtil.startElectronicCure())

                }
                124 -> { BleController.writeData(BleOrderUtil.electronicSize) }
                BaseParam.FINISH ->{
                    // A FINISH that arrives after destruction is ignored, so it does not close
                    // other screens.
                    if (isDestroyed) return
                    if (isMedicalEdition){
                        EventBus.getDefault().post(RecoveryPlanEvent(true))
                        AppManager.getInstance().finishActivity()
                        AppManager.getInstance().finishActivity()
                        AppManager.getInstance().finishActivity()
                    }else{
                        AppManager.getInstance().finishActivity()
                        AppManager.getInstance().finishActivity()
                    }
                }
            }
        }
    }
    /* ---------------------------------------- 设备状态监听 ---------------------------------------- */

    /**
     * 检测蓝牙是否连接
     */
    private val mCheckBleConnectObserver = Observer<BleDevice> { checkBleConnectDialog() }

    /**
     * Registered with BleController each time the connection is seen as up. Each frame is copied
     * into a list and handled on the main thread through lifecycleScope, so frames that arrive
     * after destruction are not handled.
     */
    private val simpleNotifyCallback = object : BleController.BleSimpleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            lifecycleScope.launch(Dispatchers.Main) {
                handOrder(data.toMutableList())
            }
        }
    }

    /**
     * 生命周期管理
     */
    override fun onDestroy() {
        // Releases what this screen registered: the connection observer, the BleController
        // callbacks, pending handler messages, the work and its observer, and the error listener.
        super.onDestroy()
        LiveDataManger.bleConnectLiveData.removeObserver(mCheckBleConnectObserver)
        BleController.onDestroy()
        BleController.removeTailNotifyCallback()
        // An unfinished training run is still recorded when more than 60 s ran and more than 10 s
        // remained, e.g. a total of 1800 with 1000 left gives 800 s run. The static TrainVM call
        // is used here rather than mViewModel.
        if (!isMedicalEdition && (mTotalSecond - mSurplusSecond) > 60 && mSurplusSecond > 10){
            val saveDeviceBean =  MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
            val startTime = DateUtil.getFormatTimeStr(mPlanStartTime)
            val endTime: String = DateUtil.getCurrentTime()
            TrainVM.uploadTrainRecordNoDone(startTime, endTime, mPlanDetailBean!!, saveDeviceBean?.deviceId)
        }
        LogUtil.d("--------${getClassName()}---onDestroy")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mHandler.removeCallbacksAndMessages(null)
        stopCuringWork()
        mRemoveWorkObserver?.invoke()
        mRemoveWorkObserver = null
        BleController.removeBleErrorListener(this)
    }

    /**
     * 系统返回监听
     */
    @Suppress("HardCodedStringLiteral", "HardCodedStringLiteral")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events within 300 ms of the previous one are consumed and ignored. Back follows the
        // same rules as the toolbar back button; other keys go to the default handling.
        if (isFastClick(300)) {
            return true
        }
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (!BleController.isBleConnected()) {
                    stopCuringWork()
                    mHandler.sendEmptyMessage(BaseParam.FINISH)
                    return true
                }
                terminateCuringDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}

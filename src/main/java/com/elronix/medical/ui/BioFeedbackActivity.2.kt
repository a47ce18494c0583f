package com.elronix.medical.ui

import android.app.AlertDialog
import android.view.View
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.base.util.setOnClickListener1
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.event.PhoneStateEvent
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.SunStage
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.Job
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.floor

class BioFeedbackActivity : BaseActivity<TrainVM>(), CustomAdapt, BleController.BleErrorListener {

    var mPlanDetailBean: PlanDetailBean? = null
    private var isInterrupt: Boolean = false
    private var sunStage: SunStage? = null

    /**
     * 当前采集阶段
     */
    private var mCurrentStageBean: TemplateStageNonMedicalBean? = null
    private var isCollect: Boolean = false
    private var isElectronicCuring: Boolean = false
    var isMedicalEdition: Boolean = false
    private var mSurplusSecond: Int = 0
    private var countDownPrepare: Job? = null
    private var isBioFeedback = false
    private var isCurrentTriggerStimulate:Boolean = false
    private val mHandler = MyHandler()

    override fun initListener() {
        super.initListener()
        mHandler.sendEmptyMessage(108)
        mHandler.sendEmptyMessageDelayed(123, 300)
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        BleController.addBleErrorListener(this)
        binding.tvStart.setOnClickListener1 {
            if (!checkBleConnectDialog()) return@setOnClickListener1
            checkBleConnectDialog(true)
            mHandler.sendEmptyMessage(103)
            // Hiding the start button after a successful connection check keeps a second tap from
            // starting another countdown.
            it.visibility = View.INVISIBLE
            countDownPrepare()
            updateDeviceInfo()
        }
        binding.tvReset.setOnClickListener1 {
            if (!checkBleConnectDialog()) return@setOnClickListener1
            collectionMaxMinValueJob()
        }
        ivBack?.setOnClickListener1 {
            showPopup("确认退出?", onConfirm = {
                destroy_2()
                (mHandler).sendEmptyMessage(123434)
                if (isMedicalEdition && mSurplusSecond > 0) {
                    val currentMinute =
                        floor((mPlanDetailBean?.therapyTime!! * 60 - mSurplusSecond)/ 60.0).toInt()
                    // Progress is reported only after at least one full minute. A session under 60
                    // s records nothing.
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
            // Branching depends on the button text matching these exact strings, including the
            // inner space. The resume branch resets the text to "暂 停".
            if (binding.tvPause.text == "暂 停") {
                LogUtil.d("biofeedback==  去暂停 ")
                pauseBioFeedback()
            } else if (binding.tvPause.text == "继 续") {
                LogUtil.d("biofeedback== 去继续")
                binding.tvPause.text = "暂 停"
                // During biofeedback, resuming re-enables collection. During electronic curing,
                // the start command is resent instead.
                if (isBioFeedback) {
                    isCollect = true
                } else if (isElectronicCuring) {
                    BleController.writeData(BleOrderUtil.startElectronicCure())
                }
                resumeStageCountDown()
                // With a SunStage, the next step depends on whether the triggered stimulation was
                // running. If it was, stimulation and its timer restart; otherwise collection
                // resumes.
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
                destroy_2()
                (mHandler).sendEmptyMessage(123434)
            }, title = "提示")
        }

        binding.ibBioElectricityAdd.setOnClickListener {
            if (!checkBleConnectDialog()) return@setOnClickListener
            // Current buttons do nothing until a stage is loaded. The `!!` at the write relies on
            // this check.
            if (mCurrentStageBean == null) return@setOnClickListener
            var currentElectronic_left = mCurrentStageBean?.leftElectronic ?: 0f
            var currentElectronic_right = mCurrentStageBean?.rightElectronic ?: 0f
            val maxValue =
                mPlanDetailBean?.maxCurrents ?: 50
            // Channel 1 changes only the left current and channel 2 only the right. Any other
            // value changes both together.
            if (mCurrentStageBean?.channel == 1.toByte()) {
                currentElectronic_left += 0.5f
            } else {
                if (mCurrentStageBean?.channel != 2.toByte())
                    currentElectronic_left += 0.5f
                currentElectronic_right += 0.5f
            }
            // Both sides are capped at the plan's maxCurrents, or 50 when there is no plan. With a
            // cap of 50, a step from 49.5 lands on 50.0 and further presses stay there.
            currentElectronic_left = if (currentElectronic_left > maxValue.toFloat())
                maxValue.toFloat()
            else currentElectronic_left
            currentElectronic_right = if (currentElectronic_right > maxValue.toFloat())
                maxValue.toFloat()
            else currentElectronic_right


            // The label follows the channel's own side: right for channel 2, left otherwise. Under
            // dual channel, the left value stands for both.
            if (mCurrentStageBean?.channel == 2.toByte()) {
                binding.tvBioElectricity.text = "${currentElectronic_right}mA"
            } else {
                binding.tvBioElectricity.text = "${currentElectronic_left}mA"
            }
            mCurrentStageBean?.leftElectronic = currentElectronic_left
            mCurrentStageBean?.rightElectronic = currentElectronic_right
            // The stage bean is updated before writing, so the sent command carries the new
            // currents.
            writeChangeElectricity(mCurrentStageBean!!)
        }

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
            // Currents never go below 0. A press at 0.0 leaves 0.0 and still resends the command.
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

    override fun onBleWriteError(error: String) {
        // A failed write pauses training before the popup. Confirming leaves the screen instead of
        // retrying.
        pauseBioFeedback()
        showPopup("设备交互错误，请关闭设备重新连接进行训练。",
            onConfirm = { destroy_2() ;(mHandler).sendEmptyMessage(123434)}, confirmText = "重新连接")
    }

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

    override fun onStop() {
        super.onStop()
        // isInterrupt stops a second pause and dialog while one is already showing. It is set only
        // after showInterruptDialog, because that method returns early when the flag is already
        // true.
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
                // A RINGING followed by OFFHOOK within one call produces only one dialog.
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

    private fun showInterruptDialog(message: String) {
        // This guard makes the call a no-op once an interruption is active. Callers must show the
        // dialog before setting the flag.
        if (isInterrupt) return

        val messageDialog = AlertDialog.Builder(this)
            .setTitle(message)
            .setPositiveButton("继续") { dialog, _ ->
                dialog.dismiss()
                resumeBioFeedback()
                // The flag is cleared only through the dialog button. Outside-touch cancel is
                // disabled so that this path cannot be skipped.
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
                // A delay of 0 puts message 103 on the queue, so it is handled after this click
                // callback returns.
                mHandler.sendEmptyMessageDelayed(103, 0)
                resumeBioFeedback()
                isInterrupt = false
            }
            .create()
        messageDialog.setCanceledOnTouchOutside(false)
        messageDialog.show()
    }

}

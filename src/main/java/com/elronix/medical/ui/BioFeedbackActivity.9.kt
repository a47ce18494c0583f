package com.elronix.medical.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.base.app.AppManager
import com.base.event.RecoveryPlanEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.utils.MMkvHelper
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.elronix.medical.BuildConfig
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.utils.MedicalToastUtils
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

class BioFeedbackActivity : BaseActivity<TrainVM>(), CustomAdapt, BleController.BleErrorListener {

    /**
     * 当前主动收缩值
     */
    private var currentTrainSingleTensity = 0f

    /***当前训练强度值*/
    private var currentTrainTensity = 0f

    /**
     * 是否收到异常指令
     */
    private var isTrainException = false

    /**
     * 训练当前组有效有姿势标志
     */
    private var isTrainValidPose = false

    //肌电值集合
    private val lcPeriodPointsArray = arrayListOf<Float>()

    //最小值
    private var lcMinValue = 0f

    //最大值
    private var lcMaxValue = 0f

    //最小值
    private var mAbdominalMinValue = 0f

    //最大值
    private var mAbdominalMaxValue = 0f

    //最小值
    private var mPepicMinValue = 0f

    //最大值
    private var mPepicMaxValue = 0f

    private var lcJob: Job? = null

    private val mHandler = MyHandler()

    /**
     * 当前是否处于触发性刺激阶段
     */
    private var isCurrentTriggerStimulate: Boolean = false

    /**
     * 是否是暂停
     */
    private var isInterrupt = false


    private val mSimpleNotifyCallback = SimpleNotifyCallback()

    /**
     * 是否已经收到了生物反馈数据
     */
    private var isReceiveBioFeedback = false

    @JvmField
    var isMedicalEdition = false

    @JvmField
    var mPlanDetailBean: PlanDetailBean? = null

    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getTitlebar(): View? = null

    override fun getBackView(): View? = null


    override fun initData() {
        var min = MMkvHelper.getInstance().mAbdominalMinVal
        var max = MMkvHelper.getInstance().mAbdominalMaxVal
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            if (checkValues(min!!.toFloat(), max!!.toFloat())) {
                mAbdominalMaxValue = max!!.toFloat()
                mAbdominalMinValue = min!!.toFloat()
                if (BuildConfig.DEBUG)
                    MedicalToastUtils.show(
                        "读取缓存的腹部肌设置最小值是：${mAbdominalMinValue} " +
                                "最大值是：${mAbdominalMaxValue}"
                    )
            } else {
                // A stored pair that exists but fails checkValues is replaced by the 0..10
                // defaults and the user is shown a tip. A missing pair falls back to the same
                // defaults with no tip.
                mAbdominalMinValue = 0.0f
                mAbdominalMaxValue = 10.0f
                MedicalToastUtils.show(R.string.tcode_pelvic_min_tips2)
            }
        } else {
            mAbdominalMinValue = 0.0f
            mAbdominalMaxValue = 10.0f
        }

        min = MMkvHelper.getInstance().mPelvicMinVal
        max = MMkvHelper.getInstance().mPelvicMaxVal
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            if (BuildConfig.DEBUG)
                MedicalToastUtils.show(
                    "读取缓存的盆底肌设置最小值是：${min} 最大值是：${max}"
                )

            // The pelvic values are toasted in debug builds before validation, so the toast can
            // show a pair that is about to be rejected.
            if (checkValues(min!!.toFloat(), max!!.toFloat())) {
                mPepicMinValue = min!!.toFloat()
                mPepicMaxValue = max!!.toFloat()
            } else {
                mPepicMinValue = 0.0f
                mPepicMaxValue = 10.0f
                MedicalToastUtils.show(R.string.tcode_pelvic_min_tips2)
            }
        } else {
            mPepicMinValue = 0.0f
            mPepicMaxValue = 10.0f
        }

        //开启通知
        BleController.setNotify(mSimpleNotifyCallback)
        // btn3 only re-registers the same notify callback, the same as message 108 does.
        binding.btn3.setOnClickListener {
            BleController.setNotify(mSimpleNotifyCallback)
        }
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
        // Accepts a stored calibration only when max is 5..60, min is 0..15 and the span is at
        // least 4. For example, min 2 and max 8 passes, but min 3 and max 6 fails because the span
        // is only 3.
        return maxValue in 5.0f..60.0f &&
                minValue in 0.0f..15.0f &&
                (maxValue != minValue) &&
                (maxValue - minValue >= 4)
    }

    @Synchronized
    private fun collectionMaxMinValueJob() {
        // The previous collector is cancelled first, so repeated 105 messages never leave two
        // loops widening the same min/max.
        lcJob?.cancel()
        lcJob = Job()
        lifecycleScope.launch(lcJob!!) {
            while (true) {
                delay(1000)
                // lifecycleScope is cancelled on destroy anyway; this check also stops the loop if
                // the delay returns after the activity is already destroyed.
                if (isDestroyed) return@launch

                if (lcPeriodPointsArray.isNotEmpty()) {
                    // The range only ever widens. For example, with a stored max of 10 and a
                    // sample peak of 12, the max becomes 12, and a later peak of 9 leaves it at
                    // 12.
                    val max = lcPeriodPointsArray.maxOrNull() ?: 0f
                    val min = lcPeriodPointsArray.minOrNull() ?: 0f
                    // Curing index 0 updates the abdominal range, and 1 or 2 update the pelvic
                    // range. Any other index collects samples but changes neither range.
                    if (BaseParam.getCuringIndex() == 0) {
                        if (max > mAbdominalMaxValue) {
                            mAbdominalMaxValue = max
                            // The loop runs on lifecycleScope, but the labels are updated through
                            // the main-looper handler. Each changed bound posts its own refresh.
                            mHandler.post { updateAbdominalMaxMinValue(mAbdominalMaxValue, mAbdominalMinValue) }
                        }
                        if (min < mAbdominalMinValue) {
                            mAbdominalMinValue = min
                            mHandler.post { updateAbdominalMaxMinValue(mAbdominalMaxValue, mAbdominalMinValue) }
                        }
                    } else if (BaseParam.getCuringIndex() == 1 || BaseParam.getCuringIndex() == 2) {
                        if (max > mPepicMaxValue) {
                            mPepicMaxValue = max
                            mHandler.post { updatePelvicMaxMinValue(mPepicMaxValue, mPepicMinValue) }
                        }
                        if (min < mPepicMinValue) {
                            mPepicMinValue = min
                            mHandler.post { updatePelvicMaxMinValue(mPepicMaxValue, mPepicMinValue) }
                        }
                    }
                }
            }
        }
    }


    private inner class MyHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // The message codes are the contract with whoever sends to mHandler. 103 and 101 set
            // curing before writing the start command, and 102 and 100 clear it before writing the
            // stop command.
            when (msg.what) {
                //腹监测最大最小值
                105 -> {
                    if (isDestroyed) return
                    collectionMaxMinValueJob()
                }
                103 -> {
                    BaseParam.setCuring(true)
                    isReceiveBioFeedback = false
                    BleController.writeData(BleOrderUtil.startBioFeedback())
                }
                102 -> {
                    BaseParam.setCuring(false)
                    BleController.writeData(BleOrderUtil.stopBioFeedback())
                }
                101 -> {
                    BaseParam.setCuring(true)
                    BleController.writeData(BleOrderUtil.startElectronicCure())
                }
                100 -> {
                    BaseParam.setCuring(false)
                    BleController.writeData(BleOrderUtil.stopElectronicCured())
                }
                //获取电刺激大小
                123 -> {
                    BleController.writeData(BleOrderUtil.getElectronicSize())
                }
                //开启通知
                108 -> {
                    BleController.setNotify(mSimpleNotifyCallback)
                }
                /**
                 * 恢复生物反馈模式
                 */
                107 -> {
                    resumeBioFeedback()
                }
                //写入蓝牙数据
                124 -> {
                    // obj must be a ByteArray. Any other payload throws ClassCastException on the
                    // main thread.
                    val array = msg.obj as ByteArray
                    BleController.writeData(array)
                }
                //未收到生物反馈数据时重新开启
                112 -> {
                    if (isDestroyed) return
                    // This is a watchdog for a start command that got no answer. 103 clears
                    // isReceiveBioFeedback before sending start, so 112 resends only if no data
                    // has arrived since then.
                    if (isReceiveBioFeedback) {
                        return
                    }
                    BleController.writeData(BleOrderUtil.startBioFeedback())   //开始生物反馈
                }
                //训练结束，关闭页面
                123434 -> {
                    if (isDestroyed) return
                    // The number of finishActivity calls decides how many screens are popped. The
                    // medical edition pops two, or three when feedbackCode is "11", and posts
                    // RecoveryPlanEvent first so listeners see it before the pages close.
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


                // The no-data check is skipped during a trigger stimulation and while the pause
                // button shows the resume text, so an intended gap is never reported as a fault.
                113 -> { //反馈异常检测，触发性刺激期间不处理
                    if (isCurrentTriggerStimulate) return
                    //用户当前是否是暂停状态
                    if (binding.tvPause.text == "继 续") return

                    // An empty sample list at check time is taken as lost feedback. Training is
                    // paused, the dialog is shown, and isInterrupt is set so the later resume can
                    // tell this pause apart.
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

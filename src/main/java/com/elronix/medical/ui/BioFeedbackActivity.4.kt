package com.elronix.medical.ui

import android.util.Log
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.elronix.medical.bean.BioChartPoint
import com.elronix.medical.bean.FeedbackMaxMinValueModel
import com.elronix.medical.bean.SunStage
import com.elronix.medical.reposity.XL_Filter
import com.elronix.medical.view_model.TrainVM
import kotlinx.coroutines.Job
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Timer

class BioFeedbackActivity : BaseActivity<TrainVM>(), BleController.BleErrorListener,
    CustomAdapt {

    private val kChartLineLowerRate = 0.8f
    private val lcPeriodPointsArray = arrayListOf<Float>() //单次阶段采集的点数
    private val rcPeriodPointsArray = arrayListOf<Float>() //单次阶段采集的点数
    private var sunStage: SunStage? = null
    private var pointsPerSecond = 0  // 每秒点的个数
    private var triggerPointsOffset = 0// 触发周期的点偏移
    private var triggeredStimulate = false  // 是否已触发
    private var isCurrentTriggerStimulate = false  // 是否处于触发刺激中

    private var triggerPointsCount = 0  // 触发的时候点数
    private var triggerTimer: Timer? = null
    private var triggerSecondCount = 0  // 触发计时秒数
    private var isReceiveBioFeedback = false  // 是否接收到过生物反馈数据

    var currentOperateType = 0  // 当前操作阶段

    var isCollect = false
    private var mCuringCountDownJob: Job? = null

    private var lcMin = -1f
    private var lcMax = 0f
    private var rcMin = -1f
    private var rcMax = 0f

    private val prePelvicChartMaxValue = 100f
    private var prePelvicChartMinValue = 0f
    private val preAbdominalChartMaxValue = 100f
    private var preAbdominalChartMinValue = 0f

    private var producteCode: String? = null
    private val pointInterval = 10
    private var thresholdHeight = 0f
    private val tryThresholdRecordArray = arrayListOf<Float>()

    private var leftPointIndex = 0
    private var rightPointIndex = 0

    private lateinit var maxMinValueModel: FeedbackMaxMinValueModel

    fun handOrder(data: List<Byte>) {
        /*接收采集到的点 盆底肌点*/
        if (data.size > 4 && data[3] == 0x91.toByte()) {
            // A frame shorter than 10 bytes is dropped whole, with no partial read.
            if (data.size < 10)               return

            val pointArray = ArrayList<Float>(5)
            // Each 0x91/0x92 frame carries five 16-bit big-endian samples at bytes 4..13, high
            // byte first. For example, bytes 0x01 0x2C give 300.
            for (i in 0..4) {
                val percent = (data[4 + i * 2].toInt() and 0xFF)
                val point = (percent.shl(8) or (data[5 + i * 2].toInt() and 0xFF)).toFloat()
                if ("SXL-J6" == producteCode) {
                    LogUtil.d("手持机型号  O型")
                    val filter = XL_Filter.updateLeft(point.toInt())
                    // On the "SXL-J6" model every sample still goes through the filter, so its
                    // state stays continuous, but only one sample in pointInterval (10) is
                    // plotted. That means a frame can add zero or one point instead of five.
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
                    // On other models the raw value is divided by 10 and capped at 999. For
                    // example, raw 12345 gives 1234.5, which is stored as 999.
                    val point1 = point / 10
                    if (point1 > 999) {
                        pointArray.add(999f)
                    } else {
                        pointArray.add(point1)
                    }
                }
            }
            handleLeftChannelPoints(pointArray)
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
                    vv = XL_Filter.updateRight(point.toInt())

                    // The right channel keeps its own index, so left and right decimate
                    // independently.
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
            handleRightChannelPoints(pointArray)
        }
        /*电极片脱落*/
        else if (data.size > 4 && data[3] == 0x88.toByte() && (data[4] == 0x01.toByte() || data[4] == 0x02.toByte())) {
            // The countdown job is cancelled before the popup, so it cannot keep running while the
            // screen is closing after electrode loss.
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
            val volume = data[4].toInt() and 0xFF
            getBinding().tvBatteryVolume.text = "电量 $volume%"
        }
        /*标记已收到生物反馈*/
        else if (data.size > 4 && data[3] == 0x89.toByte()) {
            isReceiveBioFeedback = true
        }
    }

    private fun handleLeftChannelPoints(pointsArray: ArrayList<Float>) {
        when (currentOperateType) {
            1 -> return
            2, 3 -> {
                if (!isCollect) {
                    return
                }
                lcPeriodPointsArray.addAll(pointsArray)
                // Once the collected points pass the chart capacity, the buffer restarts with only
                // the latest frame and the chart is cleared. The display then scrolls in pages
                // instead of sliding.
                if (lcPeriodPointsArray.size > getBinding().bioChartView.maxPoints) {
                    lcPeriodPointsArray.clear()
                    lcPeriodPointsArray.addAll(pointsArray)
                    getBinding().bioChartView.removePreviousData() // 清空
                    // In type 3 the adjustment runs only at each page rollover, and only from the
                    // left channel.
                    if (currentOperateType == 3) {
                        pelvicAdjustAction()
                    }
                }
                val pelvicPointsArray = ArrayList<BioChartPoint>(lcPeriodPointsArray.size)
                for ((index, point) in lcPeriodPointsArray.withIndex()) {
                    // !!! 左侧数据
                    var point = point

                    // -1 marks "no minimum yet", so the first sample seeds lcMin. lcMax starts at
                    // 0 and only grows.
                    if (lcMin == -1f) {
                        lcMin = point
                    } else if (point < lcMin) {
                        lcMin = point
                    }
                    if (point > lcMax) {
                        lcMax = point
                    }

                    // Min and max are recorded before this clamp, so the max text can show values
                    // above 100 while the plotted line is capped.
                    if (point > prePelvicChartMaxValue) {
                        point = prePelvicChartMaxValue
                    }

                    var chartHeightValue = (prePelvicChartMaxValue - prePelvicChartMinValue)
                    if (chartHeightValue == 0f) {
                        chartHeightValue = 1f
                    }
                    // This maps the value onto a 0-100 scale of the chart range. For example, with
                    // min 0 and max 100, 42 stays 42. A zero-height range is treated as 1 to avoid
                    // dividing by zero.
                    point = (point - prePelvicChartMinValue) / (chartHeightValue / 100f)
                    pelvicPointsArray.add(BioChartPoint(index, point))
                }
                LogUtil.d("----设置的count------maxpoints=" + getBinding().bioChartView.maxPoints + "--")
                LogUtil.d("----设置的count------points Count=" + pelvicPointsArray.size + "--")
                getBinding().bioChartView.setPelvicPointsArray(pelvicPointsArray)
                // The real-time text shows only the first sample of the frame. On "SXL-J6" frames
                // that decimate to no points, this index would have nothing to read.
                getBinding().tvPelvicRealNum.text = "盆底肌实时值：" + "%.1f".format(pointsArray[0])
                getBinding().tvPelvicMaxminNum.text =
                    "max:" + "%.1f".format(lcMax) + "  min:" + "%.1f".format(
                        lcMin
                    )
            }
            4 -> {
                if (!isCollect) {
                    return
                }
                lcPeriodPointsArray.addAll(pointsArray)
                val pelvicPointsArray = ArrayList<BioChartPoint>(lcPeriodPointsArray.size)
                for ((index, point) in lcPeriodPointsArray.withIndex()) {

                    // !!! 左侧数据
                    var point = point
                    // In type 4 values are clamped on both sides to the model's range, then scaled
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
                    point = (point - maxMinValueModel.chartPelvicMin) / (chartHeightValue / 100f)
                    point = point * kChartLineLowerRate
                    // Points after the trigger moment are shifted by triggerPointsOffset, which
                    // leaves a gap on the x-axis for the stimulation period.
                    pelvicPointsArray.add(
                        BioChartPoint(
                            if (index >= triggerPointsCount) index + triggerPointsOffset else index,
                            point
                        )
                    )
                }
                getBinding().bioChartView.setPelvicPointsArray(pelvicPointsArray)
                getBinding().tvPelvicRealNum.text = "盆底肌实时值：" + "%.1f".format(pointsArray[0])

                // The trigger check runs only on the frame where the buffer size equals
                // triggerPointsCount exactly. If a frame carries the size past that value without
                // landing on it, the check never fires.
                if (sunStage != null && lcPeriodPointsArray.size == triggerPointsCount) {
                    val originalLCCollectPoints = ArrayList(lcPeriodPointsArray)
                    val pointsCount = originalLCCollectPoints.size
                    // 最近一秒内的点，不足一秒时取全部
                    val secondPointsCount = minOf(pointsPerSecond, pointsCount)
                    val secondPoints =
                        originalLCCollectPoints.subList(pointsCount - secondPointsCount,
                            pointsCount)
                    val maxPoint = secondPoints.maxOrNull()
                    // Each check records that window's peak, or 0 if the window is empty.
                    tryThresholdRecordArray.add(maxPoint ?: 0f)
                    var isStimulate = false
                    for (point in secondPoints) {
                        if (point > thresholdHeight) {
                            isStimulate = true
                            break
                        }
                    }
                    // In adjust stages, stimulation starts when any sample passes the threshold.
                    // In other stages, it starts when none do.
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

    private fun startTriggerStimulateExecute() {
        // Collection stops first, so points that arrive while stimulation is starting are not
        // charted or checked again.
        isCollect = false

        isCurrentTriggerStimulate = true
        // Bio feedback is stopped on the device before the electrical stage starts.
        BleController.writeData(BleOrderUtil.stopBioFeedback(0x03.toByte()))
        // This requires sunStage to be non-null. The only caller checks that first.
        val stageBean = convertSunStageToStageBean(sunStage!!)
        this.startElectronic(stageBean)

        triggeredStimulate = true
        triggerSecondCount = 0
        startTriggerTimer()
    }

    private fun handleRightChannelPoints(pointsArray: ArrayList<Float>) {
        when (currentOperateType) {
            1 -> return
            2, 3 -> {
                if (!isCollect) {
                    return
                }
                rcPeriodPointsArray.addAll(pointsArray)
                if (rcPeriodPointsArray.size > getBinding().bioChartView.maxPoints) {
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
            4 -> {
                if (!isCollect)
                    // In type 4, right-channel points keep arriving after collection stops, but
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
                // The max/min text here shows values from the collection stage. Type 4 does not
                // update them.
                getBinding().tvAbdominalMaxminNum.text =
                    "max:" + "%.1f".format(
                        rcMax
                    ) + "  min:" + "%.1f".format(rcMin)
            }
        }
    }

    private fun startTriggerTimer() {
        // Any earlier timer is cancelled first, so only one timer ticks. A second trigger restarts
        // the count instead of running two timers side by side.
        if (triggerTimer != null) {
            triggerTimer?.cancel()
            triggerTimer = null
        }
        triggerTimer = Timer()
        // The task runs at once and then every second. A Timer runs it on its own background
        // thread, not the main thread.
        triggerTimer?.schedule(createTimerTask(), 0, 1000)
    }

}

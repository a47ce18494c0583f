/*
 * Shows a calendar that marks the days with training records, and below it a list of the selected
 * day's training details loaded through TrainRecordVM. initListener checks that mTrainRecordBean
 * was injected and limits the calendar range. initData asks for the marked days and observes both
 * LiveData streams. Picking a day updates the label and requests that day's details, unless that
 * day was the last one requested.
 */
package com.elronix.medical.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.bean.NoDataBean
import com.base.ui.BaseActivity
import com.canyinghao.candialog.CanDialog
import com.common.util.DateUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.elronix.medical.bean.TrainRecordBean
import com.elronix.medical.bean.TrainRecordDetailBean
import com.elronix.medical.databinding.HealthTrainRecordDetailActivityBinding
import com.elronix.medical.view_binder.TrainRecordDetailViewBinder
import com.elronix.medical.view_model.TrainRecordNoDataAdapter
import com.elronix.medical.view_model.TrainRecordVM
import java.util.LinkedHashMap

class TrainRecordDetailActivity : BaseActivity<TrainRecordVM>() {

    /**
     * This is a plain field so the ARouter injector can assign it directly; null means the extra
     * was missing.
     */
    @JvmField
    var mTrainRecordBean: TrainRecordBean? = null

    var mMultiTypeAdapter = MultiTypeAdapter()

    /**
     * Holds calendar.toString() of the last day whose details were requested, so repeat selections
     * are skipped.
     */
    var mCurrentSelectYearMonthDay = ""

    override fun createViewModel(): TrainRecordVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainRecordVM::class.java)
    }

    private val binding by lazy { HealthTrainRecordDetailActivityBinding.inflate(layoutInflater) }

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle("训练记录")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mMultiTypeAdapter.register(TrainRecordDetailBean::class.java, TrainRecordDetailViewBinder())
        mMultiTypeAdapter.register(NoDataBean::class.java, TrainRecordNoDataAdapter())
        // The adapter is given mViewModel.mDataList itself, so the detail observer refills that
        // list in place.
        mMultiTypeAdapter.items = mViewModel.mDataList
        binding.recyclerView.adapter = mMultiTypeAdapter
        binding.calendarView.setOnMonthChangeListener { _, _ ->

        }
        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {

            }

            // Every select sets a relative label or an unpadded year-month-day, including a repeat
            // of the same day. For example, if today is the 10th, the 9th gets the yesterday
            // label.
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                val now = java.util.Calendar.getInstance().timeInMillis
                if (DateUtil.isSameDay(now, calendar.timeInMillis)) {
                    binding.tvDay.text = "今天"
                } else if (DateUtil.isYesterday(now, calendar.timeInMillis)) {
                    binding.tvDay.text = "昨天"
                } else if (DateUtil.isTomorrow(now, calendar.timeInMillis)) {
                    binding.tvDay.text = "明天"
                } else {
                    binding.tvDay.text = "${calendar.year}-${calendar.month}-${calendar.day}"
                }
                if (mCurrentSelectYearMonthDay == calendar.toString()) return
                // Pads month and day to two digits for the request. Month 3 and day 5 become 03
                // and 05, unlike the unpadded label.
                val currentDate = "${calendar.year}-${if (calendar.month < 10) "0${calendar.month}" else calendar.month}-${ if (calendar.day < 10) "0${calendar.day}" else calendar.day}"
                mViewModel.getTrainDetailList(currentDate)
                mCurrentSelectYearMonthDay = calendar.toString()
            }
        })
    }

    override fun initListener() {
        // The dialog can't be cancelled, and its button closes the activity. Returning early
        // leaves the calendar range unset.
        if (mTrainRecordBean == null) {
            CanDialog.Builder(mActivity).setIconType(14).setMessage("传参错误").setCancelable(false).setCircularRevealAnimator(CanDialog.CircularRevealStatus.BOTTOM_RIGHT).setPositiveButton("确定", true) { dialog, _, _, _ ->
                dialog.dismiss()
                finish()
            }.show()
            return
        }
        // now[0] and now[1] are parsed as year and month. The range ends on the current month's
        // last day.
        val now = DateUtil.getYearMonthDateHourMinuteSecond()
        val currentYearInt = now[0].toInt()
        val currentMonthInt = now[1].toInt()
        val currentMonthLastDay = DateUtil.currentMonthLastDay.toInt()
        binding.calendarView.setRange(2020, 1, 1, currentYearInt, currentMonthInt, currentMonthLastDay)
    }

    override fun initData() {
        val currentTime = DateUtil.getCurrentTime()
        mViewModel.getTrainCalendarList("2020-1-1 00:00:00", currentTime)
        mViewModel.trainCalendarListLiveData.observe(this) { list ->
            val map: MutableMap<String, Calendar> = LinkedHashMap()
            list.forEach {
                val yearMonthDateHourMinuteSecond = DateUtil.getYearMonthDateHourMinuteSecond(it)
                val calendar = getSchemeCalendar(yearMonthDateHourMinuteSecond[0].toInt(), yearMonthDateHourMinuteSecond[1].toInt(), yearMonthDateHourMinuteSecond[2].toInt())
                map[calendar.toString()] = calendar
            }
            binding.calendarView.addSchemeDate(map)

            // Scrolls to the last entry in the list. An empty list leaves the calendar where it
            // is.
            if (list.isNotEmpty()) {
                val yearMonthDateHourMinuteSecond = DateUtil.getYearMonthDateHourMinuteSecond(list[list.size - 1])
                binding.calendarView.scrollToCalendar(yearMonthDateHourMinuteSecond[0].toInt(), yearMonthDateHourMinuteSecond[1].toInt(), yearMonthDateHourMinuteSecond[2].toInt())
            }
        }

        // If the result is empty, a single NoDataBean is added so that TrainRecordNoDataAdapter
        // shows an empty-state row.
        mViewModel.trainDetailListLiveData.observe(this) {
            mViewModel.mDataList.clear()
            mViewModel.mDataList.addAll(it)
            if (mViewModel.mDataList.isEmpty()){
                mViewModel.mDataList.add(NoDataBean())
            }
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * With the default arguments, every marked day gets the same color and an empty scheme text.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int = Color.parseColor("#D64C7C"), text: String = ""): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }
}

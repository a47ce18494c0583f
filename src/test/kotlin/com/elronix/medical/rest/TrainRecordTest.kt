/*
 * Checks the training record list and the per-day calendar screen against records uploaded
 * straight through HealthRetrofitUtils, with no training UI involved. Both tests fetch the plan
 * for T-HOME-01, upload records dated today and wait for the server's trainings rows before
 * opening the list. The first test follows the list into the calendar detail and checks today's
 * highlight and records, a day without training, and the same date a year back. The second checks
 * the duration text of a 90-minute record.
 */
package com.elronix.medical.rest

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.router.CommonRouter
import com.common.signIn
import com.common.util.DateUtil
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.elronix.medical.ui.TrainRecordDetailActivity
import com.elronix.medical.ui.TrainRecordListActivity
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppTest
import java.util.Calendar

/** The training records per device, and the calendar with one day's records. */
class TrainRecordTest : AppTest() {

  @Test
  fun recordsListThenCalendarShowsTheDaysRecords() {
    signIn()
    val plan: PlanDetailBean = HealthRetrofitUtils.httpService.getPlanDetailBean("T-HOME-01").blockingFirst().data
    val today = DateUtil.getCurrentTime("yyyy-MM-dd")
    // Two ten-minute records today: the list must count 2 sessions on 1 day and 20 minutes in
    // total.
    HealthRetrofitUtils.uploadTrainRecord("$today 08:00:00", "$today 08:10:00", plan)
    HealthRetrofitUtils.uploadTrainRecord("$today 20:00:00", "$today 20:10:00", plan)
    waitFor { server.rows("trainings").size == 2 }

    CommonRouter.startTrainRecordActivity(null)
    val list = next(null, TrainRecordListActivity::class.java)
    tapRow(list, "2次")
    assertTrue(texts(list).containsAll(listOf("1天", "20分钟")))

    val detail = next(null, TrainRecordDetailActivity::class.java)
    val records = detail.findViewById<RecyclerView>(R.id.recyclerView)
    // the day's records and the calendar's training days come in two answers
    waitFor { layOut(detail); records.adapter!!.itemCount == 2 && texts(detail).contains("$today 20:00:00 至 $today 20:10:00") && detail.mViewModel.trainCalendarListLiveData.value != null }
    assertEquals("今天", detail.findViewById<TextView>(R.id.tvDay).text.toString())
    val calendar = detail.findViewById<CalendarView>(R.id.calendarView)
    // Calendar cells are tagged with their date as yyyyMMdd, so today's date with its dashes
    // removed finds its cell. That cell has training and is drawn in #D64C7C.
    val todayCell = calendar.findViewWithTag<TextView>(today.replace("-", ""))
    assertEquals(Color.parseColor("#D64C7C"), todayCell.currentTextColor)

    // another day of this month has no training
    val now = Calendar.getInstance()
    // Any other day of this month will do: day 1, or day 2 when today is the 1st, so the chosen
    // day never equals today.
    val other = if (now.get(Calendar.DAY_OF_MONTH) == 1) 2 else 1
    calendar.findViewWithTag<TextView>(String.format("%d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, other)).performClick()
    waitFor { layOut(detail); texts(detail).contains("没有数据") }
    // On the empty day the adapter holds exactly one item next to the no-data text, not zero.
    assertEquals(1, records.adapter!!.itemCount)

    // the same date a year earlier is not today
    val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
    // Twelve taps on the previous-month control go back exactly one year, so the same day a year
    // earlier is on the shown page.
    repeat(12) { viewWithText(calendar, "<")!!.performClick() }
    calendar.findViewWithTag<TextView>(String.format("%d%02d%02d", yearAgo.get(Calendar.YEAR), yearAgo.get(Calendar.MONTH) + 1, yearAgo.get(Calendar.DAY_OF_MONTH))).performClick()
    // A day other than today is shown as year-month-day without zero padding; month 3, day 2 reads
    // YYYY-3-2.
    assertEquals("${yearAgo.get(Calendar.YEAR)}-${yearAgo.get(Calendar.MONTH) + 1}-${yearAgo.get(Calendar.DAY_OF_MONTH)}", detail.findViewById<TextView>(R.id.tvDay).text.toString())
  }

  @Test
  fun ninetyMinuteRecordShowsOneHourThirtyMinutes() {
    signIn()
    // therapyTime is set to 90 on the fetched plan before the upload, matching the record's span
    // from 08:00 to 09:30.
    val plan: PlanDetailBean = HealthRetrofitUtils.httpService.getPlanDetailBean("T-HOME-01").blockingFirst().data.apply { therapyTime = 90 }
    val today = DateUtil.getCurrentTime("yyyy-MM-dd")
    HealthRetrofitUtils.uploadTrainRecord("$today 08:00:00", "$today 09:30:00", plan)
    waitFor { server.rows("trainings").size == 1 }

    CommonRouter.startTrainRecordActivity(null)
    val list = next(null, TrainRecordListActivity::class.java)
    tapRow(list, "1次")
    val detail = next(null, TrainRecordDetailActivity::class.java)
    waitFor { layOut(detail); texts(detail).contains("$today 08:00:00 至 $today 09:30:00") }
    // Ninety minutes are shown as 1 hour, 30 minutes and 0 seconds.
    assertEquals("1小时30分钟0秒", detail.findViewById<TextView>(R.id.tvTrainDuration).text.toString())
  }
}

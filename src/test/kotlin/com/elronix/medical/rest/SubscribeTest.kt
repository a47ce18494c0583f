/*
 * Books the first treatment of an activated package on a time slot and a room through the
 * subscribe screens, then cancels it from the detail screen. The package is bought and activated
 * by direct server calls. The booking, record list and detail are driven through the UI and
 * checked both on screen and in the server's appointments row. Each screen is polled with waitFor
 * because its contents arrive from the server.
 */
package com.elronix.medical.rest

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.common.router.CommonRouter
import com.common.signIn
import com.elronix.medical.R
import com.elronix.medical.ui.SubscribeDetailActivity
import com.elronix.medical.ui.SubscribeRecordsActivity
import com.elronix.medical.ui.SubscribeServicePackageActivity
import com.elronix.medical.ui.SubscribeTimeActivity
import com.elronix.shop.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppTest

/** A treatment of an activated package booked on a slot and in a room, seen in the records and the detail, cancelled. */
class SubscribeTest : AppTest() {

  @Test
  fun bookSlotAndRoomThenCancelFromTheDetail() {
    signIn()
    boughtPackage()
    call("POST", "/app-api/medical/serverOrder/activeServer", """{"idCard":"11010119900307888X"}""")

    CommonRouter.startSubscribeServicePackageActivity(null)
    val packages = next(null, SubscribeServicePackageActivity::class.java)
    // each treatment's row laid out on the screen
    waitFor { layOut(packages); (viewWithText(packages.window.decorView, "去预约")?.width ?: 0) > 0 }
    tap(packages, "去预约")

    val time = next(null, SubscribeTimeActivity::class.java)
    val pager = time.findViewById<ViewPager2>(R.id.viewPager2)
    // The slot pages sit in ViewPager2's inner RecyclerView; page 0 is the first slot.
    waitFor { layOut(time); (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0) != null }
    val page = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
    assertTrue(page.findViewById<TextView>(R.id.tvSubscribeTime).text.endsWith("08:30-10:00"))
    page.findViewById<View>(R.id.tvConfirmSubscribe).performClick()
    val popup = popup(time)
    // The room is picked by name inside the popup, then the popup's own confirm sends the booking.
    tap(time, "康复一室", popup)
    popup.findViewById<View>(R.id.tvConfirmSubscribe).performClick()
    waitFor { server.rows("appointments").size == 1 }
    val booked = server.rows("appointments").single()
    // The room chosen by its name is stored by its code, and the slot by its time-range text.
    assertEquals("R101", booked.get("roomCode").asString)
    assertEquals("08:30-10:00", booked.get("time").asString)
    // Booking closes the slot screen. The package list then shows the treatment as booked, still
    // as a single row for the first treatment.
    waitFor { time.isFinishing }
    waitFor { layOut(packages); texts(packages).contains("已预约") }
    assertEquals(1, texts(packages).count { it == "第1次治疗" })

    CommonRouter.startSubscribeRecordActivity(null)
    val records = next(null, SubscribeRecordsActivity::class.java)
    waitFor { layOut(records); texts(records).contains("就诊科室　盆底康复中心") }
    records.findViewById<View>(R.id.tvSubscribeDetail).performClick()
    val detail = next(null, SubscribeDetailActivity::class.java)
    assertTrue(texts(detail).contains("预约房间　　康复一室"))
    detail.findViewById<View>(R.id.tvSubscribeCancel).performClick()
    waitFor { texts(detail).contains("已取消") }
    // Cancelling sets the appointment's state to 1, and both the detail and the record list show
    // it as cancelled.
    assertEquals(1, server.rows("appointments").single().get("state").asInt)
    waitFor { layOut(records); texts(records).contains("已取消") }
  }
}

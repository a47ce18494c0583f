/*
 * The plan list of the CURE_CATEGORY module. With a trainer connected, the test checks the
 * connected status, the open and the closed plan group, the ±5 minute duration control with its
 * 5-minute floor, the body-part screen of a two-site plan, and the plan detail with its stages and
 * battery level. Without a trainer, the second test finds that a plan of a module not bought is
 * refused, and that a bought plan leads to the device scan. openPlans and nextPlanTapped are the
 * steps both tests share.
 */
package com.elronix.medical

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.bean.UserServiceBean
import com.common.router.CommonRouter
import com.elronix.medical.ui.BluetoothScanActivity
import com.elronix.medical.ui.ChooseBodyPartsActivity
import com.elronix.medical.ui.PlanDetailActivity
import com.elronix.medical.ui.TrainPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** A module's plans, their ±5 min duration, a body part and the plan detail. */
class TrainPlanTest : AppTest() {

  private fun openPlans(): TrainPlanActivity {
    val module = UserServiceBean().apply { categoryId = CURE_CATEGORY; categoryNameCn = "盆底康复" }
    CommonRouter.startTrainPlanActivity(RuntimeEnvironment.getApplication(), module)
    val plans = opened(null, TrainPlanActivity::class.java).get()
    // The list's two entries are the two groups; the list is laid out only once they have arrived,
    // so their rows bind.
    waitFor { (plans.findViewById<RecyclerView>(R.id.rvTrainPlan).adapter?.itemCount ?: 0) == 2 }
    layOut(plans)
    return plans
  }

  private fun nextPlanTapped(detail: PlanDetailActivity) {
    // The detail's scrollView becomes visible once the plan has loaded; the next-plan button is
    // tapped only after that.
    waitFor { detail.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
    detail.findViewById<View>(R.id.tvNextPlan).performClick()
    idle()
  }

  @Test
  fun modulePlansDurationBodyPartAndDetail() {
    medicalStart()
    val trainer = connectTrainer()
    val plans = openPlans()

    assertEquals("(设备已连接)", plans.findViewById<TextView>(R.id.tvBleConnectStatus).text)
    // The plan list is requested with the connected trainer's hex id as deviceId.
    assertTrue(server.requests().any { it.path.endsWith("getClassificationNonMedicalList") && it.query!!.contains("deviceId=123456789a") })
    // the first group is open with its plans; the other is closed
    assertTrue(texts(plans).containsAll(listOf("电刺激康复", "进阶疗程", "产后盆底唤醒（电刺激）", "腹直肌修复（选择部位）")))
    assertTrue("进阶盆底强化疗程" !in texts(plans))

    // ±5 min on a plan, never below 5 minutes
    val time = row(plans, "产后盆底唤醒（电刺激）").findViewById<View>(R.id.trainPlanTime)
    // Each tap changes the time by 5 minutes, so "+" takes 20 to 25. Five "-" taps then give 20,
    // 15, 10 and 5, and the fifth is refused with a toast, leaving 5.
    viewWithText(time, "+")!!.performClick()
    assertTrue(viewWithText(time, "25min") != null)
    repeat(5) { viewWithText(time, "-")!!.performClick() }
    assertTrue(viewWithText(time, "5min") != null)
    assertEquals("最小时间5分钟", ShadowToast.getTextOfLatestToast())

    // a plan for two electrode sites asks for the body part first
    row(plans, "腹直肌修复（选择部位）").performClick()
    // A plan with two electrode sites opens the body-part screen before the detail; its two
    // choices come from the server.
    val parts = opened(plans, ChooseBodyPartsActivity::class.java).get()
    waitFor { (parts.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) == 2 }
    layOut(parts)
    assertTrue(texts(parts).containsAll(listOf("电极片贴于脐两侧", "电极片贴于腰椎两侧")))
    row(parts, "电极片贴于腰椎两侧").performClick()

    val detail = opened(parts, PlanDetailActivity::class.java).get()
    assertEquals("腹直肌修复（选择部位）", detail.title)
    waitFor { detail.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
    // The detail loads the stages of the chosen plan's template, named in the query.
    assertTrue(server.requests().any { it.path.endsWith("findTemplateSequenceStageNonMedicalList") && it.query == "templateId=T-CURE-02" })
    // The status line shows the battery level that the simulated trainer reports.
    waitFor { detail.findViewById<TextView>(R.id.tvBleConnectStatus).text == "设备已连接,电量${trainer.battery}%" }
  }

  @Test
  fun planNotBoughtOrNoDeviceStops() {
    medicalStart()
    val plans = openPlans()
    // Without connectTrainer, the list shows the not-connected status.
    assertEquals("(设备未连接)", plans.findViewById<TextView>(R.id.tvBleConnectStatus).text)

    // a plan of a module not bought yet
    (viewWithText(plans.window.decorView, "进阶疗程")!!.parent as View).performClick()
    // Tapping the closed group's header, the parent of its title text, opened it; laying out again
    // binds its rows.
    layOut(plans)
    row(plans, "进阶盆底强化疗程").performClick()
    val locked = opened(plans, PlanDetailActivity::class.java).get()
    layOut(locked)
    nextPlanTapped(locked)
    assertTrue(texts(locked).contains("该模块尚未购买，请购买后重试！"))

    // a bought plan without a connected device goes to the device scan
    (viewWithText(plans.window.decorView, "电刺激康复")!!.parent as View).performClick()
    // The first group is opened again the same way before one of its plans is tapped.
    layOut(plans)
    row(plans, "产后盆底唤醒（电刺激）").performClick()
    val detail = opened(plans, PlanDetailActivity::class.java).get()
    layOut(detail)
    nextPlanTapped(detail)
    // With no device connected, the detail's next step goes to BluetoothScanActivity.
    opened(detail, BluetoothScanActivity::class.java)
  }
}

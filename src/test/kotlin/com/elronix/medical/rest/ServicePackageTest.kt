/*
 * Drives the medical module's service-package screens against the test server, with Robolectric
 * running the activities. The first test signs in and buys a package. It then activates the
 * package with an ID card number, trying a malformed one first that only brings a toast, and opens
 * the first treatment's stimulation plan in the medical edition. The second test starts from a
 * package already activated by a direct call and connects the trainer. It runs the treatment on
 * the emulated clock with a pause, then checks each stage's uploaded result and the plan's state
 * afterwards. Screens fill from server answers, so each read of them is polled with waitFor.
 */
package com.elronix.medical.rest

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.common.router.CommonRouter
import com.common.signIn
import com.elronix.medical.R
import com.elronix.medical.allowTreatment
import com.elronix.medical.connectTrainer
import com.elronix.medical.medicalStart
import com.elronix.medical.row
import com.elronix.medical.ui.CurePlanSetActivity
import com.elronix.medical.ui.CuringActivity
import com.elronix.medical.ui.HealthRecoveryPlanActivity
import com.elronix.medical.ui.PackageServerListActivity
import com.elronix.medical.ui.PlanDetailActivity
import com.elronix.medical.waitInTime
import com.elronix.shop.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest
import java.time.Duration

/**
 * The purchased service package activated, and its treatment list opening a plan in the medical edition, run there.
 * com.base.util is instrumented so that its click throttles (which pace the treatment's count-down) read the emulated clock.
 */
@Config(instrumentedPackages = ["com.base.util"])
class ServicePackageTest : AppTest() {

  @Test
  fun activateThePackageAndOpenAPlanOfItsFirstTreatment() {
    signIn()
    boughtPackage()
    CommonRouter.startServicePackageListActivity(null)
    val packages = next(null, PackageServerListActivity::class.java)
    // Laid out again on every poll, so rows bound after the server's answer are present when the
    // texts are read. The package shows as not activated until the popup below succeeds.
    waitFor { layOut(packages); texts(packages).contains("未激活") }
    tapRow(packages, "产后盆底康复服务包（10次）")

    val plan = next(packages, HealthRecoveryPlanActivity::class.java)
    waitFor { layOut(plan); texts(plan).contains("第1次治疗") }
    // each treatment: the package's two plans, a stimulation and a screening
    assertTrue(viewWithText(row(plan, "第1次治疗"), "2套训练︱共25分钟") != null)
    // Activation goes through a popup on the plan screen. Its ID-card check happens in the app:
    // the ten-character number gets the asking-for-a-correct-number toast at once, with no wait.
    // The eighteen-character one needs waitFor, because its success toast only follows the
    // server's reply.
    tap(plan, "激活")
    val popup = popup(plan)
    val idCard = popup.findViewById<EditText>(R.id.etIdCard)
    idCard.setText("1101011990")
    popup.findViewById<TextView>(R.id.tvActivation).performClick()
    assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast())
    idCard.setText("11010119900307888X")
    popup.findViewById<TextView>(R.id.tvActivation).performClick()
    waitFor { ShadowToast.getTextOfLatestToast() == "激活成功" }
    // The server's single package row is the proof of activation, with isActivated turned to 1.
    assertEquals(1, server.rows("packages").single().get("isActivated").asInt)

    tapRow(plan, "第1次治疗")
    tap(plan, "开始训练")
    val detail = next(plan, PlanDetailActivity::class.java)
    // The plan detail is opened as the medical edition through this intent extra, which the
    // assertions below rely on.
    assertTrue(detail.intent.getBooleanExtra("EXTRA_MEDICAL_EDITION", false))
    assertEquals("产后盆底唤醒（电刺激）", detail.title)
    waitFor { detail.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
    assertTrue(detail.findViewById<TextView>(R.id.tvPlanIntro).text.startsWith("先以I类肌纤维刺激"))
    // Takes the itemId of the first template of the first treatment in the stored package. The
    // detail's findList request must carry it, which ties the opened plan to the package's data.
    val item = server.rows("packages").single().getAsJsonArray("treats")[0].asJsonObject.getAsJsonArray("templates")[0].asJsonObject.get("itemId").asString
    assertTrue(server.requests().any { it.path().endsWith("/medical/therapyTemplate/findList") && it.body().contains(item) })
  }

  /** A medical treatment run to its end: each stage's result uploaded, the plan done on the package screen, the next plan open. */
  @Test
  fun completeTreatmentIsDoneAndOpensTheNextPlan() {
    // medicalStart, the activeServer call and allowTreatment take the place of the first test's UI
    // steps, so this test begins at the package list with an activated package.
    medicalStart()
    boughtPackage()
    call("POST", "/app-api/medical/serverOrder/activeServer", """{"idCard":"11010119900307888X"}""")
    connectTrainer()
    allowTreatment()
    CommonRouter.startServicePackageListActivity(null)
    val packages = next(null, PackageServerListActivity::class.java)
    tapRow(packages, "产后盆底康复服务包（10次）")
    val plan = next(packages, HealthRecoveryPlanActivity::class.java)
    tapRow(plan, "第1次治疗")
    tap(plan, "开始训练")
    val detail = next(plan, PlanDetailActivity::class.java)
    waitFor { detail.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
    // tvNextPlan raises a consent dialog. Its confirm button is waited for, for up to 6000, until
    // it is enabled and shows the agree text; tapping it starts the plan set screen.
    detail.findViewById<View>(R.id.tvNextPlan).performClick()
    idle()
    val accept = detail.window.decorView.findViewById<TextView>(R.id.tvConfirm)
    waitFor(6000) { accept.isEnabled && accept.text == "我已阅读并同意" }
    accept.performClick()
    val set = next(detail, CurePlanSetActivity::class.java)
    // a current for each of its two stages
    val stages = set.findViewById<ViewPager2>(R.id.vpSelectStage).getChildAt(0) as RecyclerView
    // ViewPager2 keeps its pages in an inner RecyclerView, its child 0. The second stage's holder,
    // position 1, must exist before its controls are tapped.
    waitFor { layOut(set); stages.findViewHolderForAdapterPosition(1) != null }
    // Two taps on the add button of each of the two stages, positions 0 and 1, raise each stage's
    // current twice.
    for (n in 0..1) repeat(2) { stages.findViewHolderForAdapterPosition(n)!!.itemView.findViewById<View>(R.id.ivStageAdd).performClick() }
    set.findViewById<View>(R.id.tvStart).performClick()

    val curing = next(set, CuringActivity::class.java)
    // paused a while in the first stage: that stage runs on, and the last one is cut short by the treatment's end
    val countDown = curing.findViewById<TextView>(R.id.tvCountDown)
    // Waits until the count-down reads 00:19:xx, so the first minute of the twenty-minute
    // treatment has passed before the pause.
    waitInTime { countDown.text.startsWith("00:19:") }
    curing.findViewById<View>(R.id.ivCurePause).performClick()
    // The 30 seconds pass on the emulated main-looper clock, the same clock the instrumented
    // throttles read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
    curing.findViewById<View>(R.id.ivCurePause).performClick()
    // twenty minutes on the emulated clock, followed on the count-down
    waitInTime(along = { countDown.text.toString() }) { texts(curing).contains("恭喜您治疗已完成") }
    // Both stage names must reach the server's stageResults rows, so the result of each stage was
    // uploaded, including the last one cut short.
    waitFor { server.rows("stageResults").map { it.get("stageName").asString }.containsAll(listOf("I类肌纤维", "II类肌纤维")) }
    // Confirms the completion dialog. The plan screen must then show one plan in progress and one
    // done, and its start button now opens the screening plan.
    curing.window.decorView.findViewById<View>(R.id.xpopup_tv_confirm).performClick()
    idle()
    // The done label is matched with its surrounding spaces, exactly as the screen's text has it.
    waitFor { layOut(plan); texts(plan).containsAll(listOf("进行中", " 已完成 ")) }
    tap(plan, "开始训练")
    assertEquals("盆底肌力筛查评估", next(plan, PlanDetailActivity::class.java).title)
  }
}

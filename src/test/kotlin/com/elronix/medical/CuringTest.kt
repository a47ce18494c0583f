/*
 * Runs the electrical-stimulation treatment screens against a simulated trainer and the test
 * server. readyToCure starts the medical module, connects a trainer and allows treatment. Each
 * test then reaches CuringActivity through the plan detail and stage-setting screens, or by
 * routing a fetched and edited plan straight to it. The assertions read the trainer's received
 * frames and stimulation state, the count-down label converted to seconds, and the server's rows
 * for trainings, stage results, exceptions and packages. waitInTime is used wherever the
 * count-down must actually run, and idle after clicks that open popups.
 */
package com.elronix.medical

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.clj.fastble.sim.SimulatedTrainer
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.elronix.medical.rest.boughtPackage
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.ui.CurePlanSetActivity
import com.elronix.medical.ui.CuringActivity
import com.elronix.medical.ui.ExceptionWriteListActivity
import com.elronix.medical.ui.PlanDetailActivity
import com.elronix.shop.call
import com.net.util.RequestBodyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppTest

/**
 * Stage intensities previewed on the trainer, the treatment run with its count-down, the results uploaded.
 * com.base.util is instrumented so that its click throttles (which pace the count-down's ticks) read the emulated clock.
 */
@Config(instrumentedPackages = ["com.base.util"])
class CuringTest : AppTest() {
  private val app get() = RuntimeEnvironment.getApplication()

  private fun readyToCure(): SimulatedTrainer {
    medicalStart()
    val trainer = connectTrainer()
    allowTreatment()
    return trainer
  }

  /**
   * ViewPager2 keeps its pages in an inner RecyclerView, its first child, so a stage page is
   * reached through that view holder; the !! throws until the pager has laid that page out.
   */
  private fun page(set: CurePlanSetActivity, position: Int): View =
    (set.findViewById<ViewPager2>(R.id.vpSelectStage).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

  private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

  /** The treatment's remaining seconds as its count-down shows them. */
  private fun seconds(curing: CuringActivity) = text(curing, R.id.tvCountDown).split(":").fold(0) { acc, part -> acc * 60 + part.toInt() }

  /**
   * The confirm button belongs to whichever popup is shown in the activity's window; idle() runs
   * what the click posts.
   */
  private fun confirmPopup(activity: android.app.Activity) {
    activity.window.decorView.findViewById<View>(R.id.xpopup_tv_confirm).performClick()
    idle()
  }

  @Test
  fun stageIntensitiesThenTreatmentToTheEnd() {
    val trainer = readyToCure()
    // The plan is built locally, with only its id, name, category and part count set.
    val plan = TrainPlanBean.TemplateListMedicalBean().apply {
      templateId = "T-CURE-01"; templateName = "产后盆底唤醒（电刺激）"; categoryId = CURE_CATEGORY; partNum = 1
    }
    HealthRouter.startTrainPlanDetailActivity(app, plan, isBuy = "0")
    val detail = opened(null, PlanDetailActivity::class.java).get()
    layOut(detail)
    waitFor { detail.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
    detail.findViewById<View>(R.id.tvNextPlan).performClick()
    idle()
    // the warning before a treatment can be accepted once its count-down has run
    val accept = detail.window.decorView.findViewById<TextView>(R.id.tvConfirm)
    // The button starts disabled and enables only after its count-down, which is given up to 6 s.
    assertTrue(!accept.isEnabled)
    waitFor(6000) { accept.isEnabled && accept.text == "我已阅读并同意" }
    accept.performClick()

    val set = opened(detail, CurePlanSetActivity::class.java).get()
    layOut(set)
    layOut(set)
    // No duration has been chosen yet, so nothing precedes the slash, unlike the 20分钟/2个阶段 form
    // seen when a plan is reopened.
    assertEquals("/2个阶段", text(set, R.id.tvStageDesc))
    // each stage's intensity is felt on the trainer while it is set
    repeat(4) { page(set, 0).findViewById<View>(R.id.ivStageAdd).performClick() }
    // Each of the four clicks must send one frame whose byte 3, read unsigned, is 0x86; a count
    // below four means a click sent nothing.
    waitFor { trainer.received.count { (it[3].toInt() and 0xFF) == 0x86 } == 4 }
    // The frame is copied so the later contentEquals compares against the bytes as they are now,
    // not a later state of the same array.
    val firstPreview = trainer.stimulationFrame!!.copyOf()
    // ivStageGo moves the pager to the second stage, which is laid out again before its page is
    // used.
    page(set, 0).findViewById<View>(R.id.ivStageGo).performClick()
    layOut(set)
    repeat(2) { page(set, 1).findViewById<View>(R.id.ivStageAdd).performClick() }
    // The second stage's two raises must leave a preview frame different from the first stage's.
    waitFor { !trainer.stimulationFrame!!.contentEquals(firstPreview) }
    // five minutes instead of twenty
    set.findViewById<View>(R.id.tvStageDuration).performClick()
    idle()
    set.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
    assertEquals("5分钟", text(set, R.id.tvStageDuration))
    set.findViewById<View>(R.id.tvStart).performClick()

    val curing = opened(set, CuringActivity::class.java).get()
    assertEquals("产后盆底唤醒（电刺激）", text(curing, R.id.tvCureTitle))
    assertEquals("2.0mA", text(curing, R.id.tvCureElectronic))
    // the first stage is written to the trainer and counted down
    waitInTime { (trainer.stimulationFrame!![3].toInt() and 0xFF) == 0x80 && seconds(curing) in 1..290 }
    assertEquals("第1/2阶段", text(curing, R.id.tvWhichStage))
    // the count-down runs out: the stop (0x82) to the trainer and the record to the server go out side by side
    waitInTime(along = { text(curing, R.id.tvCountDown) }) { trainer.stimulation == 0x82 && server.rows("trainings").isNotEmpty() }
    assertEquals(0x82, trainer.stimulation)
    assertEquals("00:00:00", text(curing, R.id.tvCountDown))
    val record = server.rows("trainings").single()
    assertEquals("T-CURE-01", record.get("templateId").asString)
    // The five-minute choice is recorded as duration 5, not as 300.
    assertEquals(5, record.get("duration").asInt)
    // deviceId must be the connected trainer's id as the server stores it.
    assertEquals("123456789a", record.get("deviceId").asString)
    waitFor { texts(curing).contains("恭喜您治疗已完成") }
  }

  @Test
  fun detachedElectrodePausesThenPlanWithItemOpensExceptionWriteUp() {
    val trainer = readyToCure()
    val plan: PlanDetailBean = HealthRetrofitUtils.httpService.getPlanDetailBean("T-CURE-01").blockingFirst().data
    // therapyTime 1 cuts the treatment to one minute, so the whole run fits within the waits
    // below.
    plan.therapyTime = 1
    // Every stage of every sequence gets 3 on both channels before routing.
    plan.templateSequenceNonMedicalList!!.forEach { seq -> seq.templateStageNonMedicalList!!.forEach { it.leftElectronic = 3f; it.rightElectronic = 3f } }
    HealthRouter.startCuringActivity(null, plan, false)
    val curing = opened(null, CuringActivity::class.java).get()
    // 1..50 means at least 10 s of the one-minute count-down have passed.
    waitInTime { seconds(curing) in 1..50 }

    // Detaching electrode 1 is reported on screen as the left one, 左电极片已脱离.
    trainer.detachElectrode(1)
    waitInTime { texts(curing).contains("左电极片已脱离") }
    waitInTime { trainer.stimulation == 0x85 }
    assertEquals(0x85, trainer.stimulation)
    val pausedAt = text(curing, R.id.tvCountDown)
    // Five seconds of looper time with no change in the label show that the count-down is held,
    // not merely slow.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
    assertEquals(pausedAt, text(curing, R.id.tvCountDown))

    confirmPopup(curing)
    // After confirming, the trainer's state becomes 0x81 and the count-down moves on from where it
    // paused.
    waitInTime { trainer.stimulation == 0x81 && text(curing, R.id.tvCountDown) != pausedAt }
    waitInTime(30_000) { texts(curing).contains("恭喜您治疗已完成") }
    confirmPopup(curing)

    // The write-up screen opens once the completion popup is confirmed, and lists three exception
    // options.
    val writeUp = opened(null, ExceptionWriteListActivity::class.java).get()
    waitFor { (writeUp.findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount ?: 0) == 3 }
    layOut(writeUp)
    // Choosing 皮肤发红 and adding stores one exception row with that result and the plan's treat id
    // ITEM-1.
    viewWithText(writeUp.window.decorView, "皮肤发红")!!.performClick()
    writeUp.findViewById<View>(R.id.tvAdd).performClick()
    waitFor { server.rows("exceptions").isNotEmpty() }
    val exception = server.rows("exceptions").single()
    assertEquals("皮肤发红", exception.get("result").asString)
    assertEquals("ITEM-1", exception.get("treatId").asString)
    waitFor { writeUp.isFinishing }
  }

  /** A package plan left after two and a half minutes: reopened, it continues with the minutes left or starts again. */
  @Test
  fun medicalPlanLeftMidwayContinuesWithTheTimeLeftOrStartsAgain() {
    readyToCure()
    // boughtPackage and the activeServer call leave a bought, activated package on the server, so
    // the plan is a package item.
    boughtPackage()
    call("POST", "/app-api/medical/serverOrder/activeServer", """{"idCard":"11010119900307888X"}""")
    // entry reads the first template of the package's first treat from the server on every call,
    // so later checks see the current executedTime.
    fun entry() = server.rows("packages").single().getAsJsonArray("treats")[0].asJsonObject.getAsJsonArray("templates")[0].asJsonObject
    val query = mapOf("templateId" to "T-CURE-01", "itemId" to entry().get("itemId").asString)
    // plan fetches the medical plan for that template and item on each call and sets 2 on both
    // channels, so every routing gets a fresh object.
    fun plan() = HealthRetrofitUtils.httpService.getMedicalPlanDetailBean(RequestBodyUtil.getUnencryptedBody(query)).blockingFirst().data.single()
      .apply { templateSequenceNonMedicalList!!.single().templateStageNonMedicalList!!.forEach { it.leftElectronic = 2f; it.rightElectronic = 2f } }
    HealthRouter.startCuringActivity(null, plan(), true)
    val curing = opened(null, CuringActivity::class.java).get()
    // 20 * 60 - 150 = 1050, so the wait ends once at least 150 s, two and a half minutes, of the
    // 20-minute count-down have run.
    waitInTime(along = { text(curing, R.id.tvCountDown) }) { seconds(curing) in 1..20 * 60 - 150 }
    curing.findViewById<View>(R.id.ivCureTerminate).performClick()
    idle()
    confirmPopup(curing)
    // Two and a half minutes are recorded as 2 whole minutes executed.
    waitFor { entry().get("executedTime").asInt == 2 }

    fun reopened(): CurePlanSetActivity {
      HealthRouter.startCurePlanSetActivity(null, plan(), true)
      // Each reopening routes a freshly fetched plan and waits for the continue-or-restart prompt.
      return opened(null, CurePlanSetActivity::class.java).get().also { set -> waitFor { texts(set).contains("是否继续上次治疗？") } }
    }
    val again = reopened()
    viewWithText(again.window.decorView, "重新开始")!!.performClick()
    // Restarting keeps the full 20 minutes.
    assertEquals("20分钟/2个阶段", text(again, R.id.tvStageDesc))
    val resumed = reopened()
    viewWithText(resumed.window.decorView, "继续上次")!!.performClick()
    // Continuing gives 18 minutes: 20 minus the 2 recorded.
    assertEquals("18分钟/2个阶段", text(resumed, R.id.tvStageDesc))
    resumed.findViewById<View>(R.id.tvStart).performClick()
    val rest = opened(resumed, CuringActivity::class.java).get()
    // 1..1080 (18 * 60) checks that the resumed count-down runs from at most 18 minutes, not 20.
    waitInTime { seconds(rest) in 1..18 * 60 }
    rest.findViewById<View>(R.id.ivCureTerminate).performClick()
    idle()
    confirmPopup(rest)
  }

  /** The right channel's current raised on a stage already uploaded, when that stage comes round again: the new current is uploaded. */
  @Test
  fun medicalRightCurrentRaisedOnAnUploadedStageIsUploadedAgain() {
    readyToCure()
    val plan: PlanDetailBean = HealthRetrofitUtils.httpService.getPlanDetailBean("T-CURE-01").blockingFirst().data
    plan.therapyTime = 1
    // With two 10 000 stages in a one-minute plan, the stages repeat and the first one comes round
    // again.
    plan.templateSequenceNonMedicalList!!.single().templateStageNonMedicalList!!.forEach { it.runTime = 10000; it.leftElectronic = 2f; it.rightElectronic = 2f }
    HealthRouter.startCuringActivity(null, plan, true)
    val curing = opened(null, CuringActivity::class.java).get()
    // both stages uploaded, the first one running again
    waitInTime(along = { text(curing, R.id.tvCountDown) }) { server.rows("stageResults").size == 2 && text(curing, R.id.tvWhichStage) == "第1/2阶段" }
    curing.findViewById<View>(R.id.ivCureElectronicMore).performClick()
    // One raise of the right channel takes it from 2.0 to 2.5 mA, as the label shows.
    curing.findViewById<View>(R.id.ivCureElectronicAddRight).performClick()
    assertEquals("2.5mA", text(curing, R.id.tvCureElectronicRight))
    // The repeated stage adds a third stage row, and its currentRight must be the raised "2.5".
    waitInTime(along = { text(curing, R.id.tvCountDown) }) { server.rows("stageResults").size == 3 }
    assertEquals("2.5", server.rows("stageResults").last().get("currentRight").asString)
  }
}

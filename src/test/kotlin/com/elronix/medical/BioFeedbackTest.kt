/*
 * Runs the EMG biofeedback screening screen against a simulated trainer and the test server, with
 * real-time waits because the screen's count-downs follow the app's own clock. startSession
 * fetches plan T-SIFT-01, cuts it to one minute with a 20 s and a 40 s stage, and gives the second
 * stage a contraction-triggered sub-stage. It then opens BioFeedbackActivity and presses start,
 * after which calibrateAbdomen takes and accepts the abdominal calibration. The tests cover a full
 * session to its report, a power-off during a session, and a ringing call during the introduction.
 * The @After hook restores the shared product code and the thread's exception handler.
 */
package com.elronix.medical

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.clj.fastble.sim.SimulatedTrainer
import com.common.event.PhoneStateEvent
import com.common.router.CommonPath
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.SunStage
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.ui.BioFeedbackActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import kotlin.math.sin

/** The EMG biofeedback / screening session on the trainer's samples, and a lost connection during it. */
class BioFeedbackTest : AppTest() {
  private val app get() = RuntimeEnvironment.getApplication()

  /** The screening plan T-SIFT-01, shortened to one minute, its second stage stimulating when the pelvic floor contracts. */
  private fun startSession(trainer: SimulatedTrainer): BioFeedbackActivity {
    // samples 50..450, shown as 5..45 µV: a calibration the screen accepts (slow enough for the SXL-J6's filter)
    trainer.emgSignal = { ch, i -> 250 + (200 * sin(i / (20.0 * ch))).toInt() }
    // The plan is fetched synchronously through HealthRetrofitUtils and edited in memory before
    // routing, so only this object changes, not the server's copy.
    val plan: PlanDetailBean = HealthRetrofitUtils.httpService.getPlanDetailBean("T-SIFT-01").blockingFirst().data
    plan.therapyTime = 1
    val stages = plan.templateSequenceNonMedicalList!!.single().templateStageNonMedicalList!!
    // The two stages' 20 000 and 40 000 together fill the one-minute therapyTime.
    stages[0].runTime = 20000
    stages[1].apply {
      runTime = 40000; feedbackType = "20"; defaultHeight = "10"
      // The adjustable sub-stage starts 2000 into the second stage and runs 2000 on channel 1; it
      // is where the stimulation frame awaited in the first test comes from.
      sunStage = SunStage(isAdjust = true, startTime = 2000, runTime = 2000, feedbackType = "10", channel = 1, leftElectronic = 4f, stageNum = 2)
    }
    // The router is given no activity, so opened is also asked with null as the source.
    HealthRouter.startBioFeedbackActivity(null, plan, false, null)
    val bio = opened(null, BioFeedbackActivity::class.java).get()
    layOut(bio)
    assertEquals("盆底肌力筛查评估", text(bio, R.id.tvSchemeTitle))
    bio.findViewById<View>(R.id.tvStart).performClick()
    return bio
  }

  /** Waits for the abdominal calibration, takes it once its button is enabled after 6 s of samples, and accepts its result. */
  private fun calibrateAbdomen(bio: BioFeedbackActivity, trainer: SimulatedTrainer) {
    // the screen's count-downs run on the app's own clock, in real time: the waits follow them
    waitInTime(along = { text(bio, R.id.tvCountDown) }) { trainer.emgLeft && text(bio, R.id.tvPelvicOrAbdominalAdjust) == "腹部辅助肌调整" }
    val adjust = bio.findViewById<View>(R.id.tvPelvicOrAbdominalAdjust)
    // The button is given up to 10 s, more than the 6 s of samples that enable it.
    waitInTime(10_000) { adjust.isEnabled }
    adjust.performClick()
    idle()
    // Only the fixed opening of the result text is checked, since the value after it depends on
    // the sampled signal.
    assertTrue(texts(bio).any { it.startsWith("您的腹部辅助肌最大肌力值为") })
    confirm(bio)
  }

  private fun text(bio: BioFeedbackActivity, id: Int) = bio.findViewById<TextView>(id).text.toString()

  private fun confirm(bio: BioFeedbackActivity) {
    // The confirm button is looked up in the activity's whole window, where the popup is shown;
    // idle() then runs whatever the click posted.
    bio.window.decorView.findViewById<View>(R.id.xpopup_tv_confirm).performClick()
    idle()
  }

  @After
  fun ordinaryModel() {
    // productCode is set on the class, not on one trainer, so without this reset a test's SXL-J6
    // setting would carry into the next test.
    SimulatedTrainer.productCode = "SXL000001"
    // This removes the collecting handler that the first test installs on the test thread.
    Thread.currentThread().uncaughtExceptionHandler = null
  }

  /** On the SXL-J6 model the samples go through its filter, and a frame may bring no point to plot. */
  @Test
  fun screeningSessionCalibratesTriggersStimulationUploadsAndOpensTheReport() {
    // what escapes the screen's coroutines on the main thread: on a phone, a crash
    val crashes = mutableListOf<Throwable>()
    // The handler is installed before the session starts, so exceptions thrown on the main thread
    // during the session are collected instead of propagating.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    medicalStart()
    // It is set after medicalStart and before connectTrainer, so the trainer connected next
    // reports the SXL-J6 code.
    SimulatedTrainer.productCode = "SXL-J6"
    val trainer = connectTrainer()
    val bio = startSession(trainer)
    calibrateAbdomen(bio, trainer)
    // Once the abdominal result is accepted, the adjust button turns to the pelvic calibration.
    assertEquals("盆底肌调整", text(bio, R.id.tvPelvicOrAbdominalAdjust))
    assertTrue(text(bio, R.id.tvPelvicMaxminNum).startsWith("max："))
    // pelvic calibration ends by itself (18 s at most); then, after the 6 s introduction, the stages count down
    waitInTime(30_000) { text(bio, R.id.tvCountDownStage).isNotEmpty() }
    // second stage: a contraction above the threshold starts the stimulation (0x80), the feedback resumes after it
    waitInTime(along = { text(bio, R.id.tvCountDownStage) }) { trainer.stimulationFrame?.let { it[3] == 0x80.toByte() } == true }
    waitInTime(10_000) { trainer.emgLeft }
    waitInTime(along = { text(bio, R.id.tvCountDownStage) }) { server.rows("reports").isNotEmpty() }
    // At least two stage results are required: the plan has two stages, and the report row alone
    // does not show that each stage was uploaded.
    assertTrue(server.rows("siftStageResults").size >= 2)
    waitFor { texts(bio).contains("恭喜您筛查评估已完成") }
    confirm(bio)
    var report: android.content.Intent? = null
    // nextStartedActivity removes the intent it returns, so it is kept in report the moment it
    // appears.
    waitFor { shadowOf(bio).nextStartedActivity?.also { report = it } != null }
    assertEquals(CommonPath.ASSESSMENT_REPORT, report!!.getStringExtra("EXTRA_WEBVIEW_URL"))
    // Comparing the first crash with null makes a failure print the exception itself.
    assertEquals(null, crashes.firstOrNull())
  }

  @Test
  fun lostConnectionPausesTheSessionAndLeaves() {
    medicalStart()
    val trainer = connectTrainer()
    val bio = startSession(trainer)
    // Power is cut only once samples flow and the calibration count-down shows, so the disconnect
    // hits a running session.
    waitInTime { trainer.emgLeft && text(bio, R.id.tvCountDown).isNotEmpty() }
    trainer.powerOff()
    waitInTime { texts(bio).contains("蓝牙连接已断开!") }
    // The start button is visible again, so the session is paused rather than running.
    assertEquals(View.VISIBLE, bio.findViewById<View>(R.id.tvStart).visibility)
    confirm(bio)
    waitInTime { bio.isFinishing }
  }

  /** A call during the scheme's six-second introduction: nothing counts down while it rings; after 继续 the 20 s first stage takes 20 s of the minute. */
  @Test
  fun callDuringTheIntroductionHoldsTheCountDownUntilContinued() {
    medicalStart()
    val trainer = connectTrainer()
    val bio = startSession(trainer)
    calibrateAbdomen(bio, trainer)
    // the pelvic calibration ends by itself and the introduction begins
    waitInTime(30_000) { bio.findViewById<View>(R.id.tvPause).visibility == View.VISIBLE }
    // The call is simulated by posting the RINGING event on the default EventBus, not through
    // telephony.
    EventBus.getDefault().post(PhoneStateEvent(PhoneStateEvent.State.RINGING))
    // a three-minute call on the phone's clock
    val rang = SystemClock.uptimeMillis()
    // The wait's 120 s limit is shorter than the 180 s the uptime clock must move, so the limit
    // holds only if that clock advances faster than the wait's own count.
    waitInTime(120_000) { SystemClock.uptimeMillis() - rang >= 180_000 }
    // An empty stage count-down after the call shows that the introduction never finished while
    // the phone rang.
    assertEquals("", text(bio, R.id.tvCountDownStage))
    viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "继续")!!.performClick()
    waitInTime(along = { text(bio, R.id.tvCountDownStage) }) { server.rows("siftStageResults").isNotEmpty() }
    // The one-minute plan less its 20 s first stage leaves 40 s; 41 is also accepted in case the
    // label is one tick behind the upload.
    assertTrue(text(bio, R.id.tvCountDownStage), text(bio, R.id.tvCountDownStage) in listOf("00:00:41", "00:00:40"))
    // Ending with tvEnd and confirming closes the screen before the minute has run out.
    bio.findViewById<View>(R.id.tvEnd).performClick()
    confirm(bio)
    waitInTime { bio.isFinishing }
  }
}

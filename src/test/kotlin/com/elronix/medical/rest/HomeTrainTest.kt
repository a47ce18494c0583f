/*
 * The home kegel training of template T-HOME-01. The video plays from a file saved in the app's
 * video folder, the count-down holds still while the player is paused, and a finished training is
 * uploaded to the server's trainings table. oneMinutePlans wraps the real HealthMedicalApiService
 * in a proxy that shortens the plan to one minute, and the first test restores the real service in
 * finally. The second test catches the player while it prepares and taps start then, so that one
 * count-down runs.
 */
package com.elronix.medical.rest

import android.Manifest
import android.os.Looper
import android.widget.TextView
import com.base.bean.BaseHttpResult
import com.common.signIn
import com.common.util.FileUtil
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.reposity.HealthMedicalApiService
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.ui.HomeTrainActivity
import com.lxj.xpopup.impl.ConfirmPopupView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import java.io.File
import java.lang.reflect.Proxy

/** The kegel training follows its video, counts the plan's time down, and uploads the training when it ends. */
class HomeTrainTest : AppTest() {

  /** The server's plans, T-HOME-01 shortened to one minute for the test. */
  private fun oneMinutePlans() {
    // The real service is kept so that the proxy can forward every call to it.
    val real = HealthRetrofitUtils.httpService
    // A dynamic proxy over the interface forwards each call. Only getPlanDetailBean's observable
    // is changed: every plan it emits gets therapyTime 1 before the screen sees it. All other
    // results pass through unchanged.
    HealthRetrofitUtils.httpService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HealthMedicalApiService::class.java)) { _, m, args ->
      val answer = m.invoke(real, *(args ?: arrayOf()))
      @Suppress("UNCHECKED_CAST")
      if (m.name == "getPlanDetailBean") (answer as Observable<BaseHttpResult<PlanDetailBean>>).doOnNext { it.data.therapyTime = 1 } else answer
    } as HealthMedicalApiService
  }

  /**
   * Folds the "mm:ss" text into seconds: "00:59" gives 0*60+0 = 0, then 0*60+59 = 59; an "h:mm:ss"
   * text such as "1:00:05" gives 3605.
   */
  private fun seconds(train: HomeTrainActivity) =
    train.findViewById<TextView>(R.id.tvCountDown).text.split(":").fold(0) { acc, part -> acc * 60 + part.toInt() }

  @Test
  fun videoTrainingCountsDownAndUploadsTheRecord() {
    signIn()
    val app = RuntimeEnvironment.getApplication()
    // Storage is allowed before the screen starts, so the plan loads without waiting on the
    // permission popup.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val real = HealthRetrofitUtils.httpService
    // The proxy is installed before the screen starts, so the screen's first plan request goes
    // through it.
    oneMinutePlans()
    try {
      HealthRouter.startHomeTrainActivity(null, TrainPlanBean.TemplateListMedicalBean().apply { templateId = "T-HOME-01" })
      val train = next(null, HomeTrainActivity::class.java)
      val player = train.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
      // Up to 10 s for the video file to be fetched and the player to start.
      waitFor(10_000) { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
      assertTrue(File(FileUtil.getAppPath(train, "video"), "kegel-basic.mp4").length() > 0)
      // Within 1..58, the one-minute count-down has moved off its start and has not ended yet.
      waitFor { seconds(train) in 1..58 }

      // paused: the count-down stands still
      player.startButton.performClick()
      // The start button toggles the player, so this tap must leave it paused.
      assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.currentState)
      val pausedAt = seconds(train)
      // Two real seconds plus an idle would let a running count-down tick, so an unchanged value
      // shows that it stopped.
      Thread.sleep(2000)
      idle()
      assertEquals(pausedAt, seconds(train))
      player.startButton.performClick()

      // 90 s covers the rest of the one-minute plan.
      waitFor(90_000) { texts(train).contains("恭喜您训练已完成") }
      assertEquals(0, seconds(train))
      waitFor { server.rows("trainings").size == 1 }
      val record = server.rows("trainings").single()
      assertEquals("T-HOME-01", record.get("templateId").asString)
      // The uploaded duration of 1 is the therapyTime that the proxy set.
      assertEquals(1, record.get("duration").asInt)
    } finally {
      // Restored even on failure, so that later tests in this process see the real service.
      HealthRetrofitUtils.httpService = real
    }
  }

  @Test
  fun startTappedWhileThePlayerPreparesKeepsOneCountDown() {
    signIn()
    HealthRouter.startHomeTrainActivity(null, TrainPlanBean.TemplateListMedicalBean().apply { templateId = "T-HOME-01" })
    val train = next(null, HomeTrainActivity::class.java)
    val player = train.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
    // the plan loads once storage is allowed
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    (popup(train) as ConfirmPopupView).confirmTextView.performClick()
    // one main-thread task at a time, to catch the player before it is prepared
    val looper = shadowOf(Looper.getMainLooper())
    // Runs main-thread tasks one at a time and sleeps when the queue is empty, so background work
    // can post; the loop stops at the first task after which the player reports PREPAREING, within
    // 10 s.
    val end = System.currentTimeMillis() + 10_000
    while (player.currentState != GSYVideoView.CURRENT_STATE_PREPAREING) {
      assertTrue(System.currentTimeMillis() < end)
      if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
    }
    // This start tap arrives while the player is still preparing.
    player.startButton.performClick()
    waitFor { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING && seconds(train) < 600 }

    // paused: no count-down is left running
    player.startButton.performClick()
    // If the tap had left a second count-down running, the value would still change after the
    // pause.
    val pausedAt = seconds(train)
    Thread.sleep(2000)
    idle()
    assertEquals(pausedAt, seconds(train))
  }
}

/*
 * Tests the app update. The server publishes a version; the main screen or settings fetch it and
 * show UpgradeDialog. Tapping update has the app start UpgradeService, and the finished download
 * reaches the installer as an ACTION_VIEW intent for a FileProvider URI. ServiceHost answers the
 * app's bindService with the real service and runs its start command only when the test calls
 * runStarted. pumpUntil drives the main looper while the download runs on other threads.
 */
package com.ralterix

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.base.util.MMKVUtil
import com.elronix.user.ui.other.UserSetActivity
import com.elronix.xjkmedical.launch
import com.net.base.BaseRetrofit
import com.ralterix.reposity.UpgradeApiService
import com.ralterix.reposity.UpgradeRetrofitUtils
import com.elronix.xjkmedical.next
import com.elronix.xjkmedical.main.activity.MainActivity
import com.ralterix.soft.UpgradeDialog
import com.ralterix.soft.UpgradeService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testsupport.AppTest
import java.io.File
import java.net.URL

/** The app checks its version against the server, offers the update and hands the downloaded APK to the installer. */
class AppUpgradeTest : AppTest() {
  /**
   * Read on each use, so it is always the current test's application.
   */
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * Set before the screen that binds the service is built: in startApp, or at the start of the
   * settings test.
   */
  private lateinit var host: ServiceHost<UpgradeService>

  @Before
  fun installerAllowed() {
    // The app's check whether it may request package installs gives true.
    shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() // an earlier test's app dirs
    // Rebuilt from the current BaseRetrofit, so the upgrade calls use its client and base URL
    // rather than a service object kept from an earlier test.
    UpgradeRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(UpgradeApiService::class.java)
  }

  /** The app's start, from the launcher (privacy already agreed) to the main screen, which checks the version. */
  private fun startApp() {
    // The flag set in advance makes launch skip the consent dialog.
    MMKVUtil.put("PRIVACY_POLICY", true)
    val splash = launch()
    // Registered after launch and before next, so the host exists when MainActivity binds
    // UpgradeService.
    host = ServiceHost(UpgradeService::class.java)
    next(splash, MainActivity::class.java)
  }

  /**
   * Only a showing UpgradeDialog counts; pumpUntil keeps pumping while this gives null.
   */
  private fun upgradeDialog() = pumpUntil { (ShadowDialog.getLatestDialog() as? UpgradeDialog)?.takeIf { it.isShowing } }

  private fun installerIntent(): Intent = pumpUntil {
    // Drains the activities started so far and keeps the first ACTION_VIEW one; others taken on
    // the way are dropped, and an emptied queue gives null until the next pump.
    generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
  }

  private fun assertInstallerGetsServedApk(name: String) {
    val intent = installerIntent()
    assertEquals("application/vnd.android.package-archive", intent.type)
    assertEquals("${app.packageName}.fileprovider", intent.data!!.authority)
    // The installer can read the content URI only through this grant.
    assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    val served = URL("${server.baseUrl()}/files/apk/$name").readBytes()
    // The bytes the server serves must equal the file the app wrote under cacheDir/upgrade with
    // the same name.
    assertArrayEquals(served, File(app.cacheDir, "upgrade/$name").readBytes())
  }

  @Test
  fun mainScreenOffersNewerVersionAndInstallsTheDownload() {
    // With 2 the dialog keeps its ways out; with 3, as in the next test, it has none.
    server.publishVersion("Android", "111", 2)
    startApp()
    val dialog = upgradeDialog()
    assertTrue(texts(dialog).containsAll(listOf("V111", "以后再说", "立即更新")))

    // tap clears the fast-click clock, so the guard does not swallow this click.
    tap(dialog.findViewById(R.id.tvUpdate))
    assertFalse(dialog.isShowing)
    // Robolectric records startService without running onStartCommand; runStarted runs it, and the
    // download follows.
    host.runStarted()
    assertInstallerGetsServedApk("medapp-111.apk")
    // Progress reaches 100 once the whole file is written.
    assertEquals(100, host.service.getDownProgress())
  }

  @Test
  fun forcedUpdateLeavesNoWayPast() {
    server.publishVersion("Android", "111", 3)
    startApp()
    val dialog = upgradeDialog()
    assertEquals(View.GONE, dialog.findViewById<View>(R.id.viewClose).visibility)
    // Back is ignored: the dialog stays.
    dialog.onBackPressed()
    assertTrue(dialog.isShowing)

    tap(dialog.findViewById(R.id.tvUpdate))
    // The dialog stays through the download and afterwards offers to install.
    assertTrue(dialog.isShowing)
    host.runStarted()
    assertInstallerGetsServedApk("medapp-111.apk")
    assertTrue(dialog.isShowing)
    assertTrue(texts(dialog).containsAll(listOf("安装包已准备完毕", "马上安装")))
  }

  @Test
  fun settingsChecksTheVersionAgainOnTap() {
    host = ServiceHost(UpgradeService::class.java)
    val settings = Robolectric.buildActivity(UserSetActivity::class.java).setup().get()
    // With nothing published, the server's version code equals the app's own, so the check ends as
    // current.
    pumpUntil { texts(settings).firstOrNull { it == "已是最新版本V1.0.5.8" } }
    // The server's code for this version compares with the app's own: the check finds it current, with no NumberFormatException.
    assertTrue(ShadowLog.getLogsForTag("LogUtil").any { it.msg == "-------------已是最新版本" })
    assertNull((ShadowDialog.getLatestDialog() as? UpgradeDialog)?.takeIf { it.isShowing })

    server.publishVersion("Android", "111", 2)
    // rl_version comes from the user module's R; tapping it runs the check again, which now finds
    // 111.
    tap(settings.findViewById(com.elronix.user.R.id.rl_version))
    assertTrue("V111" in texts(upgradeDialog()))
    assertTrue("发现最新版本V111" in texts(settings.window.decorView))
  }
}

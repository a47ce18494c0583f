/*
 * Checks the Mine tab's screens against the test server. Each test signs in, seeds data through
 * direct API calls with call, and opens a screen from the Mine tab through fromMine. It then
 * compares what the lists show with the rows the server holds. The doctor test also goes through
 * the refused pad authorization, the doctor login, the console and the logout.
 */
package com.elronix.user

import android.app.Activity
import android.app.AlertDialog
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.APPUserManager
import com.base.util.MMKVUtil
import com.common.follow
import com.common.router.CommonPath
import com.common.row
import com.common.signIn
import com.common.ui.WebViewActivity
import com.elronix.shop.call
import com.elronix.user.router.UserRouter
import com.elronix.user.ui.function.BindDeviceListActivity
import com.elronix.user.ui.function.MineCollectionActivity
import com.elronix.user.ui.function.MineDoctorActivity
import com.elronix.user.ui.function.MineFamilyAuthorityActivity
import com.elronix.user.ui.function.MineReportActivity
import com.elronix.user.ui.login.DoctorLoginActivity
import com.elronix.user.util.DoctorUserManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** My devices, reports, favourites, family authority, my doctors, doctor portal. */
class DevicesAndDoctorTest : AppTest() {

  @Before
  fun setUp() = useTestServer()

  /** Taps an entry of the Mine tab and opens the screen it starts. */
  private fun <A : Activity> fromMine(entry: Int, cls: Class<A>): A {
    // follow picks the activity started from the tab's host activity, so callers get the opened
    // screen rather than the tab.
    val mine = mineTab()
    mine.requireView().findViewById<View>(entry).performClick()
    return follow(mine.requireActivity(), cls)
  }

  /** The texts of every row of a list, as laid out on the screen. */
  private fun shown(list: RecyclerView) = (0 until list.adapter!!.itemCount).flatMap { texts(row(list, it)) }

  /**
   * Binds through the API as the signed-in user, without going through the binding screen. The
   * JSON is built by string templating, so the id and name must not contain quotes.
   */
  private fun bindTrainer(deviceId: String, name: String) =
    call("POST", "/app-api/deviceInfo/bind", """{"deviceId":"$deviceId","deviceName":"$name"}""")

  @Test
  fun myDevicesAreListedAndOneIsUnbound() {
    signIn()
    bindTrainer("0A0B0C0D01", "SXL-J6")
    bindTrainer("0A0B0C0D02", "SXL-J8")
    val devices = fromMine(R.id.mine_ll_device, BindDeviceListActivity::class.java)
    val list = devices.view<RecyclerView>(R.id.rvList)
    waitFor { shown(list).containsAll(listOf("SXL-J6", "SXL-J8")) }
    // Unbinds row 0; the asserts below show this was SXL-J6, the first device bound.
    row(list, 0).findViewById<View>(R.id.tvUnBinder).performClick()
    waitFor { list.adapter!!.itemCount == 1 }
    assertEquals(listOf("0A0B0C0D02"), server.rows("bindings").map { it["deviceId"].asString })
    assertFalse(shown(list).contains("SXL-J6"))
  }

  @Test
  fun aReportIsListedAndOpensWithItsExecIdAndToken() {
    signIn()
    // The list shows the report's endTime, so the wait below keys on that text.
    call("POST", "/app-api/app/therapyResultHistory/save", """{"execId":"E-77","endTime":"2026-12-01 10:20:00","type":1}""")
    val reports = fromMine(R.id.mine_ll_report, MineReportActivity::class.java)
    val list = reports.view<RecyclerView>(R.id.rvList)
    waitFor { shown(list).contains("2026-12-01 10:20:00") }
    assertTrue(shown(list).contains("用户1234 - 筛查评估 - 评估报告"))
    row(list, 0).findViewById<View>(R.id.tvReport).performClick()
    val page = follow(reports, WebViewActivity::class.java)
    val web = shadowOf(page.mWebView)
    // The URL carries only a timestamp query; the exec id and the token travel in the EXTRA_INFO
    // extra instead.
    assertTrue(web.lastLoadedUrl.startsWith(CommonPath.ASSESSMENT_REPORT + "?timestamp="))
    val extra = page.intent.getStringExtra("EXTRA_INFO")!!
    val info = JSONObject(extra)
    assertEquals("E-77", info.getString("execId"))
    assertEquals(APPUserManager.getToken(), info.getString("token"))
    // Robolectric's WebView loads no page, so onPageFinished is called by hand. The app then
    // passes EXTRA_INFO, quoted as a JavaScript string, to getReportId.
    web.webViewClient.onPageFinished(page.mWebView, web.lastLoadedUrl)
    assertEquals("javascript:getReportId(${JSONObject.quote(extra)})", web.lastEvaluatedJavascript)
  }

  @Test
  fun favouritesAreListedOpenedAndOneIsDeleted() {
    signIn()
    call("POST", "/app-api/collection/add", """{"entityId":"101","entityType":"1"}""")
    call("POST", "/app-api/collection/add", """{"entityId":"201","entityType":"1"}""")
    val favourites = fromMine(R.id.mine_ll_collection, MineCollectionActivity::class.java)
    val list = favourites.view<RecyclerView>(R.id.rvList)
    waitFor { shown(list).containsAll(listOf("认识你的盆底肌", "产后盆底肌为什么要做康复")) }
    row(list, 0).findViewById<View>(R.id.tvDelete).performClick() // the newest: 201
    waitFor { list.adapter!!.itemCount == 1 }
    assertEquals(listOf("101"), server.rows("favourites").map { it["entityId"].asString })
    // Tapping the remaining row opens the article with its id and the college page URL.
    row(list, 0).findViewById<View>(R.id.swipeLayout).performClick()
    val article = shadowOf(favourites).nextStartedActivity
    assertEquals("101", article.getStringExtra("EXTRA_ID"))
    assertEquals(CommonPath.COLLEGE_PAGE_URL, article.getStringExtra("EXTRA_URL"))
  }

  @Test
  fun pullingUpPagesReportsAndFavouritesBeyondTheFirstTen() {
    signIn()
    // Eleven reports and eleven favourites, one more than a first page of ten. The end times run
    // 10:11 to 10:21, so each report is distinct.
    for (i in 1..11) {
      call("POST", "/app-api/app/therapyResultHistory/save", """{"execId":"E-$i","endTime":"2026-12-01 10:${10 + i}:00","type":1}""")
      call("POST", "/app-api/collection/add", """{"entityId":"${100 + i}","entityType":"1"}""")
    }
    for ((entry, cls) in listOf(R.id.mine_ll_report to MineReportActivity::class.java, R.id.mine_ll_collection to MineCollectionActivity::class.java)) {
      val screen = fromMine(entry, cls)
      val list = screen.view<RecyclerView>(R.id.rvList)
      waitFor { list.adapter!!.itemCount == 10 }
      // autoLoadMore returns true when it starts loading the next page.
      assertTrue(screen.view<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore())
      waitFor { list.adapter!!.itemCount > 10 }
      // settle lets any late response land. An exact count of 11 then shows the second page added
      // only the one remaining row.
      settle()
      assertEquals(11, list.adapter!!.itemCount)
    }
  }

  @Test
  fun aTrialIsAppliedForAndTheDevicesAreCopiedToAFamilyPhone() {
    signIn()
    bindTrainer("0A0B0C0D01", "SXL-J6")
    // Each call opens the family authority screen afresh from the Mine tab, types the family
    // phone, taps the button and waits for its success text.
    fun ask(button: Int, done: String) = fromMine(R.id.mine_ll_family_authority, MineFamilyAuthorityActivity::class.java).also {
      it.type(R.id.edPhone, "13700007777")
      it.view<View>(button).performClick()
      waitFor { texts(it).contains(done) }
    }
    val trial = ask(R.id.tvTryApply, "申请试用成功")
    assertEquals("13700007777", server.rows("trials").single()["userPhone"].asString)
    // Confirming the success dialog closes the screen.
    viewWithText(trial.window.decorView, "确定")!!.performClick()
    assertTrue(trial.isFinishing)

    ask(R.id.tvGetAuthority, "获取模块权限成功")
    // The family phone becomes a user on the server, and the caller's bound device is copied to
    // that user.
    val relative = server.rows("users").single { it["userPhone"].asString == "13700007777" }["id"].asInt
    assertEquals("0A0B0C0D01", server.rows("bindings").single { it["userId"].asInt == relative }["deviceId"].asString)
  }

  @Test
  fun myDoctorsAreThoseOfMyHospital() {
    signIn()
    // Registering as a patient of hospital 1 decides which doctors the list shows.
    call("POST", "/app-api/medical/patients/updateInfo", """{"idCard":"11010119900307888X","pattientName":"张三","hospitalId":1,"doctorId":9001}""")
    val doctors = fromMine(R.id.mine_ll_doctor, MineDoctorActivity::class.java)
    val list = doctors.view<RecyclerView>(R.id.rvList)
    waitFor { shown(list).containsAll(listOf("王医生", "李医生")) }
    // Exactly the two doctors, with no others.
    assertEquals(2, list.adapter!!.itemCount)
    assertTrue(shown(list).containsAll(listOf("妇产科", "示例市妇幼保健院")))
  }

  @Test
  fun padIsRefusedThenDoctorLogsInOpensTheConsoleAndLogsOut() {
    signIn("13900000001") // doctor01's phone: the Mine tab shows the doctor entry
    // Doctor requests go to the test server through the DOCTOR_API_URL setting.
    MMKVUtil.put("DOCTOR_API_URL", server.baseUrl())
    // A fixed ANDROID_ID, which the authorization dialog must show as the device id.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    val mine = mineTab()
    val host = mine.requireActivity()
    val entry = mine.requireView().findViewById<View>(R.id.mineLlDoctorEntry)
    waitFor { entry.visibility == View.VISIBLE } // once the user's data says so
    entry.performClick()
    waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    assertEquals("a1b2c3d4e5f60718", dialog.findViewById<TextView>(R.id.tv_device_id).text.toString())
    dialog.findViewById<EditText>(R.id.edit_auth_code).setText("PAD-2024-0001")
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    waitFor { ShadowToast.getTextOfLatestToast() == "授权码无效" }
    // The refused code starts no screen.
    assertNull(shadowOf(host).peekNextStartedActivity())

    // behind the refused authorization: the screen an authorized pad reaches
    UserRouter.startDoctorLoginActivity(host)
    val login = follow(host, DoctorLoginActivity::class.java)
    login.type(R.id.etAccount, "doctor01")
    login.type(R.id.etPassword, "Doc@123456")
    login.view<View>(R.id.btnLogin).performClick()
    // The login screen finishes only after a successful login.
    waitFor { login.isFinishing }
    val token = DoctorUserManager.getAccessToken()
    assertTrue(token.startsWith("doc"))
    val console = follow(login, WebViewActivity::class.java)
    // The console URL carries the tenant id and the doctor token just issued.
    assertTrue(shadowOf(console.mWebView).lastLoadedUrl.startsWith("https://saas-static.medapp.example/hospital/?tenantId=100&token=$token&"))

    console.view<View>(R.id.tvOperation).performClick() // 退出
    viewWithText(console.window.decorView, "确定")!!.performClick()
    // Runs the main looper so the confirmed logout completes before the checks.
    idle()
    assertTrue(console.isFinishing)
    // After logout the doctor must log in again.
    assertTrue(DoctorUserManager.needLogin())
  }
}

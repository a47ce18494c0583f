/*
 * Shared steps for the user module's tests. They point the module's API service at the test
 * server, reach views and type into them, and fetch SMS codes. They also simulate WeChat's
 * authorization answer and build the Mine tab and the upgrade service the way the running app
 * would. server and waitFor come from AppTest, so the steps that need them extend it.
 */
package com.elronix.user

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.page_interface.IFragmentService
import com.elronix.user.reposity.UserApiService
import com.elronix.user.ui.home.UserFragment
import com.elronix.user.util.UserRetrofitUtils
import com.elronix.xjkmedical.wxapi.WXEntryActivity
import com.net.base.BaseRetrofit
import com.ralterix.soft.UpgradeService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** UserRetrofitUtils builds its service once per process: point it at this test's server. */
fun useTestServer() {
  // Recreates the service from BaseRetrofit's current retrofit and replaces the cached one, so it
  // must run after the test's server is set up.
  UserRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(UserApiService::class.java)
}

/**
 * Throws NullPointerException when the activity has no view with this id.
 */
fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

fun Activity.type(id: Int, text: String) = view<TextView>(id).setText(text)

/** Taps the screen's "get code" button and returns the SMS code the server sent to [phone]. */
fun AppTest.smsCode(screen: Activity, sendId: Int, phone: String): String {
  // Remembers the code already sent, so a code left from an earlier request is not taken as the
  // new one.
  val before = server.lastSmsCode(phone)
  screen.view<View>(sendId).performClick()
  waitFor { server.lastSmsCode(phone).let { it != null && it != before } }
  return server.lastSmsCode(phone)!!
}

fun AppTest.waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

/**
 * WeChat, after the user authorised the app, answers with this intent to the app's WXEntryActivity, as the
 * WeChat SDK's channel writes it (content, sdk version, package, checksum and the SendAuth response).
 */
fun weChatAuthorised(code: String): WXEntryActivity {
  val content = "weixin://sendresp?appid=WECHAT_APP_ID_PLACEHOLDER"
  val sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT
  // The SendAuth response carries the code with error code 0, written into the bundle in the form
  // the SDK reads back.
  val extras = Bundle().also { SendAuth.Resp().apply { this.code = code; errCode = 0 }.toBundle(it) }
  val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
    .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
    .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("wx_token_key", "com.tencent.mm.openapi.token")
    .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"))
  // setup runs create, start and resume, so the entry activity has handled the intent before this
  // returns.
  return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
}

/** Tab 4 of the main screen as MainActivity builds it: the fragment of the /user/USER_FRAGMENT service. */
fun mineTab(): UserFragment {
  // A new host on each call, so every call returns a fresh fragment.
  val host = Robolectric.buildActivity(MineHost::class.java).setup().get()
  val fragment = (ARouter.getInstance().build("/user/USER_FRAGMENT").navigation() as IFragmentService).getFragment(true)
  // commitNow attaches the fragment at once, so its view exists when the caller reads it.
  host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
  return fragment as UserFragment
}

/**
 * A plain activity to host the fragment, since adding one needs a support fragment manager.
 */
class MineHost : androidx.appcompat.app.AppCompatActivity()

/** UpgradeService as the system hands it to bindService (screens check the app version through it). */
fun hostUpgradeService() {
  val app = RuntimeEnvironment.getApplication()
  val intent = Intent(app, UpgradeService::class.java)
  /**
   * The service is created and bound once here; later binds for this intent receive that same
   * binder.
   */
  val binder = Robolectric.buildService(UpgradeService::class.java).create().get().onBind(intent)
  shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, UpgradeService::class.java), binder)
}

/*
 * Covers the three ways into the app: a code sent by SMS, one-key login through the carrier, and
 * WeChat for a user the server does not know yet. Every test enters through openLogin, the route
 * other screens use. Each ends by checking the user bean stored in MMKV, which loggedInUser reads
 * back or finds absent. The one-key test swaps in a carrier network whose token can change between
 * taps. noSim removes it after each test, because PhoneNumberAuthHelper holds it statically.
 */
package com.elronix.user

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.base.bean.UserInfoBean
import com.base.router.BaseParam
import com.base.util.MMKVUtil
import com.common.asker
import com.common.follow
import com.common.router.CommonRouter
import com.elronix.user.ui.login.BindPhoneCodeActivity
import com.elronix.user.ui.login.OneKeyLoginActivity
import com.elronix.user.ui.login.PhoneCodeLoginActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppTest

/** SMS-code login, one-key login, WeChat login of a new user. */
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"]) // the WeChat SDK's classes carry no stack map frames
class LoginTest : AppTest() {

  @Before
  fun setUp() {
    useTestServer()
    // Stores PRIVACY_POLICY as true before any login screen reads it.
    MMKVUtil.put("PRIVACY_POLICY", true)
  }

  @After
  fun noSim() = PhoneNumberAuthHelper.setCarrierNetwork(null)

  /**
   * Null until a login succeeds and saves the user.
   */
  private fun loggedInUser() = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)

  /** The login entry every screen uses: CommonRouter → /user/ONE_KEY_LOGIN_ACTIVITY. */
  private fun openLogin(): OneKeyLoginActivity {
    // asker() gives the activity the router starts the login from; follow then opens what it
    // started.
    val from = asker()
    CommonRouter.startOneKeyLoginActivity(from)
    return follow(from, OneKeyLoginActivity::class.java)
  }

  @Test
  fun smsCodeLogsInAndWrongOrEmptyCodeIsRefused() {
    val login = openLogin().let { it.view<View>(R.id.ivPhoneCodeLogin).performClick(); follow(it, PhoneCodeLoginActivity::class.java) }
    assertTrue(texts(login).toString(), texts(login).containsAll(listOf("获取验证码", "登录")))
    val phone = "13900002222"
    login.type(R.id.edtPhone, phone)
    val code = smsCode(login, R.id.tv_send, phone)
    login.view<CheckBox>(R.id.checkbox).isChecked = true

    login.type(R.id.edt_verify_code, "")
    assertFalse("no code, no login button", login.view<View>(R.id.tvLogin).isEnabled)
    // Enters a code sure to differ from the one sent: if the server sent "11111", "22222" is
    // typed, otherwise "11111".
    login.type(R.id.edt_verify_code, if (code == "11111") "22222" else "11111")
    login.view<View>(R.id.tvLogin).performClick()
    waitForToast("验证码不正确或已失效")
    assertNull(loggedInUser())
    assertFalse(login.isFinishing)

    login.type(R.id.edt_verify_code, code)
    login.view<View>(R.id.tvLogin).performClick()
    waitFor { login.isFinishing }
    val user = loggedInUser()!!
    assertEquals(phone, user.userInfo!!.userPhone)
    assertTrue(MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false))

    val mine = mineTab()
    // The Mine tab fetches the user's data after login. The last such request must carry the saved
    // token as a Bearer header.
    waitFor { requestsTo("/regUser/getUserInfo") > 0 }
    assertEquals("用户2222", mine.requireView().findViewById<TextView>(R.id.tvNickName).text.toString())
    val later = server.requests().last { it.path.endsWith("/regUser/getUserInfo") }
    assertEquals("Bearer ${user.token}", later.headers["Authorization"])
  }

  @Test
  fun oneKeyLoginWithTheSimNumberAndItsButtonToTheSmsScreen() {
    // The anonymous carrier network reads this var at each token request, so reassigning it later
    // changes the next login's token.
    var token = "carrier-token-0"
    PhoneNumberAuthHelper.setCarrierNetwork(object : PhoneNumberAuthHelper.CarrierNetwork {
      override fun maskedNumber() = "137****5555"
      override fun requestToken(sdkInfo: String?) = token
    })
    // Only "carrier-token-1" is known to the server, so the first tap, made with
    // "carrier-token-0", must fail.
    server.setOneKeyPhone("carrier-token-1", "13700005555")
    val entry = openLogin()
    val page = follow(entry, LoginAuthActivity::class.java)

    page.view<View>(R.id.ivPhoneCodeLogin).performClick()
    // The carrier page's SMS button starts the SMS-code screen.
    assertEquals(PhoneCodeLoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

    (page.window.decorView.findViewWithTag<CheckBox>("authPrivacyCheckBox")).isChecked = true
    // A token the server never issued logs no one in.
    page.window.decorView.findViewWithTag<View>("authLoginButton").performClick()
    waitForToast("一键登录失败，请使用验证码登录")
    assertNull(loggedInUser())
    assertFalse(entry.isFinishing)

    token = "carrier-token-1"
    page.window.decorView.findViewWithTag<View>("authLoginButton").performClick()
    waitFor { entry.isFinishing }
    assertEquals("13700005555", loggedInUser()!!.userInfo!!.userPhone)
    assertTrue(page.isFinishing)
  }

  @Test
  fun weChatLoginOfANewUserBindsAPhoneThenLogsIn() {
    val login = openLogin().let { it.view<View>(R.id.ivPhoneCodeLogin).performClick(); follow(it, PhoneCodeLoginActivity::class.java) }
    idle()
    // Discards every activity the screen has started so far, so the wait below sees only the one
    // that WeChat's answer starts.
    while (shadowOf(login).nextStartedActivity != null) Unit // the one-key page's own fallback to this screen
    // WeChat's authorization reaches the app through WXEntryActivity. For an unknown user, the
    // login screen then starts the phone binding screen.
    weChatAuthorised("wx-code-77")
    waitFor { shadowOf(login).peekNextStartedActivity() != null }
    val bind = follow(login, BindPhoneCodeActivity::class.java)
    assertNull(loggedInUser())

    val phone = "13600007777"
    bind.type(R.id.edtPhone, phone)
    bind.type(R.id.edt_verify_code, smsCode(bind, R.id.tv_send, phone))
    bind.view<CheckBox>(R.id.checkbox).isChecked = true
    bind.view<View>(R.id.tvLogin).performClick()
    waitFor { bind.isFinishing }
    // Binding the phone finishes both the binding screen and the SMS login screen.
    assertTrue(login.isFinishing)
    assertEquals(phone, loggedInUser()!!.userInfo!!.userPhone)
    // The server derives the stored openId from the WeChat code, so the new user row carries it.
    assertEquals("oWx_wx-code-77", server.rows("users").single { it["userPhone"].asString == phone }["openId"].asString)
  }

  /**
   * Counts recorded requests whose path ends with the given path, so the base path need not be
   * known.
   */
  private fun requestsTo(path: String) = server.requests().count { it.path.endsWith(path) }
}

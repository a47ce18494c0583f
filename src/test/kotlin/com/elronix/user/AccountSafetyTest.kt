/*
 * Runs the account safety flow for one user signed in by phone: bind WeChat, change the phone with
 * codes sent to the old and the new number, and cancel the account. The server's single users row
 * is checked after each step. The safety screen, still open behind the later screens, must show
 * the masked new number. Cancelling ends with the stored user info gone.
 */
package com.elronix.user

import android.view.View
import android.widget.TextView
import com.base.bean.UserInfoBean
import com.base.util.MMKVUtil
import com.common.asker
import com.common.follow
import com.common.signIn
import com.elronix.user.router.UserRouter
import com.elronix.user.ui.account_safe.AccountSafeActivity
import com.elronix.user.ui.account_safe.ChangePhoneCodeActivity
import com.elronix.user.ui.account_safe.LogoutActivity
import com.elronix.user.ui.account_safe.LogoutExplainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppTest

/** Account safety — bind WeChat, change the phone number, cancel the account. */
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"]) // the WeChat SDK's classes carry no stack map frames
class AccountSafetyTest : AppTest() {

  @Before
  fun setUp() {
    useTestServer()
    signIn("13500001111")
  }

  /**
   * single fails if the user row is missing or duplicated, so after the cancellation the rows are
   * counted instead.
   */
  private fun me() = server.rows("users").single()

  @Test
  fun bindWeChatChangePhoneWithBothCodesThenCancelTheAccount() {
    val from = asker()
    UserRouter.startAccountSafeActivity(from)
    val safe = follow(from, AccountSafeActivity::class.java)
    // The bound phone shows masked, with its first three and last four digits kept.
    assertEquals("135****1111", safe.view<TextView>(R.id.tvBindPhone).text.toString())

    weChatAuthorised("wx-bind-1")
    // The bind is done once the user's openId is a JSON string built from the auth code. Before
    // that it may be absent or JSON null, which takeIf skips.
    waitFor { me().get("openId")?.takeIf { it.isJsonPrimitive }?.asString == "oWx_wx-bind-1" }

    safe.view<View>(R.id.rl_change_phone).performClick()
    val change = follow(safe, ChangePhoneCodeActivity::class.java)
    // Each code is requested for its own number through its own send button, and both are entered
    // before confirming.
    val oldCode = smsCode(change, R.id.tvSend, "13500001111")
    change.type(R.id.edtNewPhone, "13500002222")
    val newCode = smsCode(change, R.id.tv_send2, "13500002222")
    change.type(R.id.edtVerifyCode, oldCode)
    change.type(R.id.edtVerifyCode2, newCode)
    change.view<View>(R.id.tvConfirmChange).performClick()
    waitFor { texts(change).contains("更换手机号成功") }
    assertEquals("13500002222", me()["userPhone"].asString)
    assertEquals("135****2222", safe.view<TextView>(R.id.tvBindPhone).text.toString())

    safe.view<View>(R.id.rlLogout).performClick()
    val explain = follow(safe, LogoutExplainActivity::class.java)
    explain.view<View>(R.id.tvLogout).performClick()
    waitFor { shadowOf(explain).peekNextStartedActivity() != null }
    val logout = follow(explain, LogoutActivity::class.java)
    logout.type(R.id.edtVerifyCode, smsCode(logout, R.id.tvSend, "13500002222"))
    logout.view<View>(R.id.tvConfirmLogout).performClick()
    waitFor { texts(logout).contains("注销成功") }
    // Cancelling removes the user row on the server.
    assertEquals(0, server.rows("users").size)
    viewWithText(logout.window.decorView, "确定")!!.performClick()
    idle()
    // After the dialog is confirmed, the stored user info is gone from MMKV.
    assertNull(MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java))
  }
}

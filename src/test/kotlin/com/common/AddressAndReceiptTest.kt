/*
 * Robolectric tests that drive the address and invoice-title screens by typing and tapping into
 * their views, then check both screen state and the rows the test server keeps. Each test signs
 * in, opens a list from a host activity and follows every screen a tap opens; waitFor and confirm
 * bridge the asynchronous requests and popups. The last test checks that the client's input checks
 * stop bad entries before any create request goes out.
 */
package com.common

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.common.bean.ReceiptBean
import com.common.bean.SaasAddressInfoBean
import com.common.router.CommonRouter
import com.common.ui.AddAddressActivity
import com.common.ui.AddReceiptActivity
import com.common.ui.AddressListActivity
import com.common.ui.ReceiptListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** Shipping addresses and invoice titles, kept by the server. */
class AddressAndReceiptTest : AppTest() {

  /**
   * requireViewById throws on a missing id, so a wrong id fails at once instead of typing nowhere.
   */
  private fun Activity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

  private fun Activity.tap(id: Int) = requireViewById<View>(id).performClick()

  /** Waits for the popup showing [message] and presses its confirm button. */
  private fun confirm(screen: Activity, message: String) {
    // Waiting on the message also checks its text; pressing earlier would find no button.
    waitFor { message in texts(screen) }
    viewWithText(screen.window.decorView, "确定")!!.performClick()
    idle()
  }

  /**
   * A count rather than a yes or no lets tests demand exactly one list load or zero creates.
   */
  private fun served(path: String) = server.requests().count { it.path().endsWith(path) }

  @Test
  fun addEditChooseDeleteAddress() {
    signIn()
    val host = asker()
    // The true flag is the mode in which a row tap later finishes the list with RESULT_OK.
    CommonRouter.startAddressListActivity(host, true)
    val list = follow(host, AddressListActivity::class.java)
    // Exactly one list request is made before tapping, so adding starts from a loaded list.
    waitFor { served("/member/address/list") == 1 }

    list.tap(R.id.tvAdd)
    val add = follow(list, AddAddressActivity::class.java)
    add.type(R.id.edt_name, "张三")
    add.type(R.id.edtPhone, "13900001234")
    add.type(R.id.edt_detail_area, "长安街1号")
    // The tap repeats inside the wait until a dialog is showing.
    waitFor { add.tap(R.id.rl_address); ShadowDialog.getLatestDialog()?.isShowing == true }
    // Confirms the picker's default choice, which the next assertion pins as 北京市 北京市 东城区.
    ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>("btnSubmit").performClick()
    assertEquals("北京市 北京市 东城区", add.requireViewById<android.widget.TextView>(R.id.tv_address).text.toString())
    add.tap(R.id.tvSubmit)
    confirm(add, "添加收获地址成功")
    assertTrue(add.isFinishing)
    // That district reaches the server as areaId 110101.
    assertEquals(110101, server.rows("addresses").single().get("areaId").asInt)

    waitFor { (list.mViewModel.mDataList.singleOrNull() as? SaasAddressInfoBean)?.name == "张三" }
    // Row 0's edit icon opens AddAddressActivity again, filled with the saved entry.
    row(list.binding.rvList, 0).requireViewById<View>(R.id.ivEditAddress).performClick()
    val edit = follow(list, AddAddressActivity::class.java)
    assertEquals("张三", edit.requireViewById<EditText>(R.id.edt_name).text.toString())
    edit.type(R.id.edt_name, "李四")
    edit.tap(R.id.tvSubmit)
    confirm(edit, "修改收获地址成功")
    // Still a single row, because an edit updates in place.
    assertEquals("李四", server.rows("addresses").single().get("name").asString)

    waitFor { (list.mViewModel.mDataList.singleOrNull() as? SaasAddressInfoBean)?.name == "李四" }
    row(list.binding.rvList, 0).requireViewById<View>(R.id.rlChooseAddress).performClick()
    assertTrue(list.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    // Addresses come back as a string extra, so only that the name is contained is checked.
    assertTrue(shadowOf(list).resultIntent.getStringExtra("EXTRA_INFO")!!.contains("李四"))

    // Opened without the flag this time; deletion goes through the edit screen's tvOperation.
    CommonRouter.startAddressListActivity(host)
    val again = follow(host, AddressListActivity::class.java)
    waitFor { again.mViewModel.mDataList.singleOrNull() is SaasAddressInfoBean }
    row(again.binding.rvList, 0).requireViewById<View>(R.id.ivEditAddress).performClick()
    val delete = follow(again, AddAddressActivity::class.java)
    delete.tap(R.id.tvOperation)
    // Two popups come in turn: the question, then the success message.
    confirm(delete, "确定删除该地址吗？")
    confirm(delete, "删除收获地址成功")
    assertTrue(server.rows("addresses").isEmpty())
  }

  @Test
  fun addEditChooseDeleteInvoiceTitle() {
    signIn()
    val host = asker()
    CommonRouter.startReceiptListActivity(host, true)
    val list = follow(host, ReceiptListActivity::class.java)
    waitFor { served("/member/invoice/list") == 1 }

    list.tap(R.id.tvAdd)
    val add = follow(list, AddReceiptActivity::class.java)
    add.tap(R.id.rbPerson)
    // Person hides the business block; company shows it and hides the recipient field.
    assertEquals(View.GONE, add.requireViewById<View>(R.id.llBusiness).visibility)
    assertFalse(add.requireViewById<View>(R.id.etTaxId).isShown)
    add.tap(R.id.rbCompany)
    assertEquals(View.VISIBLE, add.requireViewById<View>(R.id.llBusiness).visibility)
    assertFalse(add.requireViewById<View>(R.id.edtRecipientPerson).isShown)
    add.type(R.id.edt_receipt_raise, "示例科技有限公司")
    add.type(R.id.etTaxId, "91310000MA1FL0000X")
    add.type(R.id.edtPhone, "13900001234")
    add.type(R.id.edtEmail, "bill@example.com")
    add.tap(R.id.tvSubmit)
    confirm(add, "添加发票成功")
    val stored = server.rows("invoices").single()
    // A company title is stored with billType 1.
    assertEquals(1, stored.get("billType").asInt)
    assertEquals("91310000MA1FL0000X", stored.get("taxNumber").asString)

    waitFor { (list.mViewModel.mDataList.singleOrNull() as? ReceiptBean)?.billName == "示例科技有限公司" }
    row(list.binding.rvList, 0).requireViewById<View>(R.id.ivEditAddress).performClick()
    val edit = follow(list, AddReceiptActivity::class.java)
    assertEquals("示例科技有限公司", edit.requireViewById<EditText>(R.id.edt_receipt_raise).text.toString())
    edit.type(R.id.edt_receipt_raise, "示例医疗有限公司")
    edit.tap(R.id.tvSubmit)
    confirm(edit, "修改发票成功")
    assertEquals("示例医疗有限公司", server.rows("invoices").single().get("billName").asString)

    waitFor { (list.mViewModel.mDataList.singleOrNull() as? ReceiptBean)?.billName == "示例医疗有限公司" }
    row(list.binding.rvList, 0).requireViewById<View>(R.id.rlChooseAddress).performClick()
    assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    // Invoices come back as a Parcelable ReceiptBean, unlike the address string.
    assertEquals("示例医疗有限公司", shadowOf(list).resultIntent.getParcelableExtra<ReceiptBean>("EXTRA_INFO")!!.billName)

    CommonRouter.startReceiptListActivity(host)
    val again = follow(host, ReceiptListActivity::class.java)
    waitFor { again.mViewModel.mDataList.singleOrNull() is ReceiptBean }
    row(again.binding.rvList, 0).requireViewById<View>(R.id.ivEditAddress).performClick()
    val delete = follow(again, AddReceiptActivity::class.java)
    delete.tap(R.id.tvOperation)
    confirm(delete, "确定删除发票吗？")
    confirm(delete, "删除发票成功")
    assertTrue(server.rows("invoices").isEmpty())
  }

  @Test
  fun emptyRequiredFieldsAreRefused() {
    signIn()
    val host = asker()
    CommonRouter.startAddAddressActivity(host, true)
    val address = follow(host, AddAddressActivity::class.java)
    address.tap(R.id.tvSubmit)
    // An empty form stops at the first check, the name.
    assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast())
    address.type(R.id.edt_name, "张三")
    // Seven digits pass the name check and fail on format.
    address.type(R.id.edtPhone, "1390000")
    address.tap(R.id.tvSubmit)
    assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast())

    CommonRouter.startAddReceiptActivity(host, true)
    val invoice = follow(host, AddReceiptActivity::class.java)
    invoice.tap(R.id.rbCompany)
    invoice.type(R.id.edt_receipt_raise, "示例科技有限公司")
    invoice.tap(R.id.tvSubmit)
    // A company title without a tax number is refused.
    assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast())
    idle()
    // After idling, no create request of either kind has reached the server.
    assertEquals(0, served("/member/address/create") + served("/member/invoice/create"))
    // Neither screen closes, so the input can still be corrected.
    assertFalse(address.isFinishing || invoice.isFinishing)
  }
}

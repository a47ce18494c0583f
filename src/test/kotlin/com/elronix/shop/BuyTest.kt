/*
 * Buys goods through the mall's screens against the test server. buy opens the goods web page and
 * takes the place of the page's buy button by calling its JS bridge; pay taps a payment channel
 * and waits out the round trip. The first test orders two of one sku to the default address,
 * leaves the cashier once so the order stays unpaid, then pays. The second picks another address
 * from the address list through an activity result, and also buys the service package sku. Orders
 * are checked in the server's rows, not only on screen.
 */
package com.elronix.shop

import android.view.View
import android.webkit.WebView
import com.alipay.sdk.app.PayTask
import com.common.router.CommonPath
import com.common.router.CommonRouter
import androidx.recyclerview.widget.RecyclerView
import com.common.ui.AddressListActivity
import com.elronix.shop.ui.activity.ConfirmGoodsOrderActivity
import com.elronix.shop.ui.activity.GoodsDetailWebActivity
import com.elronix.shop.ui.activity.OrderPayActivity
import com.elronix.shop.ui.activity.OrderPaySuccessActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import com.common.follow
import com.common.signIn

/** Buy now from the goods page, confirm with an address, create the order on the server and pay. */
class BuyTest : AppTest() {
  /**
   * Each test points the mall's cached service at this test's server before it runs.
   */
  @Before fun mall() = useServer()

  /** The goods page of [spuId], whose buy button hands the chosen sku and count to the app (JS bridge getDetail). */
  private fun buy(spuId: Int, skuId: Int, count: Int): ConfirmGoodsOrderActivity {
    val host = host()
    // The spu detail comes from the server, so the JSON handed to the bridge matches the goods the
    // page shows.
    val spu = call("GET", "/app-api/product/spu/get-detail?id=$spuId").getAsJsonObject("data")
    CommonRouter.startGoodsDetailWebActivity(host, CommonPath.GOODS_URL, "$spuId", spu.get("name").asString)
    val page = follow(host, GoodsDetailWebActivity::class.java)
    // single fails the test if the spu has no sku of that id, or more than one.
    val sku = spu.getAsJsonArray("skus").map { it.asJsonObject }.single { it.get("id").asInt == skuId }
    // The WebView's shadow keeps the object registered under the name android. getDetail is
    // invoked on it by reflection with the spu, sku and cart_num JSON that the page's button hands
    // over.
    val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("android")
    bridge.javaClass.getMethod("getDetail", String::class.java).apply { isAccessible = true }
      .invoke(bridge, JSONObject().put("spu", spu.toString()).put("sku", sku.toString()).put("cart_num", count).toString())
    return follow(page, ConfirmGoodsOrderActivity::class.java)
  }

  private fun pay(screen: OrderPayActivity, channel: Int) {
    // channel is a view id such as R.id.rlAli: the channel is selected first, then the pay button
    // is pressed.
    screen.findViewById<View>(channel).performClick()
    screen.findViewById<View>(R.id.tvConfirmPay).performClick()
    // Waiting for the channel to be enabled again marks the end of the payment call. The short
    // real-time sleep and idle then drain what it posted back to the main thread.
    waitFor { screen.findViewById<View>(channel).isEnabled }
    Thread.sleep(100)
    idle()
  }

  @Test
  fun defaultAddressOrderUnpaidThenPaid() {
    signIn()
    addAddress("张三")
    val confirm = buy(502, 5022, 2)
    waitFor { "张三" in texts(confirm) }
    // Two of the sku make ￥84.00, shown on the total line and not on a subtotal line.
    assertTrue(texts(confirm).any { it.endsWith("和计：￥84.00") })
    assertFalse(texts(confirm).any { it.endsWith("小计：￥84.00") })
    confirm.findViewById<View>(R.id.tvSubmitOrder).performClick()
    // Submitting creates the order on the server before the pay screen is started, so the row can
    // be read once a start is pending.
    waitFor { shadowOf(confirm).peekNextStartedActivity() != null }
    val order = server.rows("orders").single()
    assertEquals(listOf(5022, 2), order.getAsJsonArray("items")[0].asJsonObject.let { listOf(it.get("skuId").asInt, it.get("count").asInt) })
    // payOrderId links the order to its payment; it is used below to confirm the payment and mark
    // it paid.
    val payOrderId = order.get("payOrderId").asInt

    val screen = follow(confirm, OrderPayActivity::class.java)
    assertTrue("￥84.00" in texts(screen))
    // The buyer leaves Alipay's cashier: the order stays to pay, on this screen.
    pay(screen, R.id.rlAli)
    assertFalse(screen.isFinishing)
    assertNull(shadowOf(screen).peekNextStartedActivity())
    // Status 0 is unpaid; after the confirmed payment it becomes 10.
    assertEquals(0, server.rows("orders").single().get("status").asInt)

    // After confirmPayment for this pay order the second attempt goes through. markPaid sets the
    // server's side, after which the pay screen finishes and the success screen shows the amount.
    PayTask.confirmPayment(payOrderId.toString())
    pay(screen, R.id.rlAli)
    server.markPaid(payOrderId)
    waitFor { screen.isFinishing }
    val done = follow(screen, OrderPaySuccessActivity::class.java)
    assertTrue("￥84.00" in texts(done))
    assertEquals(10, server.rows("orders").single().get("status").asInt)
  }

  /** The single-spec goods (the trainer here, the service package at the end) are bought as the others. */
  @Test
  fun chosenAddressOrder() {
    signIn()
    addAddress("张三")
    val chosen = addAddress("李四", 310104)
    val confirm = buy(501, 5011, 1)
    waitFor { "张三" in texts(confirm) }
    confirm.findViewById<View>(R.id.rlAddress).performClick()
    // The address tap asks for a result. The address list is built from that very intent, and its
    // result code and intent are handed back to the confirm screen with receiveResult.
    val asked = shadowOf(confirm).nextStartedActivityForResult
    val list = Robolectric.buildActivity(AddressListActivity::class.java, asked.intent).setup().get()
    val rows = list.findViewById<RecyclerView>(R.id.rvList)
    waitFor { rows.adapter?.itemCount == 2 }
    // Row 1 is the second address, the one just added and returned as chosen.
    row(rows, 1).findViewById<View>(R.id.rlChooseAddress).performClick()
    shadowOf(confirm).receiveResult(asked.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
    assertTrue("李四" in texts(confirm))

    confirm.findViewById<View>(R.id.tvSubmitOrder).performClick()
    waitFor { server.rows("orders").isNotEmpty() }
    assertEquals("李四", server.rows("orders").single().get("receiverName").asString)
    // The create request must carry the chosen address's id, the value addAddress returned.
    assertEquals(chosen, server.requests().last { it.path().endsWith("/trade/order/create") }.body().let { JSONObject(it).getInt("addressId") })

    // The service package sku goes through the same confirm screen and defaults to the first
    // address.
    val service = buy(503, 5031, 1)
    waitFor { "张三" in texts(service) }
    service.findViewById<View>(R.id.tvSubmitOrder).performClick()
    waitFor { server.rows("orders").any { it.getAsJsonArray("items")[0].asJsonObject.get("skuId").asInt == 5031 } }
  }
}

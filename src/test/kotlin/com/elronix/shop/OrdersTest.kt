/*
 * Drives the order list, order detail and review screens against orders created straight on the
 * server. tab finds a tab's list by its page fragment's tag, and footer finds an order's footer
 * row by its MallOrderBottomBean. act taps a button, confirms the question dialog, waits for the
 * answer and dismisses it. The tests check the tabs and per-order buttons, and cancel, delete and
 * receipt with their status codes. They also check paging past the first page, and a review with
 * uploaded photos read back from their URLs.
 */
package com.elronix.shop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.router.CommonRouter
import com.drakeet.multitype.MultiTypeAdapter
import com.elronix.shop.bean.MallOrderBottomBean
import com.elronix.shop.ui.activity.OrderAppraiseActivity
import com.elronix.shop.ui.activity.OrderDetailActivity
import com.elronix.shop.ui.activity.OrderListActivity
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import java.io.File
import java.net.URL
import java.time.Duration
import com.common.follow
import com.common.signIn

/** The order list's tabs and its pages; cancel, delete and confirm receipt; an order's detail from its row, its receipt and its review with photos. */
class OrdersTest : AppTest() {
  @Before fun mall() = useServer()

  /**
   * ViewPager2's FragmentStateAdapter tags each page's fragment f followed by its position. A
   * tab's list is found only once that page has been created, otherwise !! fails.
   */
  private fun tab(screen: FragmentActivity, position: Int): RecyclerView =
    screen.supportFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById(R.id.rvList)

  /** The footer row of this order in the list, with its state and buttons. */
  private fun footer(list: RecyclerView, orderId: Int): View =
    row(list, (list.adapter as MultiTypeAdapter).items.indexOfFirst { it is MallOrderBottomBean && it.id == orderId })

  /** Taps [button], confirms the question and waits for the server's answer [answer]. */
  private fun act(screen: Activity, button: View, answer: String) {
    button.performClick()
    viewWithText(screen.window.decorView, "确定")!!.performClick()
    waitFor { answer in texts(screen) }
    viewWithText(screen.window.decorView, "确定")!!.performClick()
  }

  private fun status(id: Int) = server.rows("orders").single { it.get("id").asInt == id }.get("status").asInt

  @Test
  fun tabsCancelDeleteAndConfirmReceipt() {
    signIn()
    val address = addAddress("张三")
    val unpaid = order(5021, 1, address).get("id").asInt
    val shipped = order(5011, 1, address).get("id").asInt
    server.markPaid(shipped)
    server.ship(shipped, "SF1001")

    val host = host()
    CommonRouter.startOrderListActivity(host)
    val screen = follow(host, OrderListActivity::class.java)
    val all = tab(screen, 0)
    // Two orders give 6 items, three per order.
    waitFor { (all.adapter?.itemCount ?: 0) == 6 }
    // The footer's texts are compared in order. An unpaid order offers cancel; a shipped one
    // offers after-sale, logistics and confirm receipt.
    assertEquals(listOf("取消订单", "待支付", "等待您的付款"), texts(footer(all, unpaid)))
    assertEquals(listOf("售后服务", "查看物流", "确认收获", "等待收货"), texts(footer(all, shipped)))

    screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
    val toPay = tab(screen, 1)
    waitFor { (toPay.adapter?.itemCount ?: 0) == 3 }
    // The to-pay tab asks the server for its page with status=0.
    assertTrue(server.requests().any { it.path().endsWith("/trade/order/page") && it.query().contains("status=0") })
    act(screen, viewWithText(footer(toPay, unpaid), "取消订单")!!, "订单已取消")
    // Cancelling sets status 40.
    assertEquals(40, status(unpaid))

    // The all tab's footer updates to cancelled and then offers delete.
    waitFor { "已取消" in texts(footer(all, unpaid)) }
    act(screen, viewWithText(footer(all, unpaid), "删除订单")!!, "订单已删除")
    // Deleting marks the server row with a deleted field rather than removing it, and the list
    // drops to 3 items.
    assertTrue(server.rows("orders").single { it.get("id").asInt == unpaid }.has("deleted"))
    waitFor { (all.adapter?.itemCount ?: 0) == 3 }
    act(screen, viewWithText(footer(all, shipped), "确认收获")!!, "确认收获成功")
    // Receipt sets status 30, and the footer then waits for a review.
    assertEquals(30, status(shipped))
    waitFor { "等待您的评价" in texts(footer(all, shipped)) }
  }

  @Test
  fun pullingUpLoadsTheOrdersBeyondTheFirstPage() {
    signIn()
    val address = addAddress("张三")
    repeat(11) { order(5021, 1, address) }

    val host = host()
    CommonRouter.startOrderListActivity(host)
    val screen = follow(host, OrderListActivity::class.java)
    val all = tab(screen, 0)
    // Eleven orders make 33 items. The first page holds 10 orders, or 30 items, and the pull-up
    // brings the eleventh.
    waitFor { (all.adapter?.itemCount ?: 0) == 30 }
    val refresh = screen.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
    assertTrue(refresh.autoLoadMore())
    waitFor { (all.adapter?.itemCount ?: 0) == 33 }
    assertEquals(11, (all.adapter as MultiTypeAdapter).items.count { it is MallOrderBottomBean })
    // With no page left, autoLoadMore returns false.
    assertFalse(refresh.autoLoadMore())
  }

  @Test
  fun detailAndReviewWithPhotos() {
    signIn()
    val id = order(5022, 1, addAddress("张三")).get("id").asInt
    server.markPaid(id)
    server.ship(id, "SF1002")

    val host = host()
    CommonRouter.startOrderListActivity(host)
    val list = follow(host, OrderListActivity::class.java)
    val all = tab(list, 0)
    waitFor { (all.adapter?.itemCount ?: 0) == 3 }
    // Item 1 of the order's three rows is tapped to open its detail.
    row(all, 1).performClick()
    val detail = follow(list, OrderDetailActivity::class.java)
    waitFor { "已发货" in texts(detail) }
    // The order number from the server row must be shown on the detail.
    assertTrue(server.rows("orders").single().get("no").asString in texts(detail))
    act(detail, viewWithText(detail.window.decorView, "确认收获")!!, "确认收获成功")
    assertEquals(30, status(id))
    waitFor { "待评价" in texts(detail) }

    viewWithText(detail.findViewById(R.id.llOper), "待评价")!!.performClick()
    val review = follow(detail, OrderAppraiseActivity::class.java)
    // Storage permission is granted so the gallery can be started.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the gallery ignores taps in the first 600 ms of uptime
    row(review.findViewById(R.id.rvSelectImg), 0).performClick()
    // The gallery is started for a result. Instead of a pick, three files written to the cache
    // come back as LocalMedia with their compressPath set.
    val gallery = shadowOf(review).nextStartedActivityForResult
    val photos = (1..3).map { n ->
      LocalMedia().apply { compressPath = File(review.cacheDir, "photo$n.jpg").apply { writeText("photo $n") }.path }
    }
    shadowOf(review).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, ArrayList(photos)))
    // Uploading the three photos may take long, hence the wait of 20000.
    waitFor(20000) { "图片上传完成" in texts(review) }
    viewWithText(review.window.decorView, "确定")!!.performClick()
    // The first photo is removed again after its upload: only the kept one goes with the review.
    row(review.findViewById(R.id.rvSelectImg), 0).findViewById<View>(R.id.ivDelete).performClick()

    review.findViewById<EditText>(R.id.etAppraise).setText("电极贴合，很好用")
    review.findViewById<View>(R.id.tvIssueAppraise).performClick()
    waitFor { "成功" in texts(review) }
    val comment = server.rows("comments").single()
    assertEquals("电极贴合，很好用", comment.get("content").asString)
    // Each kept picture loads from its stored URL.
    assertEquals(listOf("photo 2", "photo 3"), comment.get("imageUrl").asString.split(",").map { URL(it).readText() })
    viewWithText(review.window.decorView, "确定")!!.performClick()
    assertTrue(review.isFinishing)
    // After the review the order's item is marked as commented.
    assertTrue(server.rows("orders").single().getAsJsonArray("items")[0].asJsonObject.get("commentStatus").asBoolean)
  }
}

/*
 * Shows the mall fragment on a plain host activity and walks from its categories to the goods list
 * and a goods detail web page, all fed by the test server. The category list and the child
 * GoodsFragment's list are read from their RecyclerViews. A category tap reloads the goods with
 * that category's id. A goods tap opens the detail page, whose page-finished callback passes the
 * goods to the page's JavaScript.
 */
package com.elronix.shop

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.page_interface.IFragmentService
import com.elronix.shop.ui.activity.GoodsDetailWebActivity
import com.elronix.shop.ui.fragment.GoodsFragment
import com.elronix.shop.ui.fragment.MallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import com.common.follow

/** The mall tab's categories and their goods, and a goods detail page. */
class MallBrowseTest : AppTest() {
  @Before fun mall() = useServer()

  @Test
  fun categoriesGoodsAndDetail() {
    val main = host()
    // As MainActivity's tab 3 does: the mall group's provider gives the fragment.
    val mall = (ARouter.getInstance().build("/mall/MALL_FRAGMENT").navigation() as IFragmentService).getFragment()
    // commitNow attaches the fragment at once, so its view exists for the next line.
    main.supportFragmentManager.beginTransaction().add(android.R.id.content, mall).commitNow()
    val categories = mall.requireView().findViewById<RecyclerView>(R.id.lnavilist)
    waitFor { categories.adapter?.itemCount == 3 }
    assertTrue(texts(categories).containsAll(listOf("康复设备", "耗材配件", "康复服务包")))

    val goods = mall.childFragmentManager.fragments.filterIsInstance<GoodsFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvList)
    waitFor { "神经肌肉生物反馈治疗仪" in texts(row(goods, 0)) }
    assertTrue("￥1999.0" in texts(row(goods, 0)))

    settle() // the goods list may load the first category twice (its own refresh, and the category reply)
    // Row 1 is the second category; the last goods request must then carry categoryId=2.
    row(categories, 1).performClick()
    waitFor { goods.adapter?.itemCount == 1 && "盆底康复电极片（10片装）" in texts(row(goods, 0)) }
    assertEquals("categoryId=2", server.requests().last { it.path().endsWith("/spu/findGoodsListByType") }.query())

    row(goods, 0).performClick()
    val detail = follow(main, GoodsDetailWebActivity::class.java)
    assertTrue("盆底康复电极片（10片装）" in texts(detail))
    val web = detail.findViewById<WebView>(R.id.webView)
    assertEquals(server.baseUrl() + "/h5/h5/goods_detail.html", shadowOf(web).lastLoadedUrl)
    // onPageFinished is called by hand with the last loaded URL. The escaped id 502 in the
    // evaluated script shows the goods was handed to the page.
    shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
    assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\\\"id\\\":\\\"502\\\""))
  }
}

/*
 * Checks the home tab, the news list and the online service button against the server's seed. Each
 * test reaches MainActivity through mainScreen, or opens a screen through the router, and waits
 * for the app's replies. It then compares the MultiTypeAdapter items or the visible texts with
 * values read from content.json rather than written into the test. Sign-in and the device binding
 * go out before the main screen is built. One test recreates the main screen after a tab change
 * and counts its home fragments.
 */
package com.elronix.xjkmedical

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.util.APPUserManager
import com.common.bean.UserServiceBean
import com.common.reposity.CommonRetrofitUtils
import com.common.router.CommonRouter
import com.drakeet.multitype.MultiTypeAdapter
import com.elronix.xjkmedical.main.activity.MainActivity
import com.elronix.xjkmedical.main.article.ArticleActivity
import com.elronix.xjkmedical.main.bean.ArticleBean
import com.elronix.xjkmedical.main.bean.HomeBean
import com.elronix.xjkmedical.main.home.HomeFragment
import com.flyco.tablayout.CommonTabLayout
import com.google.gson.JsonParser
import com.m7.imkfsdk.chat.ChatActivity
import com.net.util.RequestBodyUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import java.io.File
import com.common.signIn

/** The home tab with the server's data, and its news list; the main screen recreated by the system on another tab. */
class HomeTest : AppTest() {

  /**
   * Read once per test instance from a path relative to the working directory; every key the
   * assertions use must exist, since a missing one gives null and the chained call throws.
   */
  private val seed = JsonParser.parseString(File("stubs/backend/seed/content.json").readText()).asJsonObject

  /**
   * The launch shows the privacy dialog; clicking tvAgreement in it is what lets next follow the
   * splash on to MainActivity, and the controller is returned so a caller can recreate the
   * activity or read it.
   */
  private fun mainScreen(): ActivityController<MainActivity> {
    val splash = launch()
    click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.tvAgreement)
    return next(splash, MainActivity::class.java)
  }

  @Test
  fun homeFeedShowsWhatTheServerHolds() {
    signIn()
    // blockingFirst waits on the test thread for the binding reply, so the device is bound on the
    // server before the main screen is built.
    CommonRetrofitUtils.httpService.binderDevice(RequestBodyUtil.getUnencryptedBody(mapOf("deviceId" to "A1B2C3D4E5", "deviceName" to "SXL-J6")))
      .blockingFirst()
    val list = homeFeed(mainScreen().get())
    val items = (list.adapter as MultiTypeAdapter).items

    // The feed's order is fixed: the banner list first, the quick-operator row second. Seed URLs
    // carry a {base} placeholder, so a coverImg of "{base}/a.png" is expected as the server's base
    // URL followed by "/a.png".
    val banners = (items[0] as HomeBean.BannerList).advertiseList!!.map { it.coverImg }
    assertEquals(seed.getAsJsonArray("banners").map { it.asJsonObject["coverImg"].asString.replace("{base}", server.baseUrl()) }, banners)
    assertTrue(items[1] is HomeBean.QuickOperatorBean)
    val modules = items.filterIsInstance<UserServiceBean>()
    assertEquals(listOf("筛查评估", "盆底康复", "居家训练"), modules.map { it.categoryNameCn })
    // Only the third module is laid out as a single row.
    assertEquals(listOf(false, false, true), modules.map { it.isSingleRow })
    val spus = seed.getAsJsonArray("spus").map { it.asJsonObject }
    // An SPU with a non-null treatNumber is expected in the combo list and any other in the goods
    // list, each list appearing exactly once (single throws otherwise); every SPU needs the
    // treatNumber key, since a missing one gives null before isJsonNull is asked.
    val (combos, goods) = spus.partition { !it["treatNumber"].isJsonNull }
    assertEquals(combos.map { it["name"].asString }, items.filterIsInstance<HomeBean.ComboList>().single().goodsComboList!!.map { it.name })
    assertEquals(goods.map { it["name"].asString }, items.filterIsInstance<HomeBean.GoodsList>().single().goodsList!!.map { it.name })

    // RecyclerView creates and binds row views only when laid out, and texts reads views, so the
    // list is laid out before its texts are taken.
    layOut(list)
    val shown = texts(list)
    assertTrue(shown.toString(), shown.containsAll(listOf("新手指南", "筛查评估", "康复方案") + goods.map { it["name"].asString }))
    // The seed price is in cents: 19900 gives 199.0 as a Double, and so the expected text "￥
    // 199.0".
    assertTrue(shown.toString(), shown.contains("￥ " + goods[0]["price"].asInt / 100.0))
  }

  @Test
  fun recreatedOnAnotherTabShowsOnlyOneHomePage() {
    val screen = mainScreen()
    val tabs = screen.get().findViewById<CommonTabLayout>(R.id.tab_layout)
    (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
    screen.recreate()
    // The recreated activity's fragment work is posted to the main looper; idle runs it before the
    // fragments are counted.
    idle()
    val fragments = screen.get().supportFragmentManager.fragments
    // After recreation exactly one HomeFragment exists, and it is the only visible fragment even
    // though another tab was current.
    assertEquals(1, fragments.count { it is HomeFragment })
    assertEquals(listOf(HomeFragment::class.java), fragments.filter { it.isVisible }.map { it.javaClass })
  }

  @Test
  fun newsListLoadsAndPages() {
    CommonRouter.startArticleListActivity(RuntimeEnvironment.getApplication())
    // Robolectric only records the router's start on the application; the recorded intent is built
    // into a real ArticleActivity, which setup takes through create, start and resume.
    val news = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
    val list = news.findViewById<RecyclerView>(R.id.rvList)
    val adapter = list.adapter as MultiTypeAdapter
    val articles = seed.getAsJsonArray("healthArticles").map { it.asJsonObject["name"].asString }
    // Replies arrive on OkHttp threads; waitFor runs the main looper until the adapter has rows.
    waitFor { adapter.itemCount > 0 }
    // The first page holds the first ten seed articles, in seed order.
    assertEquals(articles.take(10), adapter.items.map { (it as ArticleBean).name })
    assertTrue(texts(news).contains("健康资讯"))
    layOut(list)
    assertTrue(texts(list).containsAll(articles.take(3)))

    // Pulling up at the end of the list asks for page 2, which brings the rest; then there is no more.
    val refresh = news.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
    refresh.autoLoadMore()
    waitFor { adapter.itemCount > 10 }
    assertEquals(articles, adapter.items.map { (it as ArticleBean).name })
    // The server records every request; only article-list calls count here, so exactly two means
    // page 1 and page 2 were each asked for once, with pageNo read from the JSON request body.
    assertEquals(listOf("1", "2"), server.requests().filter { it.path().endsWith("/healthArticle/getList") }
      .map { JsonParser.parseString(it.body()).asJsonObject["pageNo"].asString })
    // autoLoadMore gives false when the layout starts no load, which is expected once the app has
    // marked the list as having no more data.
    assertFalse(refresh.autoLoadMore())
  }

  @Test
  fun onlineServiceOpensTheChatWithTheUsersDetails() {
    // Signed in, so APPUserManager holds the user whose name and id the chat screen is expected to
    // show.
    signIn()
    val main = mainScreen().get()
    homeFeed(main)
    main.findViewById<View>(R.id.online_support_button).performClick()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    // The button only starts ChatActivity through an intent; its component is checked, then the
    // intent is built into the activity to read what it shows.
    assertEquals(ChatActivity::class.java.name, intent.component?.className)
    val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    val user = APPUserManager.getUserInfo()!!.userInfo!!
    // The chat screen shows the real name with "-Android" appended, and the user id, each behind
    // its label.
    assertTrue(texts(chat).toString(), texts(chat).containsAll(listOf("用户: ${user.realName}-Android", "用户ID: ${user.id}")))
  }
}

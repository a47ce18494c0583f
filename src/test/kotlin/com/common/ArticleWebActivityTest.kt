/*
 * Drives one article screen end to end against the test server: sign in, route from a bare host
 * activity to ArticleWebActivity, then toggle its collect star twice with the 我的收藏 list checked in
 * between. The same star view is clicked both times, so the article activity stays alive while the
 * collection screen is opened from the mine tab. Each step waits on server requests, rows or
 * toasts rather than on fixed delays.
 */
package com.common

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.common.ui.ArticleWebActivity
import com.elronix.user.mineTab
import com.elronix.user.ui.function.MineCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** Read an article, collect it, find it in 我的收藏 and uncollect it. */
class ArticleWebActivityTest : AppTest() {

  @Test
  fun readCollectAndUncollectAnArticle() {
    signIn()
    val host = asker()
    CommonRouter.startArticleWebActivity(host, CommonPath.NEWS_URL, "101", "产后康复指南")
    val article = follow(host, ArticleWebActivity::class.java)
    val url = shadowOf(article.requireViewById<WebView>(R.id.webView)).lastLoadedUrl
    // The loaded URL must begin with the news address followed by a timestamp query, so an exact
    // match would fail; the assertion message shows the actual URL.
    assertTrue(url, url.startsWith(CommonPath.NEWS_URL + "?timestamp="))
    assertEquals("产后康复指南", article.requireViewById<TextView>(R.id.tvTitle).text.toString())
    // The star is clicked only after the screen has asked the server whether the article is
    // already collected.
    waitFor { server.requests().any { it.path().endsWith("/collection/isCollection") } }

    val star = article.requireViewById<TextView>(R.id.tvOperation)
    star.performClick()
    waitFor { ShadowToast.getTextOfLatestToast() == "收藏成功" }
    assertEquals("101", server.rows("favourites").single().get("entityId").asString)

    // 我的 → 我的收藏: the list loads, and once more for the favourites event that collecting kept.
    val mine = mineTab()
    mine.requireView().findViewById<View>(com.elronix.user.R.id.mine_ll_collection).performClick()
    val collection = follow(mine.requireActivity(), MineCollectionActivity::class.java)
    waitFor { server.requests().count { it.path().endsWith("/collection/list") } == 2 }
    // settle() runs after the second list response, before row 0 of the list is read.
    settle()
    val list = collection.requireViewById<RecyclerView>(R.id.rvList)
    assertTrue(texts(row(list, 0)).contains("产后盆底肌为什么要做康复"))

    star.performClick()
    waitFor { ShadowToast.getTextOfLatestToast() == "取消收藏" }
    // The second click on the same star uncollects, and the favourites table must then be empty,
    // not just lack entity 101.
    assertTrue(server.rows("favourites").isEmpty())
  }
}

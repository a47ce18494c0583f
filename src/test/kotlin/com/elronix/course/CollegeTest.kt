/*
 * Exercises the college tab inside a bare host activity. The fragment is fetched through ARouter
 * as an IFragmentService and committed into an AppCompatActivity. On the home list, the second row
 * opens a category's article list, whose second row starts ArticleWebActivity with URL, id and
 * name extras. The first home row opens the customer-service chat with the signed-in user's id.
 * The article and chat screens are checked only by their intents, never built.
 */
package com.elronix.course

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.page_interface.IFragmentService
import com.common.follow
import com.common.router.CommonPath
import com.common.row
import com.common.signIn
import com.elronix.course.ui.activity.CollegeArticleListActivity
import com.m7.imkfsdk.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** The main screen's frame for its tabs, as MainActivity adds the college tab. */
class TabHost : AppCompatActivity()

/** The college tab, a category's articles, an article, and the consultant. */
class CollegeTest : AppTest() {

  @Test
  fun collegeHomeCategoryArticleAndConsultant() {
    signIn()
    val main = Robolectric.buildActivity(TabHost::class.java).setup().get()
    val service = ARouter.getInstance().build("/course/COURSE_FRAGMENT").navigation() as IFragmentService
    // commitNow adds the fragment synchronously, so its views exist for findViewById on the next
    // line.
    main.supportFragmentManager.beginTransaction().add(android.R.id.content, service.getFragment(false)).commitNow()
    val home = main.findViewById<RecyclerView>(R.id.recycleView)
    // consultant, 3 categories, the recommend label, 2 quality articles
    waitFor { home.adapter?.itemCount == 7 }
    assertTrue(texts(main).contains("认识你的盆底肌"))

    // Row 1 is the first category, after the consultant row at 0, and its image is the click
    // target.
    row(home, 1).findViewById<View>(R.id.imageView).performClick()
    val list = follow(main, CollegeArticleListActivity::class.java)
    waitFor { texts(list).contains("盆底功能障碍的常见表现") }
    assertTrue(texts(list).contains("盆底百科"))
    // Row 1 of the category list is the article whose id 202 and name the started intent must
    // carry.
    row(list.findViewById(R.id.rvList), 1).performClick()
    val article = shadowOf(list).nextStartedActivity
    assertEquals("com.common.ui.ArticleWebActivity", article.component?.className)
    assertEquals(listOf(CommonPath.COLLEGE_PAGE_URL, "202", "盆底功能障碍的常见表现"),
      listOf("EXTRA_URL", "EXTRA_ID", "EXTRA_NAME").map { article.getStringExtra(it) })

    row(home, 0).performClick()
    // The chat intent is read from the application's shadow, not the host's, because that is where
    // it is recorded.
    val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(ChatActivity::class.java.name, chat.component?.className)
    assertEquals(server.rows("users").single().get("id").asString, chat.getStringExtra(ChatActivity.EXTRA_USER_ID))
  }
}

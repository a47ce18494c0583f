/*
 * Walks the course screens against the test server. The first test opens a course detail and waits
 * for its picture and video fragments to load. It plays the third video row, advances the main
 * looper 65 seconds and tears the activity down. The learning record that then reaches the server
 * must carry the course, lesson number, seconds and content id, and the learning-record screen
 * must show it. The second test runs without signing in: it loads the 全部课程 list and drives the
 * search box, whose search action closes the search screen and opens a filtered course list.
 */
package com.elronix.course

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.MMKVUtil
import com.common.asker
import com.common.follow
import com.common.row
import com.common.router.CommonRouter
import com.common.signIn
import com.elronix.course.router.CourseRouter
import com.elronix.course.ui.activity.CourseDetailActivity
import com.elronix.course.ui.activity.CourseListActivity
import com.elronix.course.ui.activity.LearnRecordActivity
import com.elronix.course.ui.activity.SearchActivity
import com.elronix.course.ui.fragment.CoursePicListFragment
import com.elronix.course.ui.fragment.CourseVideoListFragment
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import java.time.Duration

/** Courses, their pictures and videos, the learning record; the course list and search. */
class CourseTest : AppTest() {

  @Test
  fun watchACourseAndFindItInTheLearningRecord() {
    signIn()
    MMKVUtil.put("PRIVACY_POLICY", true)
    val host = asker()
    CommonRouter.startCourseDetailActivity(host, 301)
    val controller = Robolectric.buildActivity(CourseDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    val detail = controller.get()
    // The fragments are looked up only once the video fragment exists; single() would throw if
    // none were attached yet.
    waitFor { detail.supportFragmentManager.fragments.filterIsInstance<CourseVideoListFragment>().isNotEmpty() }
    val pics = detail.supportFragmentManager.fragments.filterIsInstance<CoursePicListFragment>().single()
    waitFor { pics.requireView().findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount == 2 }
    // The expected title begins with full-width spaces, and contains compares whole strings, so
    // those must match exactly.
    assertTrue(texts(detail).contains("　　　　　产后盆底修复入门"))

    val videos = detail.supportFragmentManager.fragments.filterIsInstance<CourseVideoListFragment>().single()
    val videoList = videos.requireView().findViewById<RecyclerView>(R.id.rvList)
    waitFor { videoList.adapter?.itemCount == 3 }
    assertTrue(texts(row(videoList, 0)).contains("共2节"))
    // Row 2 is clicked to start a lesson; idle() lets the player reach the playing state before it
    // is checked.
    row(videoList, 2).performClick()
    idle()
    val player = detail.findViewById<GSYVideoView>(R.id.videoPlayer)
    assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
    // These 65 seconds of looper time become secondNum 65 in the record and 01:05 on the
    // learning-record screen.
    shadowOf(detail.mainLooper).idleFor(Duration.ofSeconds(65))

    // The record is awaited only after the activity has been paused, stopped and destroyed in that
    // order.
    controller.pause().stop().destroy()
    waitFor { server.rows("learning").isNotEmpty() }
    val record = server.rows("learning").single()
    // 301 is the routed course id; 2, 65 and 402 are the lesson number, watched seconds and
    // content id recorded for the played lesson.
    assertEquals(listOf(301, 2, 65, 402), listOf("courseId", "thisCourseNum", "secondNum", "courseContentsId").map { record.get(it).asInt })

    CommonRouter.startLearnRecordActivity(host)
    val learned = follow(host, LearnRecordActivity::class.java)
    waitFor { texts(learned).any { it.startsWith("观看至 第2课") } }
    // The 65 watched seconds are shown as 01:05 after the lesson label.
    assertTrue(texts(learned).contains("观看至 第2课 01:05"))
  }

  @Test
  fun listAndSearchCourses() {
    val host = asker()
    CourseRouter.startCourseListActivity(host, "全部课程", "1")
    val all = follow(host, CourseListActivity::class.java)
    waitFor { all.findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount == 2 }
    assertTrue(texts(all).contains("全部课程"))
    // row() lays the list out before row 1's texts are read; this title also starts with
    // full-width spaces.
    assertTrue(texts(row(all.findViewById(R.id.rvList), 1)).contains("　　　告别漏尿：压力性尿失禁训练"))

    CourseRouter.startCourseSearchActivity(host)
    val search = follow(host, SearchActivity::class.java)
    val box = search.findViewById<EditText>(R.id.edSearch)
    box.setText("腹直肌")
    // The search action finishes SearchActivity and starts a CourseListActivity carrying the
    // keyword, which follow builds from the intent the search screen started.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    assertTrue(search.isFinishing)
    val found = follow(search, CourseListActivity::class.java)
    waitFor { found.findViewById<RecyclerView>(R.id.rvList).adapter?.itemCount == 1 }
    // The keyword is shown in the list's search field, and exactly one course matches it.
    assertEquals("腹直肌", found.findViewById<TextView>(R.id.tvSearch).text.toString())
    assertTrue(texts(found).contains("　　　腹直肌分离自测与恢复"))
  }
}

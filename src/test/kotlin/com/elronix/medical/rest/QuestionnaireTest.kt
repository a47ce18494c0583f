/*
 * Drives the questionnaire flow under Robolectric: sign in, open the list, tap the ICI-Q-SF
 * questionnaire, choose a platform, answer every question, then check what the test server stored.
 * Both tests share chooseTheQuestionnaire, which returns the list screen. The first test comes
 * back to that screen at the end to open the answer history.
 */
package com.elronix.medical.rest

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.common.router.CommonRouter
import com.common.signIn
import com.elronix.medical.R
import com.elronix.medical.ui.ChoosePlatformActivity
import com.elronix.medical.ui.QuestionnaireAnswerActivity
import com.elronix.medical.ui.QuestionnaireListActivity
import com.elronix.medical.ui.QuestionnaireTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import java.time.Duration

/** The questionnaire list, the platform chosen, the questions answered, and the answer history. */
class QuestionnaireTest : AppTest() {

  /** Signs in and taps the questionnaire in the list, which opens the platform choice. */
  private fun chooseTheQuestionnaire(): QuestionnaireListActivity {
    signIn()
    CommonRouter.startQuestionnaireActivity(null)
    val list = next(null, QuestionnaireListActivity::class.java)
    tapRow(list, "尿失禁问卷（ICI-Q-SF）")
    return list
  }

  @Test
  fun chooseAPlatformAnswerAndSeeTheHistory() {
    val list = chooseTheQuestionnaire()

    val platform = next(null, ChoosePlatformActivity::class.java)
    // Opening the platform screen already adds one questionnaire record. Each platform tap adds
    // another, so the count goes 1, 2, 3, and each wait confirms a tap reached the server before
    // the next one.
    waitFor { server.rows("questionRecords").size == 1 }
    platform.findViewById<android.view.View>(R.id.llPlantHospital).performClick()
    waitFor { server.rows("questionRecords").size == 2 }
    // The hospital choice is sent as fromType "2".
    assertEquals("2", server.rows("questionRecords").last().get("fromType").asString)
    platform.findViewById<android.view.View>(R.id.llPlantSelf).performClick()
    waitFor { server.rows("questionRecords").size == 3 }
    platform.findViewById<TextView>(R.id.tvNext).performClick()

    val test = next(platform, QuestionnaireTestActivity::class.java)
    val options = test.findViewById<LinearLayout>(R.id.llRadioGroup)
    waitFor { options.childCount > 0 }
    // For a counter such as "1/7", the number after the slash (7) is taken as the question count.
    // The loop then answers each question once.
    val count = test.findViewById<TextView>(R.id.tvCount).text.toString().substringAfter("/").toInt()
    repeat(count) {
      // Each pass waits in real time and then advances the main looper by 300 ms. That gives the
      // screen time to show the next question before its first option is tapped.
      Thread.sleep(250)
      options.getChildAt(0).performClick()
      shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }
    test.findViewById<TextView>(R.id.tvOperation).performClick()
    waitFor { texts(test).contains("提交成功") }
    // One answer row per question is expected.
    assertEquals(count, server.rows("answers").size)

    list.findViewById<TextView>(R.id.tvOperation).performClick()
    val answers = next(list, QuestionnaireAnswerActivity::class.java)
    waitFor { layOut(answers); texts(answers).contains("尿失禁问卷（ICI-Q-SF）") }
    // Every answer took the first option, and the shown score starts with the question count.
    assertTrue(texts(answers).any { it.startsWith("评卷得分：$count") })
  }

  @Test
  fun aPatientWithoutACardWhoChoosesTheHospitalIsAdded() {
    chooseTheQuestionnaire()
    val platform = next(null, ChoosePlatformActivity::class.java)
    settle()
    // The hospital route asks for an ID card, a real name and a hospital. With no patient row yet,
    // tapping next creates one.
    platform.findViewById<android.view.View>(R.id.llPlantHospital).performClick()
    platform.findViewById<EditText>(R.id.etID).setText("11010119900307888X")
    platform.findViewById<EditText>(R.id.etRealName).setText("王芳")
    platform.findViewById<android.view.View>(R.id.rlHospital).performClick()
    tap(platform, "示例市妇幼保健院")
    platform.findViewById<TextView>(R.id.tvNext).performClick()
    waitFor { server.rows("patients").size == 1 }
    assertEquals("王芳", server.rows("patients").single().get("pattientName").asString)
    next(platform, QuestionnaireTestActivity::class.java)
  }
}

/*
 * Two routes into training for the CURE_CATEGORY module. On the self-appraisal list, any "yes"
 * answer is refused and all "no" answers open TrainPlanActivity. Otherwise, the absolute and then
 * the relative contraindication popups are confirmed in turn before SelfAppraiseHelper starts
 * training. Each test begins with medicalStart, and selfTested reads the server's users table to
 * see whether the assessment was stored.
 */
package com.elronix.medical

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.base.util.MMKVUtil
import com.common.bean.UserServiceBean
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.elronix.medical.ui.SelfAppraiseActivity
import com.elronix.medical.ui.TrainPlanActivity
import com.elronix.xjkmedical.main.home.SelfAppraiseHelper
import com.elronix.xjkmedical.main.home.popup.AbsoluteContraindicationsPopup
import com.elronix.xjkmedical.main.home.popup.RelativeContraindicationsPopup
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testsupport.AppTest

/** The contraindication warnings and the self-appraisal, kept by the server, open training. */
class SelfAppraiseTest : AppTest() {
  private val module = UserServiceBean().apply { categoryId = CURE_CATEGORY; categoryNameCn = "盆底康复" }

  /**
   * single() asserts there is exactly one user. The result is true only when selfAssessment is the
   * number 1, so a missing value counts as not assessed.
   */
  private fun selfTested() = server.rows("users").single().get("selfAssessment")?.asInt == 1

  @Test
  fun selfAppraisalKeptByTheServerOpensTraining() {
    medicalStart()
    CommonRouter.startSelfAppraiseActivity(RuntimeEnvironment.getApplication(), module)
    val appraise = opened(null, SelfAppraiseActivity::class.java).get()
    val list = appraise.findViewById<RecyclerView>(R.id.rvList)
    // The three questions come from the server, so the test waits for them before laying the list
    // out.
    waitFor { list.adapter?.itemCount == 3 }
    layOut(appraise)
    assertTrue(texts(appraise).contains("是否装有心脏起搏器或其他植入式电子设备"))
    // Scrolls to the row first, because findViewHolderForAdapterPosition returns null for a row
    // that is not bound.
    fun answer(row: Int, id: Int) {
      list.scrollToPosition(row)
      idle()
      list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
    }

    // a "yes" keeps the user from this treatment
    answer(0, R.id.cbLeft); answer(1, R.id.cbRight); answer(2, R.id.cbRight)
    // tvAdd submits the answers; the refusal is shown on the same screen.
    appraise.findViewById<View>(R.id.tvAdd).performClick()
    idle()
    assertTrue(texts(appraise).contains("您没有全部选否,不适合使用本产品治疗,下次还要再进行评估"))
    // A refused appraisal must leave the server's flag unset.
    assertFalse(selfTested())

    // Only the first answer changes to "no"; the other two already were, so the second submission
    // passes.
    answer(0, R.id.cbRight)
    appraise.findViewById<View>(R.id.tvAdd).performClick()
    // opened also asserts that the plan screen was started from the appraisal activity itself.
    opened(appraise, TrainPlanActivity::class.java)
    assertTrue(selfTested())
    assertTrue(MMKVUtil.getBoolean(CommonParam.IS_ENTER_SELF_APPRAISE))
    // The appraisal finishes itself once it has started the plan list.
    assertTrue(appraise.isFinishing)
  }

  @Test
  fun contraindicationWarningsThenTraining() {
    medicalStart()
    // A bare FragmentActivity is enough to host the two popups.
    val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // as the home module tap shows them: the absolute contraindications, then the relative ones
    XPopup.Builder(home).asCustom(AbsoluteContraindicationsPopup(home) {
      XPopup.Builder(home).asCustom(RelativeContraindicationsPopup(home) {
        SelfAppraiseHelper.updateSelfAppraiseAndStartTrain(home, module)
      }).show()
    }).show()
    idle()
    // Each confirm button starts disabled and is enabled later, so the loop checks that and waits
    // up to 8 s each time. The button is looked up afresh for each popup.
    for (step in 1..2) {
      val confirm = home.window.decorView.findViewById<TextView>(com.elronix.xjkmedical.R.id.tvConfirm)
      assertFalse(confirm.isEnabled)
      waitFor(8000) { confirm.isEnabled }
      confirm.performClick()
      idle()
    }
    // The relative popup's callback starts the plan screen from home and stores the assessment.
    opened(home, TrainPlanActivity::class.java)
    assertTrue(selfTested())
    assertEquals(true, MMKVUtil.getBoolean(CommonParam.IS_ENTER_SELF_APPRAISE))
  }
}

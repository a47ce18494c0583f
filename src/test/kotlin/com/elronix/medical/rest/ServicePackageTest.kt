package com.elronix.medical.rest

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.common.router.CommonRouter
import com.common.signIn
import com.elronix.medical.R
import com.elronix.medical.ui.HealthRecoveryPlanActivity
import com.elronix.medical.ui.PackageServerListActivity
import com.elronix.medical.ui.PlanDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** J22: the purchased service package activated, and its treatment list opening a plan in the medical edition. */
class ServicePackageTest : AppTest() {

  @Test
  fun activateThePackageAndOpenAPlanOfItsFirstTreatment() {
    signIn()
    boughtPackage()
    CommonRouter.startServicePackageListActivity(null)
    val packages = next(null, PackageServerListActivity::class.java)
    waitFor { layOut(packages); texts(packages).contains("未激活") }
    tapRow(packages, "产后盆底康复服务包（10次）")

    val plan = next(packages, HealthRecoveryPlanActivity::class.java)
    waitFor { layOut(plan); texts(plan).contains("第1次治疗") }
    plan.findViewById<TextView>(R.id.tvActivation).performClick()
    val popup = popup(plan)
    val idCard = popup.findViewById<EditText>(R.id.etIdCard)
    idCard.setText("1101011990")
    popup.findViewById<TextView>(R.id.tvActivation).performClick()
    assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast())
    idCard.setText("11010119900307888X")
    popup.findViewById<TextView>(R.id.tvActivation).performClick()
    waitFor { ShadowToast.getTextOfLatestToast() == "激活成功" }
    assertEquals(1, server.rows("packages").single().get("isActivated").asInt)

    tapRow(plan, "第1次治疗")
    tap(plan, "开始训练")
    val detail = next(plan, PlanDetailActivity::class.java)
    assertTrue(detail.intent.getBooleanExtra("EXTRA_MEDICAL_EDITION", false))
    assertEquals("产后盆底唤醒（电刺激）", detail.title)
    waitFor { detail.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
    val item = server.rows("packages").single().getAsJsonArray("treats")[0].asJsonObject.getAsJsonArray("templates")[0].asJsonObject.get("itemId").asString
    assertTrue(server.requests().any { it.path().endsWith("/medical/therapyTemplate/findList") && it.body().contains(item) })
  }
}

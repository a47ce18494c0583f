/*
 * The patient screen. A patient is added with a hospital picked from the list, after a malformed
 * id card number is refused; the patient is then edited by scanning hospital QR codes. fill types
 * the name and the id and submits. scan follows the screen's start-for-result into QRScanActivity,
 * feeds the code straight to the ZXingView, and hands the scan's result back to the patient
 * screen. The server's patients table and APPUserManager's tenant id show what was saved.
 */
package com.elronix.medical.rest

import android.Manifest
import android.widget.EditText
import android.widget.TextView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.base.util.APPUserManager
import com.common.router.CommonRouter
import com.common.signIn
import com.common.ui.QRScanActivity
import com.elronix.medical.R
import com.elronix.medical.ui.PatientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** The patient added with a hospital from the list, then moved to the hospital whose QR code is scanned. */
class PatientTest : AppTest() {

  private fun fill(patient: PatientActivity, name: String, id: String) {
    patient.findViewById<EditText>(R.id.etRealName).setText(name)
    patient.findViewById<EditText>(R.id.etID).setText(id)
    patient.findViewById<TextView>(R.id.tvSubmit).performClick()
  }

  private fun scan(patient: PatientActivity, code: String) {
    patient.findViewById<TextView>(R.id.tvOperation).performClick()
    // The scan screen is built from the intent the patient screen asked a result for, so it gets
    // the same extras.
    val request = shadowOf(patient).nextStartedActivityForResult
    val scan = Robolectric.buildActivity(QRScanActivity::class.java, request.intent).setup().get()
    // Passing the code text to onPreviewFrame stands for a decoded camera frame.
    scan.requireViewById<ZXingView>(R.id.zxingview).onPreviewFrame(code, false)
    // receiveResult delivers the scan's result code and intent to the patient screen as the answer
    // to its own request.
    shadowOf(patient).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
  }

  @Test
  fun addFromTheListRefuseABadIdCardThenEditByScanningTheHospital() {
    signIn()
    CommonRouter.startPaintActivity(null)
    val patient = next(null, PatientActivity::class.java)
    // The button's label shows that the screen has loaded and, with no patient yet, is in add
    // mode.
    waitFor { patient.findViewById<TextView>(R.id.tvSubmit).text == "添加" }
    patient.findViewById<android.view.View>(R.id.rlHospital).performClick()
    tap(patient, "示例市妇幼保健院")
    assertEquals("示例市妇幼保健院", patient.findViewById<TextView>(R.id.tvHospital).text.toString())

    // The 14-character number is refused with a toast, and nothing reaches the server.
    fill(patient, "王芳", "11010119900307")
    waitFor { ShadowToast.getTextOfLatestToast() == "身份证号格式不正确" }
    assertTrue(server.rows("patients").isEmpty())

    fill(patient, "王芳", "11010119900307888X")
    waitFor { texts(patient).contains("添加成功") }
    // The accepted 18-character number stores the hospital picked from the list, id 1.
    assertEquals("1", server.rows("patients").single().get("hospitalId").asString)

    CommonRouter.startPaintActivity(null)
    val edit = next(null, PatientActivity::class.java)
    // Started again, the screen finds the saved patient and switches to its save label, with the
    // fields filled.
    waitFor { edit.findViewById<TextView>(R.id.tvSubmit).text == "保存" }
    assertEquals("王芳", edit.findViewById<EditText>(R.id.etRealName).text.toString())
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    // A code whose doctor is not a number is refused.
    scan(edit, server.baseUrl() + "/h5/bind?hospitalId=1&doctorId=abc")
    // The code names hospital 1 but a non-numeric doctor, and the code is refused before anything
    // changes.
    assertEquals("请扫描合法二维码", ShadowToast.getTextOfLatestToast())
    scan(edit, server.baseUrl() + "/h5/bind?hospitalId=2&doctorId=9003")
    // A valid code makes the screen show the scanned hospital's name; nothing is saved until
    // submit.
    waitFor { edit.findViewById<TextView>(R.id.tvHospital).text == "示例大学附属第一医院" }
    edit.findViewById<TextView>(R.id.tvSubmit).performClick()
    waitFor { texts(edit).contains("更新成功") }
    val row = server.rows("patients").single()
    assertEquals(2, row.get("hospitalId").asInt)
    assertEquals(9003, row.get("doctorId").asInt)
    // After the update, the signed-in user's tenant id reads 102.
    assertEquals("102", APPUserManager.getTenantid())
  }
}

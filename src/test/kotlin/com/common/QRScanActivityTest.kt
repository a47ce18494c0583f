/*
 * Checks the QR scan screen's round trip. A requesting activity routes to QRScanActivity, the scan
 * screen is built from that request's intent, and simulated preview-frame callbacks drive it. The
 * result it sets is then delivered back by hand. Asking records the extra only for request code
 * 120 with RESULT_OK, so a different code or a cancelled result leaves scanned null and the final
 * assertion fails.
 */
package com.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.common.router.CommonRouter
import com.common.ui.QRScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** QR scan: the decoded text goes back to the screen that asked, as EXTRA_QR_SCAN_RESULT. */
class QRScanActivityTest : AppTest() {

  class Asking : Activity() {
    var scanned: String? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      if (requestCode == 120 && resultCode == RESULT_OK) scanned = data?.getStringExtra("EXTRA_QR_SCAN_RESULT")
    }
  }

  @Test
  fun scanResultGoesBackToTheScreenThatAsked() {
    // The permission is granted before the scan screen is created in setup below.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    val asking = Robolectric.buildActivity(Asking::class.java).setup().get()
    CommonRouter.startQRScanActivity(asking, "请扫描医院二维码")
    val request = shadowOf(asking).nextStartedActivityForResult
    val scan = Robolectric.buildActivity(QRScanActivity::class.java, request.intent).setup().get()
    assertEquals("请扫描医院二维码", scan.requireViewById<TextView>(R.id.tvTitle).text.toString())

    val camera = scan.requireViewById<ZXingView>(R.id.zxingview)
    // A frame with no decoded text and true as the second argument is expected to turn the
    // flashlight on, which the next line checks.
    camera.onPreviewFrame(null, true)
    assertTrue(camera.isFlashlightOn)
    val code = "https://hospital.example/bind?hospitalId=1&doctorId=2"
    camera.onPreviewFrame(code, false)
    assertTrue(scan.isFinishing)
    // Robolectric does not deliver results between activities on its own, so the scan's result
    // code and intent are handed to the asker together with the original request intent.
    shadowOf(asking).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
    assertEquals(code, asking.scanned)
  }
}

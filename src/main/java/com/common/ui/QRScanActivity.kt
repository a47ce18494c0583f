/*
 * Scans a QR code with the camera through ZXingView and hands the text back to the caller.
 * onCreate binds the view and makes this activity its delegate. onStart and onStop start and stop
 * the camera, and onDestroy releases the view. A successful scan is returned under
 * EXTRA_QR_SCAN_RESULT with RESULT_OK, and then the activity finishes. In dim light a warning is
 * added to the scan-box tip and the flashlight is turned on.
 */
package com.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.base.viewmodel.StubViewModel
import com.common.R

/**
 * 二维码扫描Activity
 */
class QRScanActivity : BaseActivity<StubViewModel>(), QRCodeView.Delegate {
    /**
     * Filled from the EXTRA_TIP extra and shown as the screen title.
     */
    @JvmField
    var mTip: String? = null // 提示

    private lateinit var mZXingView : ZXingView

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.common_qr_scan_activity)
        super.onCreate(savedInstanceState)
        // mZXingView is lateinit, so it must be assigned here before onStart and the delegate
        // callbacks use it.
        mZXingView = findViewById(R.id.zxingview)
        mZXingView.setDelegate(this)

        setTitle(mTip)
    }

    override fun onStart() {
        super.onStart()
        mZXingView.startCamera() // 打开摄像头开始预览
        mZXingView.startSpotAndShowRect() // 显示扫描框并开始识别
    }

    override fun onStop() {
        mZXingView.stopCamera() // 关闭摄像头预览
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView.closeFlashlight()
        mZXingView.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String) {
        LogUtil.d("result:$result")
        val intent = Intent()
        intent.putExtra("EXTRA_QR_SCAN_RESULT", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The contains check stops the warning from being appended again on repeated dark callbacks.
     * When the light returns, the tip is cut at the first occurrence of the warning, which
     * restores the text that came before it.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText = mZXingView.getScanBoxView().getTipText()
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZXingView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯")
                mZXingView.openFlashlight()
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                val temp = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"))
                mZXingView.getScanBoxView().setTipText(temp)
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        LogUtil.d("打开相机出错")
    }

    override fun createViewModel() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(StubViewModel::class.java)

    override fun initData() {}

    override fun getLayout(): View? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restarts recognition after any returned result, whatever its request or result code.
        mZXingView.startSpotAndShowRect()
    }
}

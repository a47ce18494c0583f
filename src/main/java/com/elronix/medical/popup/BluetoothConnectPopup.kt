/*
 * Bottom sheet that shows a scanned BLE device's name in its title and lets the user connect to it
 * or close it. A shared connection LiveData drives the status label for as long as the popup is
 * alive. The connect and close buttons only forward to the caller's listeners and then dismiss.
 * The connection itself is left to the caller.
 */
package com.elronix.medical.popup

import android.content.Context
import android.widget.TextView
import com.base.util.LiveDataManger
import com.clj.fastble.data.BleDevice
import com.common.ble.BleController
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.elronix.medical.R

/**
 * 蓝牙连接
 */
class BluetoothConnectPopup(
    context: Context,
    private val bleDevice: BleDevice,
    private val onConfirmListener: OnConfirmListener,
    private val onCancelListener: OnCancelListener? = null
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.health_bluetooth_scan_dialog
    }

    private var tvConnect: TextView? = null

    override fun onCreate() {
        super.onCreate()

        val tvScanDialogTitle = findViewById<TextView>(R.id.tvScanDialogTitle)
        val tvClose = findViewById<TextView>(R.id.tvClose)
        tvConnect = findViewById<TextView>(R.id.tvConnect)

        if (!bleDevice.name.isNullOrEmpty()) {
            tvScanDialogTitle.text = "产后修复训练仪(${bleDevice.name})"
        }

        //观察蓝牙连接状态
        LiveDataManger.getBleConnectLiveData()
            .observe(this) { bleDevice ->
                if (BleController.isBleConnected(bleDevice.mac)) {
                    tvConnect?.text = "已连接"
                } else {
                    tvConnect?.text = "未连接"
                }
            }

        tvClose.setOnClickListener {
            onCancelListener?.onCancel()
            dismiss()
        }
        // Tapping connect always calls onConfirm, whatever the label currently shows.
        tvConnect?.setOnClickListener {
            onConfirmListener.onConfirm()
            dismiss()
        }
    }

}

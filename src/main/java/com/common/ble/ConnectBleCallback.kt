/*
 * Turns FastBle connection events into BleController's shared state, forwards each to an optional,
 * weakly held BleConnectCallback, and publishes the device through LiveDataManger.setBleConnect.
 * isCommit decides whether toasts appear. BleController.isCallOnDestroy is cleared when a
 * connection starts, and when set it suppresses one success or failure toast and is then reset. A
 * reported success only stands if the GATT exposes the 0000FFE0 service; otherwise it is reported
 * as a failure and BleController.destroyBluetooth() is called.
 */
package com.common.ble

import android.bluetooth.BluetoothGatt
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.exception.ConnectException
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 连接蓝牙回调处理
 */
internal class ConnectBleCallback(
    private val weakReferenceBleConnectCallback: WeakReference<BleConnectCallback>?,
    private val isCommit: Boolean
) : BleGattCallback() {
    override fun onStartConnect() {
        BleController.isConnected = false
        BleController.connecting = true
        LogUtil.d("-----------onStartConnect()--")
        // Cleared here so a flag left from an earlier session cannot suppress this attempt's
        // result toast.
        BleController.isCallOnDestroy = false
        weakReferenceBleConnectCallback?.get()?.onStartConnect()
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        LogUtil.d("-----------onConnectFail()--description=${exception.description}" +
                "---code=${exception.code}---${bleDevice.mac}")
        BleController.connecting = false
        BleController.isConnected = false
        // A set flag swallows exactly one toast and is consumed, so the next failure shows the
        // toast again when isCommit is true.
        if (BleController.isCallOnDestroy) {
            BleController.isCallOnDestroy = false
        } else {
            if (isCommit) ToastUtils.showShort("蓝牙连接失败")
        }
        BleController.deviceUnLock = false
        weakReferenceBleConnectCallback?.get()?.onConnectFail(bleDevice, exception)
        LiveDataManger.setBleConnect(bleDevice)
    }

    override fun onConnectSuccess(bleDevice: BleDevice, bluetoothGatt: BluetoothGatt, status: Int) {
        BleController.isConnected = true
        BleController.connecting = false
        BleController.deviceUnLock = true
        BleController.mBleDevice = bleDevice
        BleController.mBleGatt = bluetoothGatt
        // A device without this service leaves mBluetoothGattService null and takes the failure
        // branch below.
        BleController.mBluetoothGattService =
            bluetoothGatt.getService(UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB"))
        if (BleController.mBluetoothGattService == null) {
            LogUtil.d("-------未能获取蓝牙服务,蓝牙连接失败")
            ToastUtils.showLong("未能获取蓝牙服务,蓝牙连接失败")
            // The listener gets onConnectFail with a ConnectException of code -1, not
            // onConnectSuccess, although the library reported success.
            weakReferenceBleConnectCallback?.get()?.onConnectFail(bleDevice,
                ConnectException(
                    bluetoothGatt,
                    -1
                )
            )
            BleController.destroyBluetooth()
            return
        }
        LogUtil.d("-----------蓝牙连接成功---name=${bleDevice.name}" +
                "---mac=${bleDevice.mac}---获取到服务-${BleController.mBluetoothGattService?.uuid}")
        // The service's first characteristic becomes the one held in BleController; with none, the
        // field keeps its previous value.
        if (BleController.mBluetoothGattService?.characteristics?.isNullOrEmpty() == false) {
            BleController.mBluetoothGattCharacteristic = BleController.mBluetoothGattService?.characteristics!![0]
        }
        if (BleController.isCallOnDestroy) {
            BleController.isCallOnDestroy = false
        } else {
            if (isCommit) ToastUtils.showSuccess("蓝牙连接成功")
        }
        weakReferenceBleConnectCallback?.get()?.onConnectSuccess(bleDevice, bluetoothGatt, status)
        LiveDataManger.setBleConnect(bleDevice)
    }

    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt?,
        status: Int
    ) {
        BleController.isConnected = false
        BleController.mBleDevice = null
        BleController.mBleGatt = null
        BleController.mNotifyCallbackList.clear()
        BleController.deviceUnLock = false
        BleController.connecting = false
        // The listener runs before the service and characteristic are cleared, so it can still
        // read them from BleController.
        weakReferenceBleConnectCallback?.get()?.onDisConnected(
            isActiveDisConnected,
            bleDevice,
            gatt,
            status
        )
        BleController.mBluetoothGattService = null
        BleController.mBluetoothGattCharacteristic = null
        LiveDataManger.setBleConnect(bleDevice)
    }
}

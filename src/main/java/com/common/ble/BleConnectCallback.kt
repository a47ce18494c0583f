/*
 * Lets a caller react to Bluetooth connection events: every hook has an empty default body, so a
 * subclass overrides only the events it needs and the rest are ignored.
 */
package com.common.ble

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

/**
 * 蓝牙连接回调，ConnectBleCallback 转发给调用方，按需重写
 */
abstract class BleConnectCallback {
    open fun onStartConnect() {}

    open fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {}

    open fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {}

    open fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, gatt: BluetoothGatt?, status: Int) {}
}

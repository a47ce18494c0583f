/*
 * Relays notification events from the BLE library to every callback in the controller's shared
 * mNotifyCallbackList. Incoming data takes one of two paths. Short status packets raise the
 * bricked and firmware-upgrade notifications. All other bytes are added to the shared mOrderList
 * inside processingScope, under the controller's mutex, and then passed to validityOrder.
 */
package com.common.ble

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.exception.BleException
import com.common.ble.BleController.mNotifyCallbackList
import com.common.ble.BleController.mOrderList
import com.common.ble.BleController.mutex
import com.common.ble.BleController.notifyDeviceBricked
import com.common.ble.BleController.notifyFirmwareUpgrade
import com.common.ble.BleController.processingScope
import com.common.ble.BleOrderUtil.validityOrder
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * 蓝牙通知回调包装
 */
class NotifyCallbackWrapper(
    private val bleNotifyCallback: BleNotifyCallback?
) : BleNotifyCallback() {

    override fun onNotifySuccess() {
        for (callBack in mNotifyCallbackList) { //打开通知操作成功
            callBack.onNotifySuccess()
        }
    }

    override fun onNotifyFailure(exception: BleException) {
        for (callBack in mNotifyCallbackList) { //打开通知操作失败
            callBack.onNotifyFailure(exception)
        }
        // Only the wrapped callback is removed from the shared list after a failure, and the other
        // callbacks stay registered.
        bleNotifyCallback?.let { // 移除传入的回调
            mNotifyCallbackList.remove(it)
        }
    }

    /**
     * 接收蓝牙通知的数据调用（有可能分包接收）
     */
    override fun onCharacteristicChanged(data: ByteArray) {
        // A packet of at most two bytes that starts with 'C' or 0x06 goes to both device-state
        // notifications and never reaches the order buffer.
        if (data.size <= 2) {
            // 硬件损坏&固件升级判断
            if (data[0] == 'C'.code.toByte() || data[0] == 0x06.toByte()) {
                notifyDeviceBricked()
                notifyFirmwareUpgrade(data)
                return
            }
        }
        // Replies can arrive split across notifications, so bytes build up in the shared buffer
        // under the mutex, and validityOrder then sees everything received so far.
        processingScope.launch {
            mutex.withLock {
                for (byte in data) {
                    mOrderList.add(byte)
                }
                validityOrder(mOrderList, ValidityOrderAction())
            }
        }
    }
}

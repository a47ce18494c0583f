/*
 * Reports a fixed Bluetooth command error message to the controller's error listener.
 */
package com.common.ble

/**
 * 蓝牙指令操作异常提示
 */
internal suspend fun notifyOperationError() {
    BleController.notifyBleErrorListener("蓝牙指令操作异常")
}

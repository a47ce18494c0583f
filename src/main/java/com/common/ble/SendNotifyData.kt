/*
 * Copies the notified bytes into an array and sends it on processChannel, suspending if needed.
 */
package com.common.ble

internal suspend fun sendNotifyData(list: List<Byte>) {
    BleController.processChannel.send(list.toByteArray())
}

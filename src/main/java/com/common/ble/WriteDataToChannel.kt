/*
 * Sends the bytes on the controller's write channel and suspends until the channel accepts them.
 */
package com.common.ble

internal suspend fun writeDataToChannel(data: ByteArray) {
    BleController.writeChannel.send(data)
}

/*
 * Passes data to the controller's chunkWriteData, which sends it in packets.
 */
package com.common.ble

/**
 * 分包发送
 */
internal suspend fun ymodemWriteChunks(data: ByteArray) {
    BleController.chunkWriteData(data)
}

/*
 * Drains BleController.writeChannel, discarding every pending write until it reports empty.
 */
package com.common.ble

/**
 * 清除写入队列所有数据
 */
internal suspend fun clearWriteQueueTask() {
    while (!BleController.writeChannel.isEmpty) {
        BleController.writeChannel.receive()
    }
}

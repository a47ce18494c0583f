/*
 * Logs received confirmation bytes as hex and sends true on confirmationChannel, releasing
 * internalWriteDataTimeout.
 */
package com.common.ble

import com.base.util.LogUtil

internal suspend fun internalProcessDataTask(data: ByteArray) {
    LogUtil.d("receive confirm hex == ${with(BleController) { data.toHexString() }}")
    BleController.confirmationChannel.send(true)
}

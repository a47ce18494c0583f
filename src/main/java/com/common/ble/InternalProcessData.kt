package com.common.ble

import com.base.util.LogUtil

internal suspend fun internalProcessData(data: ByteArray) {
    LogUtil.d("receive confirm hex == ${BleController.toHexString(data)}")
    // Each received confirmation releases exactly one waiting receive on the confirmation channel.
    BleController.confirmationChannel.send(true)
}

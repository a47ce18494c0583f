/*
 * Suspends until internalProcessDataTask sends a confirmation and returns it; no time limit
 * applies here.
 */
package com.common.ble

internal suspend fun internalWriteDataTimeout(): Boolean {
    return BleController.confirmationChannel.receive()
}

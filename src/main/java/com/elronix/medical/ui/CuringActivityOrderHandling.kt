/*
 * Passes raw bytes to CuringActivity's handOrder as a mutable list.
 */
package com.elronix.medical.ui

internal suspend fun CuringActivity.handOrderFromBytes(data:ByteArray){
    handOrder(data.toMutableList())
}

/*
 * When executed, passes a received byte array to the activity's handOrder as a mutable list.
 */
package com.elronix.medical.ui

internal class CharacteristicChangedOrder(
    private val activity: BioFeedbackActivity,
    private val data: ByteArray
) {
    fun execute() {
        activity.handOrder(data.toMutableList())
    }
}

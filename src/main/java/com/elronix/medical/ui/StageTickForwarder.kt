/*
 * Function object that forwards each countdown second to the activity's onTick.
 */
package com.elronix.medical.ui

internal class StageTickForwarder(
    private val activity: BioFeedbackActivity
) : (Int) -> Unit {
    override fun invoke(second: Int) {
        activity.onTick(second)
    }
}

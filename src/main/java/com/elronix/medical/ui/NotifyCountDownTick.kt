/*
 * Passes the tick index to onTick; when onTick is null, nothing happens.
 */
package com.elronix.medical.ui

internal suspend fun notifyCountDownTick(
    index: Int,
    onTick: ((Int) -> Unit)?,
) {
    onTick?.invoke(index)
}

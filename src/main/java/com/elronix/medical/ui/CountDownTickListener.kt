/*
 * Wraps a seconds callback in a function object that forwards each tick unchanged.
 */
package com.elronix.medical.ui

internal class CountDownTickListener(
    private val onTick: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(second: Int) {
        onTick.invoke(second)
    }
}

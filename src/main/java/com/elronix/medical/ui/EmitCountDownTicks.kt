/*
 * Emits 0 through total minus one, waiting 500 ms after each; total 3 emits 0, 1, 2 over about 1.5
 * s, and zero emits nothing.
 */
package com.elronix.medical.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.emitCountDownTicks(total: Int) {
    for (i in 0 until total) {
        emit(i)
        delay(500)
    }
}

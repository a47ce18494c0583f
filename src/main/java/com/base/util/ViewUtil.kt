/*
 * Holds file-level helpers whose only state is four private timestamps. Each isFast variant shares
 * one timestamp across the whole process, so a tap in one screen can block another within the
 * delay. setOnClickListener1 keeps its timestamp per listener. The Int conversions round to the
 * nearest pixel, and the Float ones stay unrounded.
 */
package com.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * JvmName is needed because the extension compiles to a static dp2px(int), the same JVM signature
 * as the top-level function.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

@JvmName("floatDp2px")
fun Float.dp2px(): Float = dp2px(this)

fun sp2px(sp: Int): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

fun sp2px(sp: Float): Float = sp * Resources.getSystem().displayMetrics.scaledDensity

@JvmName("intSp2px")
fun Int.sp2px(): Int = sp2px(this)

private var lastClickTime = 0L
private var lastClickTime2 = 0L
private var lastClickTime3 = 0L
private var lastConnectBleTime = 0L

/**
 * True when called again within minClickDelayTime ms of the last call that returned false; such
 * calls do not move the start of the window.
 */
private fun isFast(lastTime: Long, minClickDelayTime: Long, update: (Long) -> Unit): Boolean {
    val now = System.currentTimeMillis()
    // Example: with lastTime 1000, now 1800 and a delay of 1000, 800 is less than 1000, so it
    // returns true and 1000 stays stored. At now 2100 it returns false and stores 2100.
    if (now - lastTime < minClickDelayTime) {
        return true
    }
    update(now)
    return false
}

fun isFastClick(minClickDelayTime: Long = 1000L): Boolean =
    isFast(lastClickTime, minClickDelayTime) { lastClickTime = it }

fun isFastClick2(minClickDelayTime: Long = 1000L): Boolean =
    isFast(lastClickTime2, minClickDelayTime) { lastClickTime2 = it }

fun isFastClick3(minClickDelayTime: Long = 1000L): Boolean =
    isFast(lastClickTime3, minClickDelayTime) { lastClickTime3 = it }

fun isFastConnectToBle(minClickDelayTime: Long = 2000L): Boolean =
    isFast(lastConnectBleTime, minClickDelayTime) { lastConnectBleTime = it }

/**
 * A click listener that drops taps within 500 ms of the last one it let through.
 */
fun View.setOnClickListener1(block: (View) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // lastTime lives in this closure, so each view filters its own taps. The first tap always
        // passes because 0 lies far in the past.
        if (now - lastTime >= 500L) {
            lastTime = now
            block(it)
        }
    }
}

/**
 * Counts from total down to 1, one tick per intervalTime ms. onFinish also runs when the returned
 * Job is cancelled; a total of 0 or less ticks never, but onStart and onFinish still run.
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: ((Int) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    intervalTime: Long = 1000,
): Job {
    return flow {
        // Emits total, total-1 and so on down to 1. The delay after the last value makes onFinish
        // run intervalTime after the tick of 1.
        for (i in total downTo 1) {
            emit(i)
            delay(intervalTime)
        }
    }.flowOn(Dispatchers.IO)
        .onStart { onStart?.invoke() }
        .onEach { onTick?.invoke(it) }
        .onCompletion { onFinish?.invoke() }
        .launchIn(scope)
}

/**
 * A meta-data value from the manifest's application element, or null when it is absent.
 */
fun Context.getAppMetaData(key: String): String? {
    val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    return info.metaData?.get(key)?.toString()
}

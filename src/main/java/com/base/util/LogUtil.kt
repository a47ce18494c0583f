/*
 * Forwards messages to android.util.Log under the tag "LogUtil" unless a tag is given, and logs a
 * null message as the text "null".
 */
package com.base.util

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}

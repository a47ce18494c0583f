/*
 * Stores and reads int values in one private SharedPreferences file, which is opened on first use
 * and then reused.
 */
package com.common.util

import android.content.Context
import android.content.SharedPreferences

object InfoShareUtils {
    private var sps: SharedPreferences? = null

    /**
     * The first caller's context opens the file; later calls get the cached instance and ignore
     * their context.
     */
    private fun getSps(context: Context): SharedPreferences {
        if (sps == null) {
            sps = context.getSharedPreferences("com.elronix.curetimesave", Context.MODE_PRIVATE)
        }
        return sps!!
    }

    /**
     * 存储int到本地sp
     */
    fun putInt(key: String, value: Int, context: Context) {
        val edit = getSps(context).edit()
        edit.putInt(key, value)
        // commit() writes to disk on the calling thread, and its boolean result is dropped.
        edit.commit()
    }

    /**
     * 从本地获取sp数据
     */
    fun getInt(key: String, context: Context): Int {
        // A blank key or a key never stored both give -1, so a stored -1 can't be told apart from
        // a missing one.
        return if (key.isNotBlank()) {
            getSps(context).getInt(key, -1)
        } else {
            -1
        }
    }
}

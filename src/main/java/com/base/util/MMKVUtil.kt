/*
 * Wraps the default MMKV store with typed reads and writes. When a key is missing, the getters
 * return a fixed default (false, 0, 0L, 0f or "") unless the caller supplies one. put dispatches
 * on the value's runtime type. setArray and getArray keep a Parcelable list as one key per index
 * plus a name + "size" count key, so both must be called with the same name.
 */
package com.base.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.ArrayList

object MMKVUtil {

    /**
     * defaultMMKV() is fetched on every access, so MMKV must be initialized before any call here.
     */
    private val mKv: MMKV
        get() = MMKV.defaultMMKV()

    fun containsKey(key: String?): Boolean {
        return mKv.containsKey(key)
    }

    fun getBoolean(key: String?): Boolean {
        return mKv.decodeBool(key, false)
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return mKv.decodeBool(key, defaultValue)
    }

    fun getInt(key: String?): Int {
        return mKv.decodeInt(key, 0)
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        return mKv.decodeInt(key, defaultValue)
    }

    fun getLong(key: String?): Long {
        return mKv.decodeLong(key, 0L)
    }

    fun getFloat(key: String?): Float {
        return mKv.decodeFloat(key, 0f)
    }

    fun getDouble(key: String?): Double {
        // No default is passed, so a missing key yields MMKV's own default for doubles.
        return mKv.decodeDouble(key)
    }

    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        return mKv.decodeParcelable(key, clazz)
    }


    fun getString(key: String?): String? {
        // A missing key gives "" here, not null.
        return getString(key, "")
    }

    fun getString(key: String?, defaultValue: String?): String? {
        return mKv.decodeString(key, defaultValue)
    }

    /**
     * Any other type, such as a List or a Short, matches no branch and is not stored.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is Int -> mKv.encode(key, value)
            is Long -> mKv.encode(key, value)
            is Float -> mKv.encode(key, value)
            is Double -> mKv.encode(key, value)
            is Boolean -> mKv.encode(key, value)
            is String -> mKv.encode(key, value)
            is Parcelable -> mKv.encode(key, value)
        }
    }

    fun removeKey(key: String?) {
        mKv.removeValueForKey(key)
    }

    fun clearAll() {
        mKv.clearAll()
    }


    // 列表按 name + 下标 逐条存储，name + "size" 记录条数
    fun <T : Parcelable> setArray(list: List<T>, name: String) {
        // For an empty list, the old count is read before being reset to 0, and each old indexed
        // key is removed; for example, after 3 stored items, name0 to name2 go.
        if (list.isEmpty()) {
            val size = getInt(name + "size")
            put(name + "size", 0)
            for (i in 0 until size) {
                if (getString(name + i, null) != null) {
                    removeKey(name + i)
                }
            }
        } else {
            // The count is overwritten, but keys beyond the new size stay; for example, storing 5
            // items and then 2 leaves name2 to name4, which getArray never reads because it stops
            // at the count.
            put(name + "size", list.size)
            for (i in list.indices) {
                put(name + i, list[i])
            }
        }
    }

    /**
     * It is reified so that T::class.java can be passed to getParcelable, and being inline it may
     * use only public members.
     */
    inline fun <reified T : Parcelable> getArray(name: String): List<T> {
        val size = getInt(name + "size")
        if (size > 0) {
            val list: MutableList<Parcelable> = ArrayList()
            for (i in 0 until size) {
                // Entries that are missing or fail to decode are skipped, so the list can be
                // shorter than the stored count.
                getParcelable(name + i, T::class.java)
                    ?.let { list.add(it) }
            }
            return list as List<T>
        }
        return ArrayList()
    }
}

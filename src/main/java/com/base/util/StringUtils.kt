/*
 * Holds null-tolerant string checks and a hex dump of bytes.
 */
package com.base.util

object StringUtils {

    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.isEmpty()
    }

    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean {
        // Two nulls are equal; a null and an empty string are not.
        return a?.toString() == b?.toString()
    }

    /**
     * The bytes as space-separated two-digit hex, e.g. "AA 01 FF".
     */
    @JvmStatic
    fun formatString(data: ByteArray?): String {
        // A null array gives an empty string.
        return data?.joinToString(" ") { String.format("%02X", it) } ?: ""
    }
}

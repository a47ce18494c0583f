/*
 * Formats one byte as two lowercase hex digits, for example -1 gives ff.
 */
package com.common.ble

internal object ByteHexFormat : (Byte) -> CharSequence {
    override fun invoke(byte: Byte) = "%02x".format(byte)
}

/*
 * Formats one byte as two uppercase hex digits, so a byte of -1 gives FF.
 */
package com.elronix.medical.ui

internal object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence {
        return String.format("%02X", b)
    }
}

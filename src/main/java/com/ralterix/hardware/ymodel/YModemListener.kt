/*
 * All callbacks run while the YModem holds its lock, on the caller's thread or its timeout thread.
 */
package com.ralterix.hardware.ymodel

/**
 * YModem 发送回调
 */
interface YModemListener {
    /** A packet to write to the receiver, whole. */
    fun onDataReady(data: ByteArray)

    /** Bytes of the file the receiver has acknowledged, of total. */
    fun onProgress(currentSent: Int, total: Int)

    fun onSuccess()

    fun onFailed(reason: String?)
}

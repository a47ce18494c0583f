/*
 * Moves a step machine one packet at a time. The caller builds it with Builder, calls start(),
 * writes each array handed to onDataReady, and passes every reply to onReceiveData. The caller's
 * thread and the one timeout thread both advance it under the instance's lock, because the public
 * methods are synchronized and the timer task locks the same object. Success, failure and stop all
 * shut the timer down and leave the step at DONE, so an instance runs one transfer and a new one
 * is built for the next.
 */
package com.ralterix.hardware.ymodel

import android.content.Context
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * YModem 发送端 (one file): block 0 with the file name and size, then 1024-byte blocks (128 bytes
 * for a short tail, padded with 0x1A) with CRC16, EOT, and an empty block 0 that ends the batch.
 * start() sends block 0 (the receiver's 'C' was already answered by the bootloader handshake);
 * each ACK moves on, a NAK or a reply that does not come within [TIMEOUT_MS] sends the packet
 * again, up to [MAX_RETRY] times.
 */
class YModem private constructor(
    private val context: Context?,
    private val filePath: String,
    private val fileName: String,
    private val md5: String?,
    private val listener: YModemListener?
) {
    /**
     * IDLE until start; FILE_INFO through END name the packet awaiting its ACK; DONE is final.
     */
    private enum class Step { IDLE, FILE_INFO, DATA, EOT, END, DONE }

    private var step = Step.IDLE
    private var file = ByteArray(0)
    /** File offset of the block being sent, and its length in the file. */
    private var offset = 0
    private var blockLength = 0
    private var seq = 0
    /**
     * The last packet sent, kept whole so that a NAK or timeout resends it byte for byte.
     */
    private var packet = ByteArray(0)
    /**
     * Resends of the current packet, NAKs and timeouts alike; only an ACK resets it.
     */
    private var retry = 0
    /**
     * A daemon thread, so a pending timeout never keeps the process alive.
     */
    private val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "YModem-timeout").apply { isDaemon = true }
    }
    private var timeout: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        if (step != Step.IDLE) return
        file = try {
            File(filePath).readBytes()
        } catch (e: IOException) {
            fail("读取文件失败: ${e.message}")
            return
        }
        // The hash is compared without case to md5Of's lowercase hex.
        if (!md5.isNullOrEmpty() && !md5.equals(md5Of(file), ignoreCase = true)) {
            fail("文件MD5校验失败")
            return
        }
        step = Step.FILE_INFO
        seq = 0
        // Example: "fw.bin" and a 3000-byte file give 6+1+4+1 = 12 bytes, so the header is a
        // zero-padded 128-byte block, 133 bytes sent.
        val info = fileName.toByteArray() + 0.toByte() + file.size.toString().toByteArray() + 0.toByte()
        send(block(0, info, if (info.size <= 128) 128 else 1024, 0))
    }

    @Synchronized
    fun stop() {
        step = Step.DONE
        timeout?.cancel(false)
        timer.shutdownNow()
    }

    /** A reply from the receiver: ACK goes on, NAK sends again, CAN CAN ends the transfer. */
    @Synchronized
    fun onReceiveData(data: ByteArray) {
        if (data.isEmpty() || step == Step.IDLE || step == Step.DONE) return
        when (data[0]) {
            ACK -> {
                retry = 0
                next()
            }
            NAK -> resend()
            CAN -> fail("接收端取消传输")
        }
    }

    private fun next() {
        when (step) {
            Step.FILE_INFO, Step.DATA -> {
                // After block 0's ACK the offset stays 0, because blockLength is still 0.
                if (step == Step.DATA) {
                    offset += blockLength
                    listener?.onProgress(offset, file.size)
                }
                if (offset < file.size) {
                    step = Step.DATA
                    // Example: 2100 bytes go out as 1024, 1024, then 52 bytes in a 128-byte block
                    // with 76 bytes of 0x1A; progress reads 1024, 2048, 2100.
                    blockLength = minOf(1024, file.size - offset)
                    seq = (seq + 1) and 0xFF
                    val size = if (blockLength <= 128) 128 else 1024
                    send(block(seq, file.copyOfRange(offset, offset + blockLength), size, PAD))
                } else {
                    // An empty file reaches here straight after block 0.
                    step = Step.EOT
                    // EOT is a bare byte without framing; a NAK to it resends the same byte.
                    send(byteArrayOf(EOT))
                }
            }
            Step.EOT -> {
                step = Step.END
                // An all-zero block 0 tells the receiver that no more files follow.
                send(block(0, ByteArray(0), 128, 0))
            }
            Step.END -> {
                step = Step.DONE
                timeout?.cancel(false)
                timer.shutdownNow()
                listener?.onSuccess()
            }
            else -> {}
        }
    }

    private fun resend() {
        // With MAX_RETRY at 10, ten resends go out; the eleventh NAK or timeout fails the
        // transfer.
        if (++retry > MAX_RETRY) {
            fail("重发${MAX_RETRY}次未收到应答")
            return
        }
        send(packet)
    }

    private fun send(data: ByteArray) {
        packet = data
        timeout?.cancel(false)
        if (!timer.isShutdown) {
            timeout = timer.schedule({ synchronized(this) { resend() } }, TIMEOUT_MS, TimeUnit.MILLISECONDS)
        }
        // Called last, so the packet and timer are already set even if the reply arrives before
        // this returns.
        listener?.onDataReady(data)
    }

    private fun fail(reason: String) {
        step = Step.DONE
        timeout?.cancel(false)
        timer.shutdownNow()
        listener?.onFailed(reason)
    }

    /** SOH/STX, seq, ~seq, data padded to size (block 0 with 0x00, data with 0x1A), CRC16 high, low. */
    private fun block(seq: Int, data: ByteArray, size: Int, pad: Byte): ByteArray {
        val out = ByteArray(size + 5)
        out[0] = if (size == 128) SOH else STX
        out[1] = seq.toByte()
        // seq 1 gives 0x01, 0xFE; block 0 gives 0x00, 0xFF.
        out[2] = (seq.inv() and 0xFF).toByte()
        out.fill(pad, 3, 3 + size)
        System.arraycopy(data, 0, out, 3, data.size)
        // The CRC covers only the padded data, not the three header bytes.
        val crc = crc16(out, 3, size)
        out[size + 3] = (crc shr 8).toByte()
        out[size + 4] = crc.toByte()
        return out
    }

    class Builder {
        private var context: Context? = null
        private var filePath = ""
        private var fileName = ""
        private var md5: String? = null
        private var listener: YModemListener? = null

        fun with(context: Context) = apply { this.context = context }
        fun filePath(filePath: String) = apply { this.filePath = filePath }
        fun fileName(fileName: String) = apply { this.fileName = fileName }
        /**
         * Without this call md5 stays null and start skips the check.
         */
        fun checkMd5(md5: String) = apply { this.md5 = md5 }
        fun callback(listener: YModemListener) = apply { this.listener = listener }
        fun build() = YModem(context, filePath, fileName, md5, listener)
    }

    companion object {
        const val SOH: Byte = 0x01
        const val STX: Byte = 0x02
        const val EOT: Byte = 0x04
        const val ACK: Byte = 0x06
        const val NAK: Byte = 0x15
        const val CAN: Byte = 0x18
        const val PAD: Byte = 0x1A
        const val TIMEOUT_MS = 5000L
        const val MAX_RETRY = 10

        /** CRC-16/XMODEM: polynomial 0x1021, initial 0. */
        fun crc16(data: ByteArray, offset: Int, length: Int): Int {
            var crc = 0
            for (i in offset until offset + length) {
                crc = crc xor ((data[i].toInt() and 0xFF) shl 8)
                repeat(8) {
                    // Bits above 15 pile up in the Int but never shift back down, so the final
                    // mask leaves the right value; "123456789" gives 0x31C3.
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                }
            }
            return crc and 0xFFFF
        }

        private fun md5Of(data: ByteArray) =
            MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) }
    }
}

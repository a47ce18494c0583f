// stand-in for FastBle (com.clj.fastble, modified fork): the YModem receiver of the simulated handheld's bootloader
package com.clj.fastble.sim

import java.io.ByteArrayOutputStream

/**
 * Takes one file over YModem from the raw bytes written after 0x55 AA 57: block 0 (name NUL size),
 * 128-byte (SOH) or 1024-byte (STX) blocks with CRC16, EOT, then the empty block 0 that ends the
 * batch. A good block gets ACK (ACK 'C' after the block 0 that opens the file and after EOT); a block
 * whose CRC, sequence complement or sequence number is wrong gets NAK and is dropped; a repeat of the
 * block just taken is acknowledged again and dropped.
 */
class YModemReceiver(private val reply: (ByteArray) -> Unit) {
    var fileName: String? = null
        private set
    var fileSize = 0
        private set
    /** The file as taken so far (padding cut at the size block 0 announced). */
    val file = ByteArrayOutputStream()
    /** True once the closing empty block 0 came. */
    var complete = false
        private set
    /** Sequence numbers of the blocks answered with NAK. */
    val rejected = mutableListOf<Int>()
    /** Test knob: the next block with this sequence number arrives with one byte garbled (radio noise). */
    var garbleBlock = -1

    private val buffer = ArrayList<Byte>()
    private var opened = false
    private var ended = false
    private var expected = 0

    fun onWrite(packet: ByteArray) {
        buffer.addAll(packet.toList())
        while (buffer.isNotEmpty()) {
            // Bytes other than SOH, STX and EOT are dropped one at a time, CAN among them. A
            // YModem receiver ends the transfer on two CAN bytes.
            when (buffer[0]) {
                // A lone EOT is answered with ACK and 'C' at once. In the YModem batch sequence,
                // the receiver answers the first EOT with NAK and acknowledges only the repeated
                // one.
                EOT -> {
                    buffer.removeAt(0)
                    if (opened && !ended) ended = true
                    reply(byteArrayOf(ACK, 'C'.code.toByte()))
                }
                SOH, STX -> {
                    val size = if (buffer[0] == SOH) 128 + 5 else 1024 + 5
                    if (buffer.size < size) return
                    val block = buffer.subList(0, size).toByteArray()
                    buffer.subList(0, size).clear()
                    if ((block[1].toInt() and 0xFF) == garbleBlock) {
                        garbleBlock = -1
                        block[3] = (block[3].toInt() xor 0x40).toByte()
                    }
                    take(block)
                }
                else -> buffer.removeAt(0)
            }
        }
    }

    private fun take(block: ByteArray) {
        val seq = block[1].toInt() and 0xFF
        val length = block.size - 5
        val crc = ((block[length + 3].toInt() and 0xFF) shl 8) or (block[length + 4].toInt() and 0xFF)
        if (seq + (block[2].toInt() and 0xFF) != 0xFF || crc16(block, 3, length) != crc) return reject(seq)
        when {
            !opened || ended -> {
                if (seq != 0) return reject(seq)
                val info = String(block, 3, length, Charsets.ISO_8859_1).split('\u0000')
                if (info[0].isEmpty()) {
                    complete = opened
                    reply(byteArrayOf(ACK))
                    return
                }
                if (opened) return reject(seq)
                fileName = info[0]
                fileSize = info.getOrNull(1)?.trim()?.split(' ')?.get(0)?.toIntOrNull() ?: 0
                opened = true
                expected = 1
                reply(byteArrayOf(ACK, 'C'.code.toByte()))
            }
            seq == expected -> {
                file.write(block, 3, minOf(length, fileSize - file.size()).coerceAtLeast(0))
                expected = (expected + 1) and 0xFF
                reply(byteArrayOf(ACK))
            }
            seq == ((expected - 1) and 0xFF) -> reply(byteArrayOf(ACK))
            else -> reject(seq)
        }
    }

    private fun reject(seq: Int) {
        rejected += seq
        reply(byteArrayOf(NAK))
    }

    companion object {
        private const val SOH: Byte = 0x01
        private const val STX: Byte = 0x02
        private const val EOT: Byte = 0x04
        private const val ACK: Byte = 0x06
        private const val NAK: Byte = 0x15

        /** CRC-16/XMODEM (polynomial 0x1021, initial 0). */
        fun crc16(data: ByteArray, offset: Int, length: Int): Int {
            var crc = 0
            for (i in offset until offset + length) {
                crc = crc xor ((data[i].toInt() and 0xFF) shl 8)
                for (bit in 0 until 8) crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            return crc and 0xFFFF
        }
    }
}

// stand-in for FastBle (com.clj.fastble, modified fork): a simulated handheld trainer behind the stand-in BleManager
package com.clj.fastble.sim

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.clj.fastble.data.BleDevice
import java.util.UUID
import kotlin.math.sin

/**
 * The biofeedback/stimulation handheld on the far side of the link. It reads the app's frames
 * 's' LEN 0x01 CMD args BCC 'n' (LEN counts LEN..BCC, BCC = XOR of LEN..last arg) from the written
 * packets and answers with frames of the same shape.
 */
class SimulatedTrainer(
    val mac: String = "C0:4A:00:00:00:01",
    val name: String = "SXL-J6",
    /** 5 bytes, answered to 0x95. */
    var deviceId: ByteArray = byteArrayOf(0x12, 0x34, 0x56, 0x78, 0x9A.toByte()),
    /** 9 ASCII characters, the product code (e.g. "SXL-J6"), answered to 0x55 AA 55 with the versions. */
    var serial: String = productCode,
    var hardwareVersion: ByteArray = byteArrayOf(1, 0, 0),
    var firmwareVersion: ByteArray = byteArrayOf(1, 1, 2),
    /** Percent, answered to 0x9A. */
    var battery: Int = 80,
    /** The unlock frame (hex) this device accepts; null accepts none (no server issues one here). */
    var unlockCode: String? = null,
) : BleSimulator {

    var poweredOn = true
        private set
    var unlocked = false
        private set
    /** Last stimulation command: 0x81 running, 0x85 paused, 0x82 stopped (0 before any). */
    var stimulation = 0
        private set
    /** The last 0x80 / 0x86 frame received. */
    var stimulationFrame: ByteArray? = null
        private set
    var electrodeCheck = false
        private set
    var emgLeft = false
        private set
    var emgRight = false
        private set
    var bootloader = false
        private set
    /** After 0x55 AA 57 the written bytes that are not a complete frame go to [upgradeReceiver]. */
    var upgrading = false
        private set
    var upgradeReceiver: ((ByteArray) -> Unit)? = { ymodem?.onWrite(it) }
    /** The bootloader's YModem receiver, new at each 0x55 AA 57 (null before any). */
    var ymodem: YModemReceiver? = null
        private set
    /** Test knob handed to each new [ymodem]: the block with this sequence number arrives garbled once. */
    var garbleBlock = -1
    /** The file the last 0x55 AA 58 installed. */
    var installed: ByteArray? = null
        private set
    /** Raw EMG sample (u16) of channel 1 (pelvic floor) or 2 (abdominal) at sample index i. */
    var emgSignal: (channel: Int, index: Int) -> Int = { channel, i -> 3000 + (2000 * sin(i / (4.0 * channel))).toInt() }
    /** Every valid frame received, in order. */
    val received = mutableListOf<ByteArray>()

    private var link: BleSimulator.Link? = null
    private val buffer = ArrayList<Byte>()
    private var lastSent = ByteArray(0)
    private var sampleIndex = 0
    private val handler = Handler(Looper.getMainLooper())
    /** The bootloader asks for a file with 'C' every second until 0x55 AA 57. */
    private val bootTick = object : Runnable {
        override fun run() {
            if (link == null || !bootloader || upgrading) return
            sendRaw(byteArrayOf('C'.code.toByte()))
            handler.postDelayed(this, 1000)
        }
    }
    private val emgTick = object : Runnable {
        override fun run() {
            if (link == null || !(emgLeft || emgRight)) return
            if (emgLeft) send(0x91, samples(1))
            if (emgRight) send(0x92, samples(2))
            sampleIndex += 5
            handler.postDelayed(this, EMG_PERIOD_MS)
        }
    }

    @Suppress("DEPRECATION")
    override fun advertisers(): List<BleDevice> =
        if (poweredOn && link == null) listOf(BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), name))
        else emptyList()

    override fun connect(context: Context?, device: BleDevice, link: BleSimulator.Link): BluetoothGatt? {
        if (!poweredOn || !device.mac.equals(mac, ignoreCase = true) || this.link != null) return null
        val gatt = openGatt(context, device.device) ?: return null
        this.link = link
        handler.postDelayed(bootTick, 1000)
        return gatt
    }

    override fun onDisconnect(mac: String) {
        endLink()
    }

    /**
     * A read answers with the last packet sent, whether a frame or raw bootloader bytes, and with
     * an empty array before the first one.
     */
    override fun onRead(mac: String): ByteArray = lastSent

    override fun onWrite(mac: String, packet: ByteArray) {
        if (upgrading && validFrame(packet.toList()) == null) {
            upgradeReceiver?.invoke(packet)
            return
        }
        buffer.addAll(packet.toList())
        while (buffer.isNotEmpty()) {
            if (buffer[0] != HEAD) { buffer.removeAt(0); continue }
            if (buffer.size < 2) return
            val step = buffer[1].toInt() + 2
            if (step < 6) { buffer.removeAt(0); continue }
            if (buffer.size < step) return
            val frame = buffer.subList(0, step).toList()
            buffer.subList(0, step).clear()
            validFrame(frame)?.let { handle(it) }
        }
    }

    /** The device reports a detached electrode pad: 1 left, 2 right. */
    fun detachElectrode(side: Int) = send(0x88, byteArrayOf(side.toByte()))

    /** Test knob, as a licensed unlock leaves the device on this link (no unlock frame is made for it). */
    fun markUnlocked() {
        unlocked = true
    }

    /** Sends any notification packet as it is (e.g. bootloader bytes). */
    fun sendRaw(packet: ByteArray) {
        lastSent = packet
        link?.notify(packet)
    }

    /** Switches the device off; an open link drops. */
    fun powerOff() {
        poweredOn = false
        link?.drop()
        endLink()
    }

    fun powerOn() {
        poweredOn = true
    }

    /** A failed firmware write: the unit starts in its bootloader and only asks for a file. */
    fun brick() {
        bootloader = true
        handler.removeCallbacks(bootTick)
        handler.postDelayed(bootTick, 1000)
    }

    private fun endLink() {
        link = null
        unlocked = false
        emgLeft = false
        emgRight = false
        handler.removeCallbacks(emgTick)
        handler.removeCallbacks(bootTick)
        buffer.clear()
    }

    private fun validFrame(frame: List<Byte>): ByteArray? {
        if (frame.size < 6 || frame[0] != HEAD || frame.last() != TAIL || frame[1].toInt() != frame.size - 2) return null
        var bcc = 0
        for (i in 1 until frame.size - 2) bcc = bcc xor frame[i].toInt()
        return if (bcc.toByte() == frame[frame.size - 2]) frame.toByteArray() else null
    }

    private fun handle(frame: ByteArray) {
        received.add(frame)
        val cmd = frame[3].toInt() and 0xFF
        val arg = if (frame.size > 6) frame[4].toInt() and 0xFF else -1
        when (cmd) {
            0x55 -> upgradeStep(frame)
            0x95 -> send(0x95, deviceId)
            0x97 -> {
                unlocked = unlockCode?.replace(" ", "")?.equals(hex(frame), ignoreCase = true) == true
                send(0x97, byteArrayOf(if (unlocked) 0 else 1))
            }
            0x9A -> send(0x9A, byteArrayOf(battery.toByte()))
            0x9B -> {
                electrodeCheck = arg == 1
                send(0x9B, byteArrayOf(arg.toByte()))
            }
            0x80, 0x86 -> {
                stimulationFrame = frame
                send(cmd, byteArrayOf(0))
            }
            0x81, 0x85, 0x82 -> {
                stimulation = cmd
                send(cmd, byteArrayOf(0))
            }
            0x89 -> {
                send(0x89, byteArrayOf(0))
                if (arg == 0 || arg == 2) emgLeft = true
                if (arg == 1 || arg == 2) emgRight = true
                handler.removeCallbacks(emgTick)
                handler.postDelayed(emgTick, EMG_PERIOD_MS)
            }
            0x90 -> {
                if (arg == 0 || arg == 2) emgLeft = false
                if (arg == 1 || arg == 2) emgRight = false
                send(0x90, byteArrayOf(0))
            }
        }
    }

    /** 0x55 AA 55 versions, 0x55 AA 56 bootloader, 0x55 AA 57 start upgrading, 0x55 AA 58 install. */
    private fun upgradeStep(frame: ByteArray) {
        if (frame.size < 8 || frame[4] != 0xAA.toByte()) return
        when (frame[5].toInt()) {
            0x55 -> send(0x55, serial.padEnd(9, '\u0000').take(9).toByteArray(Charsets.US_ASCII) +
                    hardwareVersion + byteArrayOf(0) + firmwareVersion)
            0x56 -> {
                if (!bootloader) handler.postDelayed(bootTick, 1000)
                bootloader = true
                send(0x55, byteArrayOf(0xAA.toByte(), 0x56))
            }
            0x57 -> if (bootloader) {
                if (!upgrading) ymodem = YModemReceiver(::sendRaw).also { it.garbleBlock = garbleBlock }
                upgrading = true
                send(0x55, byteArrayOf(0xAA.toByte(), 0x57))
            }
            0x58 -> if (bootloader) {
                if (ymodem?.complete == true) {
                    installed = ymodem!!.file.toByteArray()
                    // from now on it reports the version of the image it installed (named e.g. "HC-1.1.1.zip")
                    Regex("""\d+\.\d+\.\d+""").find(ymodem!!.fileName ?: "")?.let { v ->
                        firmwareVersion = v.value.split(".").map { it.toByte() }.toByteArray()
                    }
                }
                bootloader = false
                upgrading = false
                send(0x55, byteArrayOf(0xAA.toByte(), 0x58))
            }
        }
    }

    private fun samples(channel: Int): ByteArray {
        val out = ByteArray(10)
        for (k in 0 until 5) {
            val v = emgSignal(channel, sampleIndex + k).coerceIn(0, 0xFFFF)
            out[2 * k] = (v shr 8).toByte()
            out[2 * k + 1] = v.toByte()
        }
        return out
    }

    /** Sends 's' LEN 0x01 CMD args BCC 'n'. */
    private fun send(cmd: Int, args: ByteArray) {
        val body = byteArrayOf((args.size + 4).toByte(), 0x01, cmd.toByte()) + args
        var bcc = 0
        for (b in body) bcc = bcc xor b.toInt()
        sendRaw(byteArrayOf(HEAD) + body + byteArrayOf(bcc.toByte(), TAIL))
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /**
     * A GATT client for the device with its UART-style service. Under Robolectric the remote's
     * services are the ones the shadow gatt is told it can discover.
     */
    private fun openGatt(context: Context?, device: BluetoothDevice): BluetoothGatt? {
        // The callback object overrides nothing, so no connection, write or notification event of
        // this link is reported through Android's BluetoothGattCallback. The device's packets
        // leave only through the Link given to connect.
        val gatt = device.connectGatt(context, false, object : BluetoothGattCallback() {}) ?: return null
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
            )
        )
        // Where the Robolectric Shadow class cannot be loaded, runCatching swallows the failure
        // and the service built above is never attached to the gatt.
        runCatching {
            val shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                .getMethod("extract", Any::class.java).invoke(null, gatt)
            shadow.javaClass.getMethod("addDiscoverableService", BluetoothGattService::class.java).invoke(shadow, service)
        }
        gatt.discoverServices()
        return gatt
    }

    companion object {
        /** The product code a trainer made from now on reports (a test sets "SXL-J6" for that model). */
        var productCode = "SXL000001"
        val SERVICE_UUID: UUID = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB")
        val CHARACTERISTIC_UUID: UUID = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB")
        const val EMG_PERIOD_MS = 100L
        private const val HEAD = 0x73.toByte()
        private const val TAIL = 0x6E.toByte()
    }
}

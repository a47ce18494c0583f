/*
 * Builds the byte frames sent to the BLE stimulation device and splits the frames it sends back.
 * Each builder lists a length byte and a constant 0x01, followed by command and parameter bytes.
 * getBccOrder then appends an XOR check byte, and addOrder wraps the list between the ASCII head
 * 's' (115) and tail 'n' (110). The length byte counts every byte after itself up to and including
 * the tail, so a frame is length plus two bytes long. validityOrder relies on that rule to cut
 * complete frames out of a receive buffer, and the stimulation frames grow by six bytes when the
 * cached firmware version is above 1.1.1.
 */
package com.common.ble

import com.base.bean.HardwareBean
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.clj.fastble.utils.HexUtil

object BleOrderUtil {
    // 开始电刺激
    const val START_ELECTRONIC = 0x65
    const val STOP_ELECTRONIC = 0x64

    // 获取硬件信息
    const val GET_HARDWARE_INFO = 0x6A

    // 采集最大最小值
    const val COLLECTION_MAX_MIN = 0x69

    // 开始信号反馈
    const val START_FEEDBACK = 0x67

    // 结束信号反馈
    const val STOP_FEEDBACK = 0x66

    // 继续生物反馈
    const val RESUME_BIOFEEDBACK = 0x6B

    // 结束刷新
    const val FINISH_REFRESH = 0x7D

    const val SET_NOTIFY = 0x6C

    // 启动bootloader
    const val START_BOOT_LOADER = 0x6D

    // 准备升级
    const val PREPARE_UPGRADE = 0x6E

    // 开始升级
    const val START_UPGRADING = 0x6F

    // 获取硬件id
    const val GET_DEVICE_ID = 0x78


    // 解锁设备
    const val UNLOCK_DEVICE = 0x79

    // 获取电刺激大小
    const val GET_ELECTRONIC_SIZE = 0x7B

    //预设电刺激
    const val PREVIEW_SET_ELECTRONIC = 0x7C

    //隐藏电刺激提交指令
    const val HIDE_ELECTRONIC_COMMIT = 0x7E

    //查看生物反馈点位置信息
    const val CHECK_FEEDBACK_POINT = 0x71


    //检查是否开启生物反馈
    const val CHECK_OPEN_BIOFEEDBACK = 0x70

    const val IS_BRICK = "IS_BRICK"

    /**
     * 设备是否必须连接
     */
    const val IS_MUST_CONNECTED: Boolean = true

    /**
     * The getter builds a fresh two-byte list holding head 's' and tail 'n' on every read, so each
     * addOrder call fills its own frame and no frame state is shared between calls.
     */
    private val baseOrder: MutableList<Byte>
        get() {
            val order: MutableList<Byte> = ArrayList<Byte>()
            order.add(115.toByte()) //s
            order.add(110.toByte()) // n
            return order
        }

    /**
     * Folds every byte of order with XOR, starting from the length byte, and appends the result,
     * so the check covers the length, the 0x01 and all command and parameter bytes but not head or
     * tail. It must run before addOrder. Example: 0x04 ^ 0x01 ^ 0x95 gives 0x90.
     */
    private fun getBccOrder(order: MutableList<Byte>) {
        var bccOrder: Byte = order.get(0)
        val size: Int = order.size
        var i = 1
        while (i < size) {
            bccOrder = (bccOrder.toInt() xor order.get(i).toInt()).toByte()
            i++
        }
        order.add(bccOrder)
    }

    /**
     * 获取设备id
     *
     * @return
     */
    val deviceId: ByteArray?
        get() {
            // Length 4 covers 0x01, the command 0x95, the check byte and the tail, so the whole
            // frame is s 04 01 95 90 n, six bytes.
            val order: MutableList<Byte> = java.util.ArrayList<Byte>()
            order.add(4)
            order.add(1)
            order.add(0x95.toByte())

            getBccOrder(order)

            return addOrder(order)
        }

    /**
     * 获取电刺激大小
     *
     * @return
     */
    val electronicSize: ByteArray?
        get() {
            // Same six-byte layout as deviceId with command 0x9A; the check byte is 0x04 ^ 0x01 ^
            // 0x9A = 0x9F.
            val order: MutableList<Byte> = java.util.ArrayList<Byte>()
            order.add(4)
            order.add(1)
            order.add(0x9A.toByte())

            getBccOrder(order)

            return addOrder(order)
        }


    /**
     * 预设电刺激
     *
     * @param upHalfNum    上半身相位
     * @param downHalfNum  下半身相位
     * @param t1           第一阶段时间
     * @param t2           第二阶段时间
     * @param t3           第三阶段时间
     * @param waveHz       脉冲频率
     * @param waveType     脉冲形
     * @param waveWidth    脉宽
     * @param restWidth    休息时间
     * @param channel      通道
     * @param leftElectronic   通道左
     * @param rightElectronic  通道右
     * @param stageNum     几阶段
     * @param countStage   阶段计数
     * @param runtime      运行时间(毫秒)
     * @return 设置预设电刺激
     */
    fun previewSetElectronic(
        upHalfNum: Byte = 0,
        downHalfNum: Byte = 0,
        t1: Int = 0,
        t2: Int = 0,
        t3: Int = 0,
        waveHz: Int = 0,
        waveType: Byte = 0,
        waveWidth: Int = 0,
        restWidth: Int = 0,
        channel: Byte = 0,
        leftElectronic: Float = 0.0f,
        rightElectronic: Float = 0.0f,
        stageNum: Int = 0,
        countStage: Byte,
        runtime: Long = 0,
        keepWaveHz: Int = 0,
        keepWaveWidth: Int = 0,
        downWaveHz: Int = 0,
        downWaveWidth: Int = 0,
    ): ByteArray? {
        // When channel is 1, 2 or 3 the base body holds 17 bytes before the check byte, and adding
        // the check byte and tail gives the 18 written as length.
        val order: MutableList<Byte> = ArrayList<Byte>()
        order.add(18) //long
        order.add(0x01) //常数
        order.add(0x86.toByte())

        order.add(upHalfNum)
        order.add(downHalfNum)

        order.add(0) //rest1
        // Runtime is sent as whole seconds in one byte: 30000 ms becomes 30. The division
        // truncates, and toByte keeps only the low eight bits, so values past 255 seconds wrap.
        order.add((runtime / 1000).toByte())
        order.add(0x00) // rest2

        // Frequency goes high byte first, so 1000 Hz gives 0x03 then 0xE8; only the low 16 bits
        // are sent.
        val c1 = waveHz shr 8
        val c2 = 255 and waveHz
        order.add(c1.toByte())
        order.add(c2.toByte())

        order.add(waveType) //波形
        // Pulse width is sent in units of 5: 200 becomes 40, and any remainder is dropped.
        order.add((waveWidth / 5).toByte()) //脉宽
        order.add(0) //rest3

        //通道  通道合并为3
        if (channel.toInt() == 1) {
            order.add((leftElectronic * 2).toInt().toByte())
            order.add(0)
        } else if (channel.toInt() == 2) {
            order.add(0)
            order.add((rightElectronic * 2).toInt().toByte())
        } else if (channel.toInt() == 3) {
            order.add((leftElectronic * 2).toInt().toByte())
            order.add((rightElectronic * 2).toInt().toByte())
        }

        // Stage count is sent zero-based: stageNum 3 gives 2, and the default 0 gives -1, sent as
        // 0xFF.
        order.add((stageNum - 1).toByte()) //时间阶段数
        order.add(countStage)

        // The firmware version comes from the HardwareBean cached in MMKV under HARDWARE_INFO. If
        // nothing is cached or the version is null, the 18-length frame is kept.
        val info = MMKVUtil.getParcelable("HARDWARE_INFO", HardwareBean::class.java)
        val firmwareVersion = info?.firmwareVersion
        if (firmwareVersion != null && compareVersions(
                firmwareVersion,
                "1.1.1"
            ) > 0
        ) {

            // Newer firmware takes six extra bytes for the hold and fall phases, so the length is
            // raised from 18 to 24. This happens before getBccOrder runs, so the new value is
            // included in the XOR.
            order[0] = 24

            val kw1 = keepWaveHz shr 8
            val kw2 = 255 and keepWaveHz
            order.add(kw1.toByte())
            order.add(kw2.toByte())

            order.add((keepWaveWidth / 5).toByte()) //脉宽

            val sw1 = downWaveHz shr 8
            val sw2 = 255 and downWaveHz
            order.add(sw1.toByte())
            order.add(sw2.toByte())

            order.add((downWaveWidth / 5).toByte())//脉宽
        }

        getBccOrder(order)

        return addOrder(order)
    }

    /**
     * 电刺激参数指令
     *
     * @param upHalfNum    上半身相位
     * @param downHalfNum  下半身相位
     * @param t1           第一阶段时间
     * @param t2           第二阶段时间
     * @param t3           第三阶段时间
     * @param waveHz       脉冲频率
     * @param waveType     脉冲形
     * @param waveWidth    脉宽
     * @param restWidth    休息时间
     * @param channel      通道
     * @param leftElectronic   通道左
     * @param rightElectronic  通道右
     * @param stageNum     几阶段
     * @param countStage   阶段计数
     * @return
     */
    fun getElectronic(
        upHalfNum: Byte = 0,
        downHalfNum: Byte = 0,
        t1: Int = 0,
        t2: Int = 0,
        t3: Int = 0,
        waveHz: Int = 0,
        waveType: Byte = 0,
        waveWidth: Int = 0,
        restWidth: Int = 0,
        channel: Byte = 0,
        leftElectronic: Float = 0.0f,
        rightElectronic: Float = 0.0f,
        stageNum: Int = 0,
        countStage: Int = 0,

        keepWaveHz: Int = 0,
        keepWaveWidth: Int = 0,
        downWaveHz: Int = 0,
        downWaveWidth: Int = 0,
    ): ByteArray? {
        // Same layout as previewSetElectronic but with command 0x80. The three bytes after the
        // phase bytes carry t1, t2 and t3 in seconds instead of zero, runtime and zero.
        val order: MutableList<Byte> = ArrayList<Byte>()
        order.add(18) //long
        order.add(0x01) //常数
        order.add(0x80.toByte())

        order.add(upHalfNum)
        order.add(downHalfNum)

        order.add((t1 / 1000).toByte())
        order.add((t2 / 1000).toByte())
        order.add((t3 / 1000).toByte())

        val c1 = waveHz shr 8
        val c2 = 255 and waveHz
        order.add(c1.toByte())
        order.add(c2.toByte())

        order.add(waveType) //波形
        order.add((waveWidth / 5).toByte()) //脉宽
        // Rest time also goes in whole seconds, e.g. 2000 becomes 2.
        order.add((restWidth / 1000).toByte()) //rest3

        //通道  通道合并为3
        if (channel.toInt() == 1) {
            order.add((leftElectronic * 2).toInt().toByte())
            order.add(0)
        } else if (channel.toInt() == 2) {
            order.add(0)
            order.add((rightElectronic * 2).toInt().toByte())
        } else if (channel.toInt() == 3) {
            order.add((leftElectronic * 2).toInt().toByte())
            order.add((rightElectronic * 2).toInt().toByte())
        }

        order.add((stageNum - 1).toByte()) //时间阶段数
        order.add(countStage.toByte())

        val info = MMKVUtil.getParcelable("HARDWARE_INFO", HardwareBean::class.java)
        val firmwareVersion = info?.firmwareVersion
        if (firmwareVersion != null && compareVersions(
                firmwareVersion,
                "1.1.1"
            ) > 0
        ) {

            order[0] = 24

            val kw1 = keepWaveHz shr 8
            val kw2 = 255 and keepWaveHz
            order.add(kw1.toByte())
            order.add(kw2.toByte())

            order.add((keepWaveWidth / 5).toByte())//脉宽

            val sw1 = downWaveHz shr 8
            val sw2 = 255 and downWaveHz
            order.add(sw1.toByte())
            order.add(sw2.toByte())

            order.add((downWaveWidth / 5).toByte())//脉宽
        }

        getBccOrder(order)

        return addOrder(order)
    }

    /**
     * Compares dot-separated numeric versions part by part and returns the sign of the first
     * difference. Missing parts count as 0, so 1.1 equals 1.1.0 and 1.2 is above 1.1.1. A part
     * that is not an integer makes toInt throw NumberFormatException.
     */
    fun compareVersions(v1: String, v2: String): Int {
        val v1Parts = v1.split(".").map { it.toInt() }
        val v2Parts = v2.split(".").map { it.toInt() }

        val maxLength = maxOf(v1Parts.size, v2Parts.size)

        for (i in 0 until maxLength) {
            val part1 = v1Parts.getOrElse(i) { 0 }
            val part2 = v2Parts.getOrElse(i) { 0 }

            if (part1 != part2) {
                return part1.compareTo(part2) // 返回比较结果以确定版本大小
            }
        }

        return 0 // 版本相等
    }

    /**
     * 暂停电刺激
     *
     * @return
     */
    fun pauseElectronicCuring(): ByteArray? {
        // Four-byte body like deviceId with command 0x85; startElectronicCure uses 0x81 and
        // stopElectronicCured 0x82, and all three give six-byte frames.
        val order: MutableList<Byte> = ArrayList<Byte>()
        order.add(0x04) //long
        order.add(0x01)

        order.add(0x85.toByte())
        getBccOrder(order)

        return addOrder(order)
    }

    /**
     * 开始电刺激
     *
     * @return
     */
    fun startElectronicCure(): ByteArray? {
        val order: MutableList<Byte> = ArrayList<Byte>()
        order.add(0x04) //long
        order.add(0x01)

        order.add(0x81.toByte())
        getBccOrder(order)

        return addOrder(order)
    }

    /**
     * 停止电刺激
     *
     * @return
     */
    fun stopElectronicCured(): ByteArray? {
        val order: MutableList<Byte> = ArrayList<Byte>()
        order.add(0x04) //long
        order.add(0x01)

        order.add(0x82.toByte())
        getBccOrder(order)

        return addOrder(order)
    }

    /**
     *  开始生物反馈
     *
     * @return
     */
    fun startBioFeedback(): ByteArray? {
        // Length 5 because one parameter byte, 0x02, follows the command, which makes the frame
        // seven bytes.
        val order: MutableList<Byte> = java.util.ArrayList<Byte>()
        order.add(0x05) //long
        order.add(0x01)
        order.add(0x89.toByte()) //StartBiofeedback

        order.add(0x02)
        getBccOrder(order)

        return addOrder(order)
    }

    /**
     * 结束生物反馈
     *
     * @return
     */
    fun stopBioFeedback(channel: Byte = 0x03): ByteArray? {
        val order: MutableList<Byte> = java.util.ArrayList<Byte>()
        order.add(0x05) //long
        order.add(0x01)
        order.add(0x90.toByte())

        // Channels 1, 2 and 3 map to parameters 0, 1 and 2. For any other value no parameter byte
        // is added.
        if (channel.toInt() == 1) {
            order.add(0x00)
        } else if (channel.toInt() == 2) {
            order.add(0x01)
        } else if (channel.toInt() == 3) {
            order.add(0x02)
        }

        getBccOrder(order)

        return addOrder(order)
    }

    /**
     * 添加完整指令
     *
     * @param order
     * @return
     */
    private fun addOrder(order: List<Byte>): ByteArray? {
        // Each value is inserted just before the last element, the tail 'n', so order keeps its
        // sequence between head and tail: 04 01 95 90 becomes s 04 01 95 90 n.
        val baseOrder: MutableList<Byte> = this.baseOrder
        // 数据插入到帧头 s 与帧尾 n 之间
        for (value in order) {
            baseOrder.add(baseOrder.size - 1, value)
        }
        val all: ByteArray = baseOrder.toByteArray()
        HexUtil.formatHexString(all, true)
        return all
    }

    /**
     * Joins space-separated hex pairs, e.g. "73 04 01" becomes "730401", then HexUtil turns each
     * pair into one byte.
     */
    fun string2ByteArray(vCode: String): ByteArray {
        val sb = StringBuilder()
        val strHex: Array<String?> = vCode.split(" ").toTypedArray() //去空格
        for (string in strHex) {
            sb.append(string)
        }
        return HexUtil.hexStringToBytes(sb.toString())
    }

    /**
     * 从缓冲区中按帧头 s、长度、帧尾 n 拆分出完整指令并逐条交给 handlerOrder
     */
    suspend fun validityOrder(
        l1: ArrayList<Byte>,
        handlerOrder: suspend (List<Byte?>?) -> Unit
    ) {
        // l1 is consumed in place. Six bytes is the shortest frame the builders here produce
        // (head, length, 0x01, command, check, tail), so anything shorter stays in l1 for a later
        // call.
        while (l1.size >= 6) {
            val head = l1[0]
            val len = l1[1]
            if (head.toInt() == 115) {
                // A length byte of 0x80 or more is negative as a signed Byte, so that head is
                // treated as noise and only it is dropped.
                if (len < 0) {
                    l1.removeAt(0)
                    continue
                }
                val start1 = 2
                // A frame is complete once len plus the head and length bytes are buffered, and
                // the last of those must be the tail 'n'. Example: s 04 01 95 90 n gives step 6
                // with l1[5] = 'n'.
                if (len + start1 <= l1.size) {
                    val step = len + start1
                    val head2 = l1[step - 1]
                    if (head.toInt() == 115 && head2.toInt() == 110) {
                        if (step > l1.size) {
                            l1.clear()
                            break
                        }
                        // The frame's bytes are moved out of l1 from the front, so after the
                        // handler returns l1 starts at the following data and the loop goes on
                        // with it.
                        val fullOrder = ArrayList<Byte>(step)
                        for (i in 0..<step) {
                            fullOrder.add(l1[0])
                            l1.removeAt(0)
                        }
                        if (fullOrder.size >= 6) {
                            handlerOrder(fullOrder)
                        } else {
                            LogUtil.d("------------------指令长度异常=" + HexUtil.formatHexString(fullOrder.toByteArray()))
                        }
                    } else {
                        // On a tail mismatch the whole span the length claimed is dropped, not
                        // just the head, so an 's' inside that span is never tried as a head.
                        for (i in 0..<step) {
                            l1.removeFirstOrNull() ?: break
                        }
                    }
                } else {
                    // 数据不完整，等待后续数据
                    break
                }
            } else {
                // Bytes before a head 's' are discarded one at a time until the buffer starts with
                // a head or drops below six bytes.
                l1.removeFirstOrNull() ?: break
            }
        }
    }

    /**
     * 获取硬件版本
     */
    fun getHardwareVersion(): ByteArray? {
        // The body is 06 01 55 AA followed by a command byte: 0x55 here, 0x56 for bootloader, 0x57
        // for upgrading and 0x58 for install. Length 6 gives an eight-byte frame.
        val order = ArrayList<Byte>()
        order.add(0x06)
        order.add(0x01)
        order.add(0x55)
        order.add(0xAA.toByte())
        order.add(0x55)
        getBccOrder(order)
        return addOrder(order)
    }

    /**
     * 准备升级，启动bootloader
     */
    fun startBootloader(): ByteArray? {
        val order = ArrayList<Byte>()
        order.add(0x06)
        order.add(0x01)
        order.add(0x55)
        order.add(0xAA.toByte())
        order.add(0x56)
        getBccOrder(order)
        return addOrder(order)
    }

    /**
     * 开始升级
     */
    fun startUpgrading(): ByteArray? {
        val order = ArrayList<Byte>()
        order.add(0x06)
        order.add(0x01)
        order.add(0x55)
        order.add(0xAA.toByte())
        order.add(0x57)
        getBccOrder(order)
        return addOrder(order)
    }

    /**
     * 安装硬件程序
     */
    fun installHardwareApp(): ByteArray? {
        val order = ArrayList<Byte>()
        order.add(0x06)
        order.add(0x01)
        order.add(0x55)
        order.add(0xAA.toByte())
        order.add(0x58)
        getBccOrder(order)
        return addOrder(order)
    }

    /**
     * 打开体征监测
     */
    fun openCheck(): ByteArray? {
        // Command 0x9B takes one flag byte: 0x01 here turns monitoring on, while closeCheck sends
        // 0x00; both frames are seven bytes.
        val order = ArrayList<Byte>()
        order.add(0x05)
        order.add(0x01)
        order.add(0x9B.toByte())
        order.add(0x01)
        getBccOrder(order)
        return addOrder(order)
    }

    /**
     * 关闭体征监测
     */
    fun closeCheck(): ByteArray? {
        val order = ArrayList<Byte>()
        order.add(0x05)
        order.add(0x01)
        order.add(0x9B.toByte())
        order.add(0x00)
        getBccOrder(order)
        return addOrder(order)
    }
}

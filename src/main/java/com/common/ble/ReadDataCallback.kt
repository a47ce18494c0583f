/*
 * Forwards read results to an optional, weakly held BleReadCallback; after the listener is
 * collected, successful reads are only logged.
 */
package com.common.ble

import com.base.util.LogUtil
import com.base.util.StringUtils
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.exception.BleException
import java.lang.ref.WeakReference

/**
 * 读取数据回调处理
 */
internal class ReadDataCallback(private val weakRefBleReadCallback: WeakReference<BleReadCallback>?) : BleReadCallback() {
    override fun onReadSuccess(data: ByteArray) {
        weakRefBleReadCallback?.get()?.onReadSuccess(data)
        LogUtil.d("-------readData()---" + StringUtils.formatString(data))
    }

    /**
     * Failures are forwarded without logging.
     */
    override fun onReadFailure(exception: BleException) {
        weakRefBleReadCallback?.get()?.onReadFailure(exception)
    }
}

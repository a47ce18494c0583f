/*
 * Forwards a checked order without its null bytes; null orders are skipped.
 */
package com.common.ble

/**
 * 校验后的完整指令交给处理通道
 */
internal class ValidityOrderAction : suspend (List<Byte?>?) -> Unit {
    override suspend fun invoke(order: List<Byte?>?) {
        order?.let { sendNotifyData(it.filterNotNull()) }
    }
}

/*
 * Reads only resultStatus from the map; a null map or a missing key gives null.
 */
package com.elronix.shop.bean

/**
 * The result map that Alipay's PayTask.payV2 returns; resultStatus "9000" means paid.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}

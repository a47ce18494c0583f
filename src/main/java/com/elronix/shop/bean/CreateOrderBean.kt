/*
 * Holds one order id, read-only and empty by default.
 */
package com.elronix.shop.bean

class CreateOrderBean {
    val orderId: String = ""
}

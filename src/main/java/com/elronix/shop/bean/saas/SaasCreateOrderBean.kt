/*
 * Pairs a created order id with its pay order id, both plain integers.
 */
package com.elronix.shop.bean.saas

data class SaasCreateOrderBean(
    val id: Int,
    val payOrderId: Int
)

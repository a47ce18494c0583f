/*
 * Holds one address record: contact name and mobile, area id and name, detail text, and a default
 * flag.
 */
package com.elronix.shop.bean.saasaddress

data class SaasAddressInfoBean(
    val name: String,
    val mobile: String,
    val areaId: Int,
    val detailAddress: String,
    val defaultStatus: Boolean,
    val id: Int,
    val areaName: String
)

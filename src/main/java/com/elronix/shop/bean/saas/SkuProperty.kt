/*
 * Pairs one property with one of its values, each given by an id and a name.
 */
package com.elronix.shop.bean.saas

data class SkuProperty(
    val propertyId: Int,
    val propertyName: String,
    val valueId: Int,
    val valueName: String
)

/*
 * Name and string id pair, with a mutable selection flag that starts false.
 */
package com.elronix.shop.bean

data class MallNaviBean(
    val name: String,
    val id: String,
    var isSelected: Boolean = false
)

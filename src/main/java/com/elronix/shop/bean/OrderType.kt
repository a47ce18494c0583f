/*
 * Two order kinds, each mapped to the short string code in value.
 */
package com.elronix.shop.bean

enum class OrderType(val value: String) {
    REAL_GOODS("mo"),//实体商品
    VIRTUAL_GOODS("so")//虚拟商品
}

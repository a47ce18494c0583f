/*
 * Maps each banner kind to a string code from "1" to "5", which value() returns.
 */
package com.common.bean

enum class BannerType(private val value: String) {
    H5_PAGE("1"),
    GOODS_HOME("2"),
    PELVIC_DETAIL("3"),
    REAL_GOODS("4"),
    VIRTUAL_GOODS("5");

    fun value(): String {
        return value
    }
}

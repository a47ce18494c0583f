/*
 * Category record: fixed id, parentId, name and picture URL, plus a mutable selection flag that
 * starts false.
 */
package com.elronix.shop.bean

data class MallCategoryBean(
    val id: Int,
    val parentId: Int,
    val name: String,
    val picUrl: String,
    var isSelected: Boolean = false
)

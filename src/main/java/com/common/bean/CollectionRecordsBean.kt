/*
 * Wraps a list of collected items, which starts empty rather than null.
 */
package com.common.bean

/**
 * 收藏列表
 */
class CollectionRecordsBean {
    var list: MutableList<CollectionBean> = mutableListOf()
}

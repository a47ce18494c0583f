package com.common.bean

/**
 * 收藏Bean
 */
class CollectionBean(
    var avatarUrl: String = "",
    var nickName: String = "",
    var imageUrl: String = "",
    var entityId: String = "",
    var entityType: String = "",
    var id: Int = 0,
    var title: String = "",
    var userId: String = ""
)

/*
 * Response data of the bind-account update, carrying a nullable openId.
 */
package com.elronix.user.bean

class WeChatBinderBean(
    var openId: String? = null
)

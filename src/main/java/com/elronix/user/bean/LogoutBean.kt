package com.elronix.user.bean

/**
 * 退出登录实体
 */
class LogoutBean(
    var flag: Boolean = false,
    var mess: String? = null,
    var num: Int = 0
)

package com.elronix.user.bean

/**
 * 登录提交bean
 *
 */
class LoginBeanReq(
    val phone: String?,
    val userName: String?,
    var verificationCode: String?//验证码
)

package com.common.bean

/**
 * Description 绑定手机事件
 */
class BindPhoneEvent(val isLogin: Boolean)

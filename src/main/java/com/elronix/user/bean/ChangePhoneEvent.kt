/*
 * Event object holding only whether the phone number change succeeded.
 */
package com.elronix.user.bean

class ChangePhoneEvent(//更换手机号是否成功
    val isSuccess: Boolean
)

package com.common.bean

/**
 * The authorization code WeChat returned for a login or account binding.
 */
class GetWeChatCodeEvent(val code: String)

package com.common.event

/**
 * The WeChat Pay result: code is the SDK's errCode (0 paid, -1 failed, -2 cancelled).
 */
class ToWeiXinPayEvent(val code: Int)

/*
 * Tells whether a string has the form of an ID number: 17 digits followed by a digit, x or X, or
 * else exactly 15 digits; no other check is made.
 */
package com.common.util

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * 身份证相关
 */
object IDCardUtil {

    //身份证
    var regxId: String = "([0-9]{17}([0-9]|x|X))|([0-9]{15})"
    /**
     * matches() needs the whole string to fit, so "123456789012345 " with a trailing space fails.
     */
    private fun matchRegular(str: String, reg: String): Boolean {
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    /**
     * 验证身份证合法性
     */
    @JvmStatic
    fun matchIDNumber(str: String): Boolean {
        return matchRegular(str, regxId)
    }
}

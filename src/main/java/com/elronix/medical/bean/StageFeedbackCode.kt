/*
 * Pairs each enum constant with its two-character String code.
 */
package com.elronix.medical.bean

/**
 * 接口返回code
 **/
enum class StageFeedbackCode(val code: String) {
    FEEDBACK("01"),
    ELECTRONIC_CURE("10"),
    RESET("00"),
    ELECTRONIC_CURE_CONDITION("20")
}

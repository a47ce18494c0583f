/*
 * Pairs each plan feedback kind with a two-character string code.
 */
package com.elronix.medical.bean

enum class PlanFeedbackCode(val code: String) {
    FEEDBACK("01"),
    ELECTRONIC_CURE("10"),
    FEEDBACK_ELECTRONIC_CURE("11"),
    CONDITIONAL_ELECTRONIC_CURE("20"),
}

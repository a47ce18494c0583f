/*
 * Holds pelvic and abdominal limits and derives chart bounds from them.
 */
package com.elronix.medical.bean

/**
 * 功能：健康反馈最大最小值计算公式
 */

class FeedbackMaxMinValueModel {

    /** 骨盆 */
    var pelvicMax: Float = 0f
    var pelvicMin: Float = 0f
    var chartPelvicMin: Float = 0f
        private set

    /** 腹部 */
    var abdominalMax: Float = 0f
    var abdominalMin: Float = 0f
    var chartAbdominalMin: Float = 0f
        private set

    val chartAbdominalMax: Float
        get() = 40f

    /**
     * Doubles pelvicMax, clamped to 5..40: 12 gives 24, 30 gives 40, 1 gives 5.
     */
    val chartPelvicMax: Float
        get() = pelvicMax.times(2).let {
            if (it > 40f) 40f else if (it < 5f) 5f else it
        }

}

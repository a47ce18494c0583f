/*
 * Defines the route paths that HealthRouter passes to ARouter's build call. Each string must
 * exactly match the path registered on its target page, or navigation finds no destination.
 */
package com.elronix.medical.router

/**
 * Every path starts with the /health segment, which ARouter uses as the route group. A page
 * registered under a different first segment would not be reached through these constants.
 */
object HealthPath {

    //计划详情
    const val PLAIN_DETAIL_ACTIVITY = "/health/PLAIN_DETAIL_ACTIVITY"

    //选择体位
    const val CHOOSE_BODY_PART_ACTIVITY = "/health/CHOOSE_BODY_PART_ACTIVITY"

    //计划确认
    const val CURE_PLAN_SET_ACTIVITY = "/health/CURE_PLAN_SET_ACTIVITY"

    //训练中
    const val CURING_ACTIVITY = "/health/CURING_ACTIVITY"

    //训练反馈
    const val BIO_FEEDBACK_ACTIVITY = "/health/BIO_FEEDBACK_ACTIVITY"

    //预约
    const val SUBSCRIBE_DETAIL_ACTIVITY = "/health/SUBSCRIBE_DETAIL_ACTIVITY"

    //问卷问答
    const val QUESTION_ANSWER_ACTIVITY = "/health/QUESTION_ANSWER_ACTIVITY"

    //问卷选择平台
    const val CHOOSE_PLATFORM_ACTIVITY = "/health/CHOOSE_PLATFORM_ACTIVITY"

    //问卷测试准备
    const val QUESTION_PREPARE_TEST_ACTIVITY = "/health/QUESTION_PREPARE_TEST_ACTIVITY"

    //问卷测试
    const val QUESTION_TEST_ACTIVITY = "/health/QUESTION_TEST_ACTIVITY"

    //居家训练
    const val HOME_TRAIN_ACTIVITY = "/health/HOME_TRAIN_ACTIVITY"

    //训练记录详情
    const val TRAIN_RECORD_DETAIL_ACTIVITY = "/health/TRAIN_RECORD_DETAIL_ACTIVITY"

    //异常登记列表
    const val EXCEPTION_WRITE_LIST_ACTIVITY = "/health/EXCEPTION_WRITE_LIST_ACTIVITY"

}

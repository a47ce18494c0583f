/*
 * Holds the string keys that router calls use to attach page extras, plus one fixed category id. A
 * value only arrives if the sending call and the receiving page use the identical key.
 */
package com.elronix.medical.router

/**
 * These are compile-time constants, so callers inline them. After changing a value, both the
 * sending and the receiving side must be rebuilt.
 */
object HealthParam {

    const val HOME_TRAIN_CATEGORY_ID = "713EF0A5-C2B0-49A9-AC6C-49572AE3BFB6" //居家训练categoryId

    const val EXTRA_TEMPLATE_LIST_MEDICAL = "EXTRA_TEMPLATE_LIST_MEDICAL"  //计划模板信息

    const val EXTRA_MEDICAL_EDITION = "EXTRA_MEDICAL_EDITION"               //medical版本

    const val EXTRA_IS_BUY = "EXTRA_IS_BUY"                                 //是否购买

    const val EXTRA_PLAN_MEDICAL = "EXTRA_PLAN_MEDICAL"                     //计划信息

    const val EXTRA_PLAN_DETAIL = "EXTRA_PLAN_DETAIL"                       //计划信息(detail+采样)

    const val EXTRA_PLAN_EXEC_ID = "EXTRA_PLAN_EXEC_ID"                    //沙盒id

    const val EXTRA_QUESTIONNAIRE = "EXTRA_QUESTIONNAIRE"                   //问卷信息

    const val EXTRA_SUBSCRIBE_DETAIL = "EXTRA_SUBSCRIBE_DETAIL"            //预约

    const val IS_START_TRAIN = "IS_START_TRAIN"

}

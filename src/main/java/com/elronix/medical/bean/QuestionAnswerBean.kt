/*
 * Holds one submitted questionnaire result; every field is mutable and defaults to an empty string
 * or zero.
 */
package com.elronix.medical.bean

class QuestionAnswerBean(
    var createdTime: Long = 0L,//提交时间
    var titles: String = "",//问卷名称
    var total: String = "",//总问题数目
    var score: String = "",//得分
    var questionId: Int = 0,//问卷id
    var url: String = "",
    var token: String = ""
)

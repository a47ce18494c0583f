/*
 * Mutable holder for one questionnaire answer; every field is a nullable string defaulting to
 * null.
 */
package com.elronix.medical.bean

class QuestionnaireCommitBean(
    var questionRecordId:String?=null,
    var questionId:String?=null,
    var questionContentId:String?=null,
    var answer:String?=null,
    var fraction:String?=null
) {
}

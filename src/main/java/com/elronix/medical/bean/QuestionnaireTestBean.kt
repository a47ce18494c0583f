package com.elronix.medical.bean

/*
* 疑似测试问题 bean
* */

class QuestionnaireTestBean(
    var question: String? = null,
    var questionId: String? = null,
    var answer: String? = null,

    var options0: String? = null,
    var options1: String? = null,
    var options2: String? = null,
    var options3: String? = null,
    var options4: String? = null,
    var options5: String? = null,
    var options6: String? = null,
    var options7: String? = null,
    var options8: String? = null,
    var options9: String? = null,

    var fraction0: String? = null,
    var fraction1: String? = null,
    var fraction2: String? = null,
    var fraction3: String? = null,
    var fraction4: String? = null,
    var fraction5: String? = null,
    var fraction6: String? = null,
    var fraction7: String? = null,
    var fraction8: String? = null,
    var fraction9: String? = null,
    var id: Int = 0,
    var sort: Int = 0,
    var optionsType: Int = 0,
    var fraction: Int = 0,
    var isDo: Boolean = false,

    var selectIndex:String = "",
    var selectFraction:String = "",

) {


}

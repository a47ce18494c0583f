/*
 * Copies the QuestionnaireBean parcelable stored under the "EXTRA_QUESTIONNAIRE" intent extra into
 * QuestionnaireTestActivity.mQuestionnaireBean, which initView then dereferences; a missing extra
 * leaves the field null.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.QuestionnaireBean

class `QuestionnaireTestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for any object other than a QuestionnaireTestActivity.
        val target = `object` as QuestionnaireTestActivity
        target.mQuestionnaireBean = target.intent.getParcelableExtra<QuestionnaireBean>("EXTRA_QUESTIONNAIRE")
    }
}

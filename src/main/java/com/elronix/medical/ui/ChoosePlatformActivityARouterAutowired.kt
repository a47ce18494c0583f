/*
 * Fills ChoosePlatformActivity's mQuestionnaireBean from the Parcelable extra
 * "EXTRA_QUESTIONNAIRE" of its intent. inject casts its target to that activity, so any other type
 * throws ClassCastException; it also looks up ARouter's SerializationService.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.QuestionnaireBean

public open class `ChoosePlatformActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ChoosePlatformActivity
    substitute.mQuestionnaireBean = substitute.intent.getParcelableExtra<QuestionnaireBean>("EXTRA_QUESTIONNAIRE")
  }
}

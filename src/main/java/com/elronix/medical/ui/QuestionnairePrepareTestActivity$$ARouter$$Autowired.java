/*
 * When the router injects QuestionnairePrepareTestActivity, this class sets its mQuestionnaireBean
 * from the launching intent's parcelable extra named "EXTRA_QUESTIONNAIRE".
 */
package com.elronix.medical.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elronix.medical.bean.QuestionnaireBean;

public class QuestionnairePrepareTestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionnairePrepareTestActivity substitute = (QuestionnairePrepareTestActivity)target;
    // If the intent lacks that extra, getParcelableExtra returns null, which the activity's
    // initView checks for.
    substitute.mQuestionnaireBean = (QuestionnaireBean) substitute.getIntent().getParcelableExtra("EXTRA_QUESTIONNAIRE");
  }
}

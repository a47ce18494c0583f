/*
 * Copies the parcelable "EXTRA_SUBSCRIBE_DETAIL" extra from a SubscribeDetailActivity's launching
 * intent into its subscribeRecordBean field when ARouter calls inject with that activity.
 */
package com.elronix.medical.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elronix.medical.bean.SubscribeRecordBean;

public class SubscribeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other type of object.
    SubscribeDetailActivity substitute = (SubscribeDetailActivity)target;
    // When the extra is absent, the field is set to null, replacing any earlier value.
    substitute.subscribeRecordBean = (SubscribeRecordBean) substitute.getIntent().getParcelableExtra("EXTRA_SUBSCRIBE_DETAIL");
  }
}

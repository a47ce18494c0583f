/*
 * Fills TrainPlanActivity from its launch intent: inject casts the given object to that activity
 * and copies the Parcelable extra "EXTRA_USER_SERVICE" into userServiceBean.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.common.bean.UserServiceBean

class `TrainPlanActivity$$ARouter$$Autowired` :ISyringe{
	  private var serializationService: SerializationService? = null
	  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Passing any other object throws a ClassCastException.
    val target = `object` as TrainPlanActivity
    target.userServiceBean = target.intent.getParcelableExtra<UserServiceBean>("EXTRA_USER_SERVICE")
  }}

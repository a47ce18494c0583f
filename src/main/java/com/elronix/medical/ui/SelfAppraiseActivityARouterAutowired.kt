package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.common.bean.UserServiceBean

/**
 * Copies the UserServiceBean parcelable stored under the "EXTRA_USER_SERVICE" intent extra into
 * SelfAppraiseActivity.userServiceBean; a missing extra leaves the field null.
 */
class `SelfAppraiseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for any object other than a SelfAppraiseActivity.
        val target = `object` as SelfAppraiseActivity
        target.userServiceBean = target.intent.getParcelableExtra<UserServiceBean>("EXTRA_USER_SERVICE")
    }
}

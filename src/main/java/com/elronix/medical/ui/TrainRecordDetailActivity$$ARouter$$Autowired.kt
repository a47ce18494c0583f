/*
 * Sets TrainRecordDetailActivity's mTrainRecordBean from the Parcelable extra stored under the
 * "EXTRA_BEAN" key.
 */
package com.elronix.medical.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.TrainRecordBean

class `TrainRecordDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a TrainRecordDetailActivity.
        val t = target as TrainRecordDetailActivity
        t.mTrainRecordBean = t.intent.getParcelableExtra<TrainRecordBean?>("EXTRA_BEAN")
    }
}

/*
 * Holds the single Retrofit client for HealthMedicalApiService and a helper that posts a finished
 * training session without reporting its outcome.
 */
package com.elronix.medical.reposity

import com.net.base.BaseRetrofit
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.PlanDetailBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

object HealthRetrofitUtils {

    @JvmField
    var httpService: HealthMedicalApiService = BaseRetrofit.getInstance().retrofit
        .create(HealthMedicalApiService::class.java)

    /**
     * Java-friendly accessor that returns the same shared instance.
     */
    @JvmStatic
    fun getHttpService(): HealthMedicalApiService = httpService

    fun uploadTrainRecord(
        startTime: String,
        endTime: String,
        planDetailBean: PlanDetailBean,
        deviceId: String? = null
    ) {
        val hashMap = HashMap<String, String>()
        // deviceId is the only optional key: it goes into the map only when non-null, so a null
        // leaves it out entirely.
        deviceId?.let {
            hashMap["deviceId"] = deviceId
        }
        hashMap["startTime"] = startTime
        hashMap["endTime"] = endTime
        hashMap["duration"] = planDetailBean.therapyTime.toString()
        hashMap["templateId"] = planDetailBean.templateId.toString()
        // A network or server failure is passed to an empty error handler, so it is ignored
        // instead of being routed to RxJavaPlugins' global error handler.
        httpService.uploadTrainRecord(RequestBodyUtil.getUnencryptedBody(hashMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }
}

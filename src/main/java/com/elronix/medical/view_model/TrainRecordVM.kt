/*
 * Serves training-record screens in three ways: a paged record list through the base list
 * observer, the strings returned for a start/end time range, and the detail records for a single
 * day. The range and day results each go to their own LiveData. Each request runs on io and is
 * assigned on the main thread.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.TrainRecordDetailBean
import com.elronix.medical.reposity.HealthRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrainRecordVM : BaseListViewModel() {
    /**
     * Holds the strings from the last range query that returned non-null data.
     */
    private val _trainCalendarListLiveData = MutableLiveData<List<String>>()
    val trainCalendarListLiveData: LiveData<List<String>>
        get() = _trainCalendarListLiveData

    private val _trainDetailListLiveData = MutableLiveData<List<TrainRecordDetailBean>>()
    val trainDetailListLiveData: LiveData<List<TrainRecordDetailBean>>
        get() = _trainDetailListLiveData

    /**
     * Only pageNum reaches the service, passed as a call argument rather than in a request body.
     */
    fun getTrainRecordList(
        pageNum: Int = 1,
        pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE
    ) {
        HealthRetrofitUtils.getHttpService().getTrainRecordList(pageNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * Sends startTime and endTime in the body. A response with null data leaves the previous
     * calendar list in place.
     */
    fun getTrainCalendarList(startTime: String, endTime: String) {
        val map = HashMap<String, String>()
        map["startTime"] = startTime
        map["endTime"] = endTime
        HealthRetrofitUtils.getHttpService().getTrainCalendarList(
            RequestBodyUtil.getUnencryptedBody(map)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SimpleObserver<List<String>>() {
                    override fun onSuccess(result: BaseHttpResult<List<String>>) {
                        if (result.data != null) {
                            _trainCalendarListLiveData.value = result.data
                        }
                    }
                }
            )
    }

    /**
     * Sends the chosen day in the body. The result is posted without a null check, so a response
     * with no data sets the value to null for observers.
     */
    fun getTrainDetailList(day: String) {
        val map = HashMap<String, String>()
        map["day"] = day
        HealthRetrofitUtils.getHttpService().getTrainDetailList(
            RequestBodyUtil.getUnencryptedBody(map)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<TrainRecordDetailBean>>() {
                override fun onSuccess(result: BaseHttpResult<List<TrainRecordDetailBean>>) {
                    _trainDetailListLiveData.value = result.data
                }
            })
    }
}

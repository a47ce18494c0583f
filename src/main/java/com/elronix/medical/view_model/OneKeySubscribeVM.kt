/*
 * Drives the one-key appointment screens, where each public method starts one HTTP request on the
 * IO scheduler and handles its reply on the main thread. Three list fetches hand their replies to
 * the observer that the base list view model supplies. The room lookup, the booking and the
 * cancellation publish through this class's own LiveData fields instead. The class keeps no state
 * besides the last values posted to those fields, so the screen reads results only by observing
 * the exposed LiveData.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.OneKeySubscribeHouseBean
import com.elronix.medical.reposity.HealthRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OneKeySubscribeVM : BaseListViewModel() {
    /**
     * Holds the last room list that arrived with data; the screen keeps showing it until a newer
     * list replaces it.
     */
    private val _oneKeySubscribeHouseLiveData = MutableLiveData<List<OneKeySubscribeHouseBean>>()
    val oneKeySubscribeHouseLiveData: LiveData<List<OneKeySubscribeHouseBean>>
        get() = _oneKeySubscribeHouseLiveData

    /**
     * Observers receive false as well as true here, so they must read the value rather than treat
     * any change as success.
     */
    private val _addOneKeySubscribeHouseLiveData = MutableLiveData<Boolean>()
    val addOneKeySubscribeHouseLiveData: LiveData<Boolean>
        get() = _addOneKeySubscribeHouseLiveData

    private val _cancelSubscribeLiveData = MutableLiveData<Boolean>()
    val cancelSubscribeLiveData: LiveData<Boolean>
        get() = _cancelSubscribeLiveData

    /**
     * 获取服务包
     */
    fun getSubscribeServicePackage() {
        // The reply goes to the base list observer, so packages reach the screen through the base
        // list model and not through a field of this class.
        HealthRetrofitUtils.getHttpService()
            .getSubscribeServicePackage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * 获取预约记录
     */
    fun getSubscribeRecord() {
        HealthRetrofitUtils.getHttpService()
            .getSubscribeRecord()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * 获取一键预约出诊时间表
     */
    fun getOneKeySubscribeSchedule() {
        HealthRetrofitUtils.getHttpService()
            .getOneKeySubscribeSchedule()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * 获取指定时间的一键预约诊室
     */
    fun getOneKeySubscribeHouse(appointTime: String, time: String) {
        // appointTime and time are passed through unchecked; this is the only fetch in this class
        // whose reply lands in one of its own fields.
        HealthRetrofitUtils.getHttpService()
            .getOneKeySubscribeHouse(appointTime, time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<OneKeySubscribeHouseBean>>() {
                override fun onSuccess(result: BaseHttpResult<List<OneKeySubscribeHouseBean>>) {
                    // A reply without data is ignored, so observers get no update at all in that
                    // case.
                    if (result.data != null) {
                        _oneKeySubscribeHouseLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * 新增诊室预约
     */
    fun addOneKeySubscribeHouse(
        appointTime: String, time: String, roomCode: String, orderId: String
    ) {
        // The four parameters become a flat map under these keys, and empty strings are sent as
        // they are.
        val map = HashMap<String, Any>().also {
            it["appointTime"] = appointTime
            it["time"] = time
            it["roomCode"] = roomCode
            it["orderId"] = orderId
        }
        HealthRetrofitUtils.getHttpService()
            .addOneKeySubscribeHouse(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // Posts isSuccessFul rather than the Boolean payload, so the payload itself is
                    // never read.
                    _addOneKeySubscribeHouseLiveData.value = result.isSuccessFul
                }
            })
    }

    /**
     * 取消预约
     */
    fun cancelSubscribe(id: String) {
        // The record id is the only field in the cancellation body.
        val map = HashMap<String, Any>().also {
            it["id"] = id
        }
        HealthRetrofitUtils.getHttpService()
            .cancelSubscribe(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _cancelSubscribeLiveData.value = result.isSuccessFul
                }
            })
    }

}

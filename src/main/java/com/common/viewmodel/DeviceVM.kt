/*
 * Loads the bound-device list into the inherited list state and unbinds a device by id. Each
 * request is subscribed on the io scheduler and observed on the main thread. The list result fills
 * mDataList and is pushed through _dataListLiveData, while the unbind result goes to its own
 * LiveData.
 */
package com.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.common.bean.DeviceBinderBean
import com.common.reposity.CommonRetrofitUtils
import com.net.util.RequestBodyUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class DeviceVM: BaseListViewModel() {

    /**
     * Sends no paging arguments. The list is cleared first when the inherited mPageNum is 1, and
     * the no-more flag is raised once the list size reaches result.total. Failures become a
     * ViewStateWithMsg on _viewState.
     */
    fun getDeviceList() {
        CommonRetrofitUtils.httpService.getDeviceList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<DeviceBinderBean>>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<List<DeviceBinderBean>>) {
                    if (mPageNum == 1) {
                        mDataList.clear()
                    }
                    result.data?.let { mDataList.addAll(it) }
                    _dataListLiveData.value = mDataList
                    if (mDataList.size >= result.total) {
                        _noMoreDataLiveData.value = true
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }

            })
    }

    private val _unbindDeviceLiveData = MutableLiveData<Boolean>()
    val unbindDeviceLiveData: LiveData<Boolean> = _unbindDeviceLiveData
    /**
     * The id travels as the only key in an unencrypted body. result.data is published as-is, so it
     * may be null, and failures go to SimpleObserver's own handling.
     */
    fun deviceUnBinder(deviceId: String) {
        val map = HashMap<String, String>()
        map["deviceId"] = deviceId
        CommonRetrofitUtils.httpService.deviceUnBinder(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _unbindDeviceLiveData.value = result.data
                }
            })
    }

}

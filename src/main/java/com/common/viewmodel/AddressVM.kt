/*
 * Backs the address screens by loading the address list into the inherited list state and by
 * sending add, update and delete requests. Each request is an Rx call made on the IO scheduler,
 * with its result delivered on the main thread. Successes go to one LiveData per operation, while
 * every failure goes to the shared _viewState, so one observer shows errors for all four calls.
 * Add, update and delete leave mDataList as it is, so the shown list changes only when
 * getHarvestAddress runs again.
 */
package com.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.common.bean.SaasAddressInfoBean
import com.common.reposity.CommonRetrofitUtils
import com.net.util.RequestBodyUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressVM : BaseListViewModel() {

    private val _addHarvestAddressLiveData = MutableLiveData<Boolean>()
    val addHarvestAddressLiveData: LiveData<Boolean>
        get() = _addHarvestAddressLiveData
    private val _updateHarvestAddressLiveData = MutableLiveData<Boolean>()
    val updateHarvestAddressLiveData: LiveData<Boolean>
        get() = _updateHarvestAddressLiveData
    private val _deleteHarvestAddressLiveData = MutableLiveData<Boolean>()
    val deleteHarvestAddressLiveData: LiveData<Boolean>
        get() = _deleteHarvestAddressLiveData

    /**
     * Fetches a single page, by default the first page of 30. It replaces mDataList rather than
     * appending to it, so asking for page 2 shows only page 2's rows.
     */
    fun getHarvestAddress(pageNum: Int = 1, pageSize: Int = 30) {
        // The results are observed on the main thread because LiveData.value may only be set
        // there.
        CommonRetrofitUtils.httpService.getSaasAddressList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<List<SaasAddressInfoBean>>(
                        mCompositeDisposable
                ) {
                    override fun onSuccess(result: BaseHttpResult<List<SaasAddressInfoBean>>) {
                        mDataList.clear()
                        mDataList.addAll(result.data)
                        // The same list instance is posted each time, so observers must read its
                        // contents rather than compare references.
                        _dataListLiveData.value = mDataList
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        // Failures from this call land here, carrying the error text and state
                        // that BaseObserver passes to onFailure.
                        _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                    }
                })
    }

    fun addHarvestAddress(
            name: String, mobile: String,
            areaId: String, detailAddrss: String,
            defaultStatus: String
    ) {
        // Every value, defaultStatus included, goes into one string map, and RequestBodyUtil turns
        // that map into the request body.
        val map = HashMap<String, String>()
        map["name"] = name
        map["mobile"] = mobile
        map["areaId"] = areaId
        map["detailAddress"] = detailAddrss
        map["defaultStatus"] = defaultStatus
        CommonRetrofitUtils.httpService.addHarvestAddress(
                RequestBodyUtil.getUnencryptedBody(map)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Int>(
                        mCompositeDisposable
                ) {
                    override fun onSuccess(result: BaseHttpResult<Int>) {
                        // Emits true on any successful response without reading the returned Int.
                        // Update and delete instead forward result.isSuccessFul, so they can emit
                        // false.
                        _addHarvestAddressLiveData.value = true
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                    }
                })
    }

    fun updateHarvestAddress(
            id: String, name: String, mobile: String,
            areaId: String, detailAddrss: String, defaultStatus: String
    ) {

        val map = HashMap<String, String>()
        // The body is the same as for addHarvestAddress, with an id entry added.
        map["id"] = id
        map["name"] = name
        map["mobile"] = mobile
        map["areaId"] = areaId
        map["detailAddress"] = detailAddrss
        map["defaultStatus"] = defaultStatus
        CommonRetrofitUtils.httpService.updateHarvestAddress(
                RequestBodyUtil.getUnencryptedBody(map)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>(
                        mCompositeDisposable
                ) {
                    override fun onSuccess(result: BaseHttpResult<String>) {
                        _updateHarvestAddressLiveData.value = result.isSuccessFul
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                    }
                })
    }

    fun deleteHarvestAddress(id: String) {
        // The id goes straight into the service call rather than into a body map as in add and
        // update.
        CommonRetrofitUtils.httpService.deleteHarvestAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>(
                        mCompositeDisposable
                ) {
                    override fun onSuccess(result: BaseHttpResult<String>) {
                        // Observers may receive false here, so they must check the value rather
                        // than just react to a change.
                        _deleteHarvestAddressLiveData.value = result.isSuccessFul
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                    }
                })
    }
}

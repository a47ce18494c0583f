/*
 * Loads a paged list into the inherited list state and checks, adds or removes one entity's entry.
 * Each request runs on the io scheduler and delivers its result on the main thread. The list path
 * merges pages into mDataList and pushes it through _dataListLiveData. Each single-entity call
 * publishes into its own private MutableLiveData, which is exposed read-only to the UI.
 */
package com.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.common.bean.CollectionRecordsBean
import com.common.reposity.CommonRetrofitUtils
import com.net.util.RequestBodyUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class CollectionVM: BaseListViewModel() {

    /**
     * Builds the request from getCommonMap with the given page and size. The success handler
     * checks the inherited mPageNum to decide whether to start the list afresh.
     */
    fun getCollectionList(pageNum: Int = 1, pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE) {
        val map = getCommonMap(pageNum, pageSize)
        CommonRetrofitUtils.httpService.getCollectionList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<CollectionRecordsBean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<CollectionRecordsBean>) {
                    if (mPageNum == 1) {
                        mDataList.clear()
                    }
                    // When data is null the list is left unchanged but is still republished below.
                    // The items are cast to List<Any> to fit the shared mDataList.
                    result.data?.let { mDataList.addAll(it.list as List<Any>) }
                    _dataListLiveData.value = mDataList
                    // Marks the end once the accumulated count reaches the server's total. For
                    // example, with a total of 25 and pages of 10, this fires on the third page
                    // (30 ≥ 25). This class only ever sets the flag to true.
                    if (mDataList.size >= result.total) {
                        _noMoreDataLiveData.value = true
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }

            })
    }

    private val _isCollectionLiveData = MutableLiveData<Boolean>()
    val isCollectionLiveData: LiveData<Boolean> = _isCollectionLiveData
    /**
     * Publishes result.data as-is, so observers may receive null when the response carries no
     * data. Only onSuccess is overridden, so failures are handled however SimpleObserver defines.
     * The fixed "1" equals the entityType sent by addCollection and cancelCollection.
     */
    fun isCollection(entityId: String) {
        CommonRetrofitUtils.httpService.isCollection(entityId, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _isCollectionLiveData.value = result.data
                }
            })
    }

    private val _cancelCollectionLiveData = MutableLiveData<Boolean>()
    val cancelCollectionLiveData: LiveData<Boolean> = _cancelCollectionLiveData
    /**
     * Sends entityId and the fixed entityType in an unencrypted body built from the map. As with
     * isCollection, result.data may be published as null.
     */
    fun cancelCollection(entityId: String) {
        val map = HashMap<String, String>()
        map["entityId"] = entityId
        map["entityType"] = "1"
        CommonRetrofitUtils.httpService.cancelCollection(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _cancelCollectionLiveData.value = result.data
                }
            })
    }

    private val _addCollectionLiveData = MutableLiveData<Boolean>()
    val addCollectionLiveData: LiveData<Boolean> = _addCollectionLiveData
    /**
     * Builds the same body as cancelCollection and differs only in the endpoint and the LiveData
     * it updates.
     */
    fun addCollection(entityId: String) {
        val map = HashMap<String, String>()
        map["entityId"] = entityId
        map["entityType"] = "1"
        CommonRetrofitUtils.httpService.addCollection(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _addCollectionLiveData.value = result.data
                }
            })
    }
}

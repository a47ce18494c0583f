/*
 * Accumulates paged list results into one shared list for screens that load page by page.
 * getCommonMap builds the page query and records the requested page in mPageNum. The observer from
 * getBaseListObserver then uses that number to decide whether to clear the list before appending
 * rows and data. It publishes the list and flags the end once its size reaches the server total.
 * getCommonMap must therefore be called for each request before its response arrives.
 */
package com.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.router.BaseParam

abstract class BaseListViewModel : BaseViewModel() {
    protected val _noMoreDataLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val noMoreDataLiveData: LiveData<Boolean> = _noMoreDataLiveData

    //默认返回空，不回默认刷新显示数据
    protected val _dataListLiveData: MutableLiveData<List<Any>> = MutableLiveData()

    var dataListLiveData: LiveData<List<Any>> = _dataListLiveData

    val mDataList: ArrayList<Any> = ArrayList()
    @JvmName("getMDataListFun") fun getMDataList(): ArrayList<Any> = mDataList
    var mPageNum: Int = 1

    /**
     * @return 获取网络请求获得的数据
     */
    private fun getResponseDataList(result: Any?): List<Any> {
        return when (result) {
            is IBaseList -> {
                result.dataList
            }
            is ArrayList<*> -> {
                result as List<Any>
            }
            else -> {
                throw RuntimeException("BaseHttpResult<T>中的T必须是List或者实现IBaseList接口")
            }
        }
    }

    fun getCommonMap(pageNum: Int = 1,
                     pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["pageNo"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        this.mPageNum = pageNum
        return map
    }

    fun <T> getBaseListObserver(): BaseObserver<List<T>> {
        return object : BaseObserver<List<T>>(mCompositeDisposable) {

            override fun onFailure(errMsg: String, viewState: ViewState) {
                _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
            }

            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(result: BaseHttpResult<List<T>>) {
                if (mPageNum == 1) {
                    mDataList.clear()
                }
                if (result.rows != null) {
                    mDataList.addAll(result.rows as List<Any>)
                }
                if (result.data != null) {
                    mDataList.addAll(result.data as List<Any>)
                }
                // Posts the same mutable list instance each time, so observers reach later appends
                // through that instance.
                _dataListLiveData.value = mDataList
                // Example: with a total of 25 and a page size of 10, the third page brings the
                // list to 25, so the end flag is posted. A total of 0 posts it even on an empty
                // first page.
                if (mDataList.size >= result.total) {
                    _noMoreDataLiveData.value = true
                }
            }
        }

    }
}

/*
 * Builds a filter from the optional course type, pelvic type code and course name, posts it to the
 * category-course endpoint, and merges the returned records into the list state inherited from
 * BaseListViewModel. The request runs on an IO thread and the callback on the Android main thread,
 * so LiveData values are assigned directly with value.
 */
package com.elronix.course.view_model

import com.base.bean.BaseHttpResult
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.course.bean.CourseBean
import com.elronix.course.reposity.CourseRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 搜索VM
 */
class SearchVM : BaseListViewModel() {

    /**
     * 获取疗程课程列表
     */
    fun getCourseList(courseType: String? = null, pelvicTypeCode: String? = null, courseName: String? = null) {
        val params = HashMap<String, String>()
        // Null or empty filters are left out, so the request body has no key for them at all.
        if (!courseType.isNullOrEmpty()) params["courseType"] = courseType
        if (!pelvicTypeCode.isNullOrEmpty()) params["pelvicTypeCode"] = pelvicTypeCode
        if (!courseName.isNullOrEmpty()) params["courseName"] = courseName
        val body = RequestBodyUtil.getUnencryptedBody(params)
        CourseRetrofitUtils.httpService
                .getCategoryCourse(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<CourseBean>() {
                    override fun onSuccess(result: BaseHttpResult<CourseBean>) {
                        // Page 1 is a fresh search, so earlier results are dropped before the new
                        // records are appended.
                        if (mPageNum == 1) mDataList.clear()
                        if (result.data != null && !result.data.records.isNullOrEmpty()) {
                            mDataList.addAll(result.data.records!!)
                            _dataListLiveData.value = mDataList
                            //判断是否有更多数据
                            if (mDataList.size >= result.total) {
                                // Example: with a total of 25 and pages of 10, 10 and 5, the list
                                // reaches 25 after the third page and paging stops.
                                _noMoreDataLiveData.value = true
                            }
                        } else {
                            // An empty first page still publishes the cleared list so observers
                            // see no results; an empty later page only ends paging.
                            if (mPageNum == 1) _dataListLiveData.value = mDataList
                            _noMoreDataLiveData.value = true
                        }
                    }
                })
    }
}

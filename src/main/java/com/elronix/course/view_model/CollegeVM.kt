/*
 * Fetches the college home data from the course HTTP service and hands it to the UI through
 * LiveData. The request runs on the IO scheduler and delivers on the main thread, so its callbacks
 * can set LiveData values directly, and failures go to the inherited view state.
 */
package com.elronix.course.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseListViewModel
import com.elronix.course.bean.CollegeHomeBean
import com.elronix.course.reposity.CourseRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollegeVM: BaseListViewModel() {

    private val _collegeHomeLiveData = MutableLiveData<CollegeHomeBean>()
    var collegeHomeLiveData: LiveData<CollegeHomeBean> = _collegeHomeLiveData

    fun getCollegeHome() {
        CourseRetrofitUtils.httpService.getCollegeHome()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<CollegeHomeBean>() {

                override fun onSuccess(result: BaseHttpResult<CollegeHomeBean>) {
                    // A reply without data leaves the previous home value in place, so observers
                    // are never given null.
                    if (result.data != null) {
                        _collegeHomeLiveData.value = result.data
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }
}

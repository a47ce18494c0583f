/*
 * Loads the user's doctor list and merges each reply into the inherited list state, publishing the
 * list and a no-more-data flag.
 */
package com.elronix.user.view_model

import com.base.bean.BaseHttpResult
import com.base.viewmodel.BaseListViewModel
import com.elronix.user.bean.MineDoctorBean
import com.elronix.user.util.UserRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineDoctorVM : BaseListViewModel() {


    fun getMineDoctorList() {
        UserRetrofitUtils.httpService.getMineDoctorList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<MineDoctorBean>>() {
                override fun onSuccess(result: BaseHttpResult<List<MineDoctorBean>>) {
                    // The request sends no page argument; mPageNum only decides whether old rows
                    // are cleared, so on page 1 the list restarts and on later pages rows are
                    // appended.
                    if (mPageNum == 1) {
                        mDataList.clear()
                    }

                    val list = result.data
                    if(list != null) {
                        mDataList.addAll(list)
                    }
                    // The same mDataList instance is posted each time, including when data was
                    // null and nothing was added.
                    _dataListLiveData.value = mDataList
                    // The flag is only ever set true here: with total 12, a first reply of 10 rows
                    // leaves it unset, and a next reply of 2 makes 12 >= 12 and sets it.
                    if (mDataList.size >= result.total) {
                        _noMoreDataLiveData.value = true
                    }
                }
            })
    }

}

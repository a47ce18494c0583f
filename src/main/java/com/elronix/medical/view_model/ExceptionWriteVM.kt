/*
 * Loads the exception-write list and submits a new exception-write entry. The list request goes
 * through the base class's list observer. The submit posts only whether the server reported
 * success to addExceptionWriteLiveData.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.medical.reposity.HealthRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ExceptionWriteVM : BaseListViewModel() {

    private val _addExceptionWriteLiveData = MutableLiveData<Boolean>()
    val addExceptionWriteLiveData: LiveData<Boolean> get() = _addExceptionWriteLiveData

    fun getExceptionWriteList() {
        // Always sends 0 as the request argument. Paging and delivery are left to
        // getBaseListObserver from BaseListViewModel.
        HealthRetrofitUtils.httpService.getExceptionWriteList(0).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(getBaseListObserver())
    }

    fun addExceptionWrite(planId: String, treatId: String, result: String) {
        val params = HashMap<String, Any>()
        params["planId"] = planId
        params["treatId"] = treatId
        params["result"] = result

        HealthRetrofitUtils.httpService.addExceptionWrite(
            RequestBodyUtil.getUnencryptedBody(params)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    // Only the success flag is kept. The String payload is dropped.
                    _addExceptionWriteLiveData.value = result.isSuccessFul
                }
            })
    }
}

/*
 * Loads self-appraisal entries into the shared list observer and sends an update request whose
 * boolean result is exposed through updateSelfAppraiseLiveData. Both requests run on io and
 * deliver on the main thread.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.SelfAppraiseBean
import com.elronix.medical.reposity.HealthRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelfAppraiseVM : BaseListViewModel() {
    private val _updateSelfAppraiseLiveData = MutableLiveData<Boolean>()
    val updateSelfAppraiseLiveData: LiveData<Boolean>
        get() = _updateSelfAppraiseLiveData

    fun getSelfAppraiseList() {
        // The fixed argument is passed through unchanged. The explicit type argument tells the
        // list observer to expect SelfAppraiseBean items.
        HealthRetrofitUtils.getHttpService().getSelfAppraiseList("1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver<SelfAppraiseBean>())
    }

    fun updateSelfAppraise() {
        HealthRetrofitUtils.getHttpService().updateSelfAppraise(RequestBodyUtil.getUnencryptedBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // No null check guards this value, unlike the other handlers here, so whatever
                    // data the response holds is posted as-is.
                    _updateSelfAppraiseLiveData.value = result.data
                }
            })
    }
}

/*
 * Backs the health-recovery screen with three requests: the service-package order list, the
 * treatment list, and service-package activation by ID card. Results arrive on the main thread.
 * Orders and the activation flag each go to their own LiveData. Treatments go to the shared paged
 * list inherited from BaseListViewModel, so mPageNum must be set before getTreatList is called.
 * Both the orders and treatment requests pass errors to _viewState, and both are tied to
 * mCompositeDisposable.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.ActivationPackageBean
import com.elronix.medical.bean.ServicePackageBean
import com.elronix.medical.bean.ServicePackageOrderBean
import com.elronix.medical.reposity.HealthRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * 健康恢复 viewModel
 */
class HealthRecoveryVM : BaseListViewModel() {

    private val _activeServicePackageLiveData = MutableLiveData<Boolean?>()
    val activeServicePackageLiveData: LiveData<Boolean?> get() = _activeServicePackageLiveData

    private val _servicePackageListLiveData = MutableLiveData<List<ServicePackageOrderBean>?>()
    val servicePackageListLiveData: LiveData<List<ServicePackageOrderBean>?> get() = _servicePackageListLiveData

    fun getServicePackageList() {
        HealthRetrofitUtils.httpService.getServicePackageOrderList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<ServicePackageOrderBean>>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<List<ServicePackageOrderBean>>) {
                    // A null list is posted as is, so observers must handle null.
                    _servicePackageListLiveData.value = result.data
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * An empty orderId is sent when the caller gives none.
     */
    fun getTreatList(orderId: String = "") {
        HealthRetrofitUtils.httpService.getTreatList(orderId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ServicePackageBean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<ServicePackageBean>) {
                    // Page 1 starts a fresh list, and later pages append. mPageNum is never
                    // advanced here.
                    if (mPageNum == 1) {
                        mDataList.clear()
                    }
                    // The package itself goes in first, then its familyTreatList. For example, one
                    // package with 3 family entries adds 4 rows.
                    result.data?.let {
                        mDataList.add(it)
                        mDataList.addAll(it.familyTreatList)
                    }
                    _dataListLiveData.value = mDataList
                    // Compares the flattened row count with result.total. With 4 rows and a total
                    // of 4, no-more-data is set. The flag is never reset to false here.
                    if (mDataList.size >= result.total) {
                        _noMoreDataLiveData.value = true
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * The idCard defaults to empty and is sent unencrypted in the body.
     */
    fun activationServicePackage(idCard: String = "") {
        val params = HashMap<String, Any>()
        params["idCard"] = idCard

        HealthRetrofitUtils.httpService.activationServicePackage(RequestBodyUtil.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<ActivationPackageBean>() {
                override fun onSuccess(result: BaseHttpResult<ActivationPackageBean>) {
                    // Posts isSuccessFul only. The ActivationPackageBean payload is not kept.
                    _activeServicePackageLiveData.value = result.isSuccessFul
                }
            })
    }
}

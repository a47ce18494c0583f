/*
 * Loads a treatment plan, its image and the bound device list, and exposes each result through its
 * own read-only LiveData. Every request runs on the io scheduler and is observed on the main
 * thread, so handlers can assign LiveData.value directly. Both plan-detail requests write the same
 * planDetailState, so observers see whichever response arrived last. Failures in getPlanDetail and
 * getDeviceList are pushed to the base view state with their message and state. An empty
 * medical-plan response is reported there as an empty state.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseObserver
import com.base.viewmodel.BaseViewModel
import com.common.bean.DeviceBinderBean
import com.common.reposity.CommonRetrofitUtils
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.MedicalImgBean
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.reposity.HealthRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlanVM : BaseViewModel() {
    /**
     * Backing store for planDetailState, written by both getPlanDetail and
     * getMedicalPlanDetailBean.
     */
    private val _planDetailState = MutableLiveData<PlanDetailBean>()
    val planDetailState: LiveData<PlanDetailBean>
        get() = _planDetailState

    /**
     * Filled only by getDeviceList, and only when the response carries data.
     */
    private val _deviceListLiveData = MutableLiveData<List<DeviceBinderBean>>()
    var deviceListLiveData: LiveData<List<DeviceBinderBean>> = _deviceListLiveData

    private val _planDetailMedicalImg = MutableLiveData<MedicalImgBean>()
    val planDetailMedicalImg: LiveData<MedicalImgBean>
        get() = _planDetailMedicalImg


    /**
     * Fetches a plan by template id. A response with null data leaves the current value untouched,
     * so observers keep the previous plan.
     */
    fun getPlanDetail(templateId: String) {
        // The observer is handed the ViewModel's composite disposable, which ties this
        // subscription to the ViewModel's disposable set.
        HealthRetrofitUtils.getHttpService().getPlanDetailBean(templateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PlanDetailBean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<PlanDetailBean>) {
                    if (result.data != null) {
                        _planDetailState.value = result.data
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    // Sends the error text and state to the shared view state so the screen can
                    // show the failure.
                    get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }


    /**
     * Posts templateId and itemId as an unencrypted body. The server answers with a list, but only
     * its first plan is used.
     */
    fun getMedicalPlanDetailBean(templateId: String, itemId: String) {
        val map = HashMap<String, String>()
        map["templateId"] = templateId
        map["itemId"] = itemId
        HealthRetrofitUtils.getHttpService().getMedicalPlanDetailBean(
            RequestBodyUtil.getUnencryptedBody(
                map
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SimpleObserver<List<PlanDetailBean>>() {
                    override fun onSuccess(result: BaseHttpResult<List<PlanDetailBean>>) {
                        // A null or empty list counts as no data and is reported as an empty state
                        // instead of leaving the screen unchanged.
                        if (result.data != null && result.data.isNotEmpty()) {
                            // Copy each sequence's stages into the non-medical fields of the plan
                            result.data[0].therapySequenceVoList?.let { list ->
                                list.forEach { bean ->
                                    bean.templateStageNonMedicalList =
                                        bean.therapyStageVosList
                                }
                                // The same sequence list is also stored as the template's
                                // non-medical sequence list, so both fields point to one list. If
                                // the sequence list is null, neither copy happens and the plan is
                                // still published.
                                result.data[0].templateSequenceNonMedicalList = list
                            }
                            _planDetailState.value = result.data[0]
                        } else {
                            get_viewState().value =
                                ViewStateWithMsg("没有数据", ViewState.STATE_EMPTY, 0)
                        }
                    }
                })
    }

    /**
     * Uses the same templateId and itemId body as getMedicalPlanDetailBean but asks the image
     * endpoint.
     */
    fun getMedicalPlanDetailImage(templateId: String, itemId: String) {
        val map = HashMap<String, String>()
        map["templateId"] = templateId
        map["itemId"] = itemId
        HealthRetrofitUtils.getHttpService().getMedicalPlanImg(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SimpleObserver<MedicalImgBean>() {
                    override fun onSuccess(result: BaseHttpResult<MedicalImgBean>) {
                        // An image is published only when imageUrl is non-empty. Otherwise nothing
                        // changes and no state is reported.
                        if (result.data != null && result.data.imageUrl.isNotEmpty()) {
                            _planDetailMedicalImg.value = result.data
                        }
                    }
                }
            )
    }

    /**
     * Reads devices from the common service rather than the health service used by the plan
     * requests.
     */
    fun getDeviceList() {
        CommonRetrofitUtils.getHttpService().getDeviceList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<DeviceBinderBean>>(mCompositeDisposable) {
                override fun onSuccess(
                    result: BaseHttpResult<List<DeviceBinderBean>>
                ) {
                    if (result.data != null) {
                        _deviceListLiveData.value = result.data
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }
}

/*
 * Manages the patient profile: loading the current patient, adding or saving one with a hospital
 * and an optional doctor, listing hospitals, looking one up, and recording the chosen platform.
 * Every public method fires one request that subscribes on the IO scheduler and observes on the
 * main thread, which lets the callbacks set LiveData values directly. Adding and saving share
 * patientBody, so both send the same fields. Saving is the one call with effects beyond its
 * LiveData: it stores the returned token and tenant id in APPUserManager and reports failures
 * through the base view state.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.util.APPUserManager
import com.base.viewmodel.BaseViewModel
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.HospitalBean
import com.elronix.medical.bean.PatientBean
import com.elronix.medical.bean.saas.SaasPatientModifyInfoBean
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.elronix.medical.ui.ChoosePlatformActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PatientVM : BaseViewModel() {
    /**
     * Holds the last patient that arrived with data; a reply without data leaves it unchanged.
     */
    private val _patientLiveData = MutableLiveData<PatientBean>()
    val patientLiveData: LiveData<PatientBean>
        get() = _patientLiveData

    private val _addPatientLiveData = MutableLiveData<Boolean>()
    val addPatientLiveData: LiveData<Boolean>
        get() = _addPatientLiveData

    /**
     * Unlike the other fields in this class, this one can receive null.
     */
    private val _updatePatientLiveData = MutableLiveData<SaasPatientModifyInfoBean>()
    val updatePatientLiveData: LiveData<SaasPatientModifyInfoBean>
        get() = _updatePatientLiveData

    private val _hospitalListLiveData = MutableLiveData<List<HospitalBean>>()
    val hospitalListLiveData: LiveData<List<HospitalBean>>
        get() = _hospitalListLiveData

    private val _hospitalLiveData = MutableLiveData<HospitalBean>()
    val hospitalLiveData: LiveData<HospitalBean>
        get() = _hospitalLiveData

    /**
     * Carries the platform record reply's data as it arrives, including null.
     */
    private val _selectPlatformLiveData = MutableLiveData<String>()
    val selectPlatformLiveData: LiveData<String>
        get() = _selectPlatformLiveData

    fun getPatientData() {
        HealthRetrofitUtils.getHttpService()
            .getPatientBean()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<PatientBean>() {
                override fun onSuccess(result: BaseHttpResult<PatientBean>) {
                    if (result.data != null) {
                        _patientLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * hospitalId is always sent, while doctorId is sent only when nonzero; see patientBody.
     */
    fun updatePatientData(idCard: String, pattientName: String, hospitalId: Int, doctorId: Int) {
        HealthRetrofitUtils.getHttpService()
            .savePatientBean(patientBody(idCard, pattientName, hospitalId, doctorId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<SaasPatientModifyInfoBean>() {
                override fun onSuccess(result: BaseHttpResult<SaasPatientModifyInfoBean>) {
                    // The token and tenant id must be stored before the result is posted, because
                    // observers may start new requests that depend on them. A null payload stores
                    // nothing and is posted as null, which the screen shows as a failure.
                    val data = result.data
                    // tenantId is stored in its toString form, whatever its type is.
                    if (data != null) APPUserManager.updateTokenAndTenantId(data.token, data.tenantId.toString())
                    _updatePatientLiveData.value = data
                }

                // Unlike the other requests here, a save failure is also pushed to the base view
                // state with its message after the default handling in super runs, so the screen
                // can show why the save failed.
                override fun onFailure(errMsg: String, viewState: ViewState) {
                    super.onFailure(errMsg, viewState)
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * 新增就诊人, with the same fields as updatePatientData
     */
    fun addPatientData(idCard: String, pattientName: String, hospitalId: Int, doctorId: Int) {
        HealthRetrofitUtils.getHttpService()
            .addPatientBean(patientBody(idCard, pattientName, hospitalId, doctorId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // Only the success flag is posted, so the caller learns whether the patient
                    // was added but gets no patient data back; calling getPatientData again loads
                    // it.
                    _addPatientLiveData.value = result.isSuccessFul
                }
            })
    }

    /**
     * Builds the body shared by add and save, where a doctorId of 0 means no doctor. With doctorId
     * 0 the map holds only idCard, pattientName and hospitalId, while doctorId 7 adds a fourth
     * key. hospitalId has no such check, so a 0 is sent as it is.
     */
    private fun patientBody(idCard: String, pattientName: String, hospitalId: Int, doctorId: Int) =
        RequestBodyUtil.getUnencryptedBody(HashMap<String, Any>().also {
            it["idCard"] = idCard
            it["pattientName"] = pattientName
            it["hospitalId"] = hospitalId
            if (doctorId != 0) {
                it["doctorId"] = doctorId
            }
        })

    /**
     * 获取院区列表
     */
    fun getHospitalList() {
        // A hospital list reply without data is dropped, leaving any earlier list in place.
        HealthRetrofitUtils.getHttpService()
            .getHospitalList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<HospitalBean>>() {
                override fun onSuccess(result: BaseHttpResult<List<HospitalBean>>) {
                    if (result.data != null) {
                        _hospitalListLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * 获取院区信息
     */
    fun getHospitalBean(hospitalId: String) {
        // hospitalId is passed as a String here, unlike the Int that patientBody takes.
        HealthRetrofitUtils.getHttpService()
            .getHospitalBean(hospitalId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<HospitalBean>() {
                override fun onSuccess(result: BaseHttpResult<HospitalBean>) {
                    if (result.data != null) {
                        _hospitalLiveData.value = result.data
                    }
                }
            })

    }

    /**
     * 记录选择的平台
     */
    fun selectPlatform(planType: ChoosePlatformActivity.PlanType, questionId: String) {
        // fromType comes from the chosen PlanType's type property, so the value sent is fixed by
        // that entry rather than typed by the caller.
        val map = HashMap<String, Any>().also {
            it["fromType"] = planType.type
            it["questionId"] = questionId
        }

        HealthRetrofitUtils.getHttpService()
            .recordSelectPlatform(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    // Unlike the fetches above, there is no null check here, so a reply without
                    // data posts null and observers must handle it.
                    _selectPlatformLiveData.value = result.data
                }
            })
    }
}

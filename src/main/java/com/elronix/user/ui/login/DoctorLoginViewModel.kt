/*
 * Drives the doctor login screen through three LiveData streams: loading, the raw login result and
 * an error message. login sends the account and password as an unencrypted body, saves the
 * returned tokens before publishing success, and on failure only clears loading and posts the
 * message.
 */
package com.elronix.user.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.util.APPUserManager
import com.base.viewmodel.BaseObserver
import com.base.viewmodel.BaseViewModel
import com.elronix.user.bean.DoctorLoginResponse
import com.elronix.user.util.DoctorRetrofitUtils
import com.elronix.user.util.DoctorUserManager
import com.net.util.RequestBodyUtil

/**
 * 医生登录: the doctor's account and password against the doctor platform; the tokens are kept by DoctorUserManager.
 */
class DoctorLoginViewModel : BaseViewModel() {
    /**
     * Mutable streams stay private; the screen observes the read-only views below.
     */
    private val _loginResult = MutableLiveData<BaseHttpResult<DoctorLoginResponse>>()
    val loginResult: LiveData<BaseHttpResult<DoctorLoginResponse>> = _loginResult
    private val _loginError = MutableLiveData<String>()
    val loginError: LiveData<String> = _loginError
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    fun needLogin(): Boolean = DoctorUserManager.needLogin()

    fun login(account: String, password: String) {
        // Setting value directly means login must be called on the main thread.
        _loading.value = true
        DoctorRetrofitUtils.httpService.doctorLogin(RequestBodyUtil.getUnencryptedBody(hashMapOf("username" to account, "password" to password)))
            .selfSubscribe(object : BaseObserver<DoctorLoginResponse>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<DoctorLoginResponse>) {
                    _loading.value = false
                    // Tokens are saved before loginResult fires, so observers reacting to success
                    // already find them stored; a response without data is still published.
                    result.data?.let { DoctorUserManager.saveDoctorLoginInfo(it) }
                    _loginResult.value = result
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _loading.value = false
                    _loginError.value = errMsg
                }
            })
    }

    /** 家康管理 page, as the Mine tab's doctor entry opens it. */
    fun getDoctorWebUrl(): String =
        "https://saas-static.medapp.example/hospital/?tenantId=${APPUserManager.getTenantid() ?: "100"}&token=${DoctorUserManager.getAccessToken()}"
}

/*
 * Runs the user screen's network calls through UserRetrofitUtils.httpService and publishes each
 * outcome to observers. Every request subscribes on the IO scheduler and delivers its callback on
 * the main thread, so setting LiveData values directly is allowed. Each private MutableLiveData
 * backs a public read-only LiveData. The device-authorization flag is written by both the check
 * call and the add call, so whichever finishes last sets the value observers see.
 */
package com.elronix.user.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.UserInfoBean
import com.base.bean.ViewState
import com.base.util.LiveDataManger
import com.base.viewmodel.BaseViewModel
import com.net.util.RequestBodyUtils
import com.elronix.user.util.UserRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserVM : BaseViewModel() {
    private val _hotLineLiveData = MutableLiveData<String?>()
    var hotLineLiveData: LiveData<String?> = _hotLineLiveData

    private val _deviceAuthorizationLiveData = MutableLiveData<Boolean>()
    var deviceAuthorizationLiveData: LiveData<Boolean> = _deviceAuthorizationLiveData

    private val _deviceAuthorizeResultLiveData = MutableLiveData<BaseHttpResult<Boolean>>()
    var deviceAuthorizeResultLiveData: LiveData<BaseHttpResult<Boolean>> = _deviceAuthorizeResultLiveData

    fun getUserData() {
        UserRetrofitUtils
            .httpService
            .getUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UserInfoBean.UserInfoDTO>() {
                // This observer overrides only onSuccess. A null payload leaves the shared user in
                // LiveDataManger unchanged.
                override fun onSuccess(result: BaseHttpResult<UserInfoBean.UserInfoDTO>) {
                    result.data?.let {
                        LiveDataManger.setUser(it)
                    }
                }

            })
    }

    fun getHotLine() {
        UserRetrofitUtils
            .httpService
            .getHotLine()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Any>() {
                override fun onSuccess(result: BaseHttpResult<Any>) {
                    if (null != result.data) {
                        // The payload is read as a map, and the hotline is taken from its "mobile"
                        // key. A missing key posts null to observers.
                        val json = result.data as Map<String?, Any>
                        _hotLineLiveData.value =
                            (json["mobile"] as String?)
                    }
                }
            })
    }

    fun checkDeviceAuthorization(padDeviceId: String) {
        UserRetrofitUtils
            .httpService
            .checkDeviceAuthorize(padDeviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // Authorization requires both code 200 and data exactly true. For example,
                    // code 200 with null data gives false, and so does true data with code 401.
                    val data = result.code == 200 && result.data == true
                    _deviceAuthorizationLiveData.value = data
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    // A failed request counts as not authorized, so observers always get a
                    // definite answer.
                    _deviceAuthorizationLiveData.value = false
                }
            })
    }

    fun addDeviceAuthorization(padDeviceId: String, authorizeCode: String) {
        val map = HashMap<String, Any?>()
        map["padDeviceId"] = padDeviceId
        map["authorizeCode"] = authorizeCode
        // The map is sent as an unencrypted body. The !! on the next call throws
        // NullPointerException if the helper returns null.
        val requestBody = RequestBodyUtils.getUnencryptedBody(map)

        UserRetrofitUtils
            .httpService
            .addDeviceAuthorize(requestBody!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // The raw result is forwarded even for non-200 codes, so the screen can show
                    // its message. The authorization flag below is only ever raised to true here,
                    // never lowered.
                    _deviceAuthorizeResultLiveData.value = result
                    if (result.code == 200 && result.data == true) {
                        _deviceAuthorizationLiveData.value = true
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    // Report the failure as a result with code 500 so observers see the message
                    val errorResult = BaseHttpResult<Boolean>().apply {
                        code = 500
                        msg = errMsg
                        data = false
                    }
                    _deviceAuthorizeResultLiveData.value = errorResult
                }
            })
    }
}

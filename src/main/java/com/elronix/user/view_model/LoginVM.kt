/*
 * Runs the account screens' network requests and hands their results to the UI through LiveData.
 * Each public method builds a parameter map, wraps it with RequestBodyUtils.getUnencryptedBody,
 * and sends it through UserRetrofitUtils.httpService on the io scheduler. The reply is handled on
 * the main thread, where a private MutableLiveData field is set and the UI reads it through its
 * read-only twin. Some streams are shared: code login and bind login both feed loginLiveData, and
 * both code-sending calls feed sendVerifyCodeLiveData. phoneCodeLogin and oneKeyLogin use
 * BaseObserver with mCompositeDisposable and post failures to the inherited _viewState; the others
 * override only onSuccess of SimpleObserver.
 */
package com.elronix.user.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.UserInfoBean
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseObserver
import com.base.viewmodel.BaseViewModel
import com.net.util.RequestBodyUtils
import com.elronix.user.bean.LogoutBean
import com.elronix.user.bean.WeChatBinderBean
import com.elronix.user.util.UserRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginVM : BaseViewModel() {

    /**
     * Each private mutable field is written only by this class, always from a main-thread
     * callback; the public property beside it exposes the same object read-only.
     */
    private val _loginLiveData = MutableLiveData<UserInfoBean>()
    val loginLiveData: LiveData<UserInfoBean> = _loginLiveData

    /**
     * Holds the whole BaseHttpResult, not just data, so the observer can inspect the response
     * itself; sendVerify and sendUpdateMobileMsg both post here, so a value does not show which
     * request produced it.
     */
    private val _sendVerifyCodeLiveData = MutableLiveData<BaseHttpResult<Boolean>>()
    val sendVerifyCodeLiveData: LiveData<BaseHttpResult<Boolean>> = _sendVerifyCodeLiveData

    private val _weChatLoginLiveData = MutableLiveData<UserInfoBean>()
    val weChatLoginLiveData:LiveData<UserInfoBean> = _weChatLoginLiveData

    private val _oneKeyLoginLiveData = MutableLiveData<UserInfoBean>()
    var oneKeyLoginLiveData: LiveData<UserInfoBean> = _oneKeyLoginLiveData

    private val _updateUserMobileLiveData = MutableLiveData<Boolean>()
    val updateUserMobileLiveData:LiveData<Boolean> = _updateUserMobileLiveData

    private val _weChatBinderLiveData = MutableLiveData<WeChatBinderBean>()
    val weChatBinderLiveData: LiveData<WeChatBinderBean> = _weChatBinderLiveData

    /**
     * Set from isLogout with result.data unchecked, so observers may receive null.
     */
    private val _isLogoutLiveData = MutableLiveData<LogoutBean>()
    val isLogoutLiveData: LiveData<LogoutBean> = _isLogoutLiveData

    /**
     * Set by logout to true only when the server's data equals 1.
     */
    private val _logoutLiveData = MutableLiveData<Boolean>()
    val logoutLiveData: LiveData<Boolean> = _logoutLiveData

    /** 发送验证码 **/
    fun sendVerify(mobile: String) {
        val params = HashMap<String, Any?>()
        params["userPhone"] = mobile
        // observeOn(mainThread) must come before subscribe, because LiveData.value may only be
        // assigned on the main thread and onSuccess assigns it.
        UserRetrofitUtils.httpService.getPhoneVerifyCode(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(baseHttpResult: BaseHttpResult<Boolean>) {
                    // Posts the full result, so the screen decides what a failed status means.
                    _sendVerifyCodeLiveData.value = baseHttpResult
                }
            })
    }

    /** 验证码登录接口 **/
    fun phoneCodeLogin(mobile: String, smsCode: String) {

        val params = HashMap<String, Any?>()
        params["mobile"] = mobile
        params["smsCode"] = smsCode
        // Sends a fixed client identifier string on every code login.
        params["clientId"] = "Android"
        UserRetrofitUtils.httpService.smsLogin(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserInfoBean>(mCompositeDisposable) {
                override fun onSuccess(baseEntry: BaseHttpResult<UserInfoBean>) {
                    _loginLiveData.value = baseEntry.data
                }
                // Passes the observer's viewState through unchanged, with 0 as the third
                // ViewStateWithMsg argument.
                override fun onFailure(msg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(msg, viewState, 0)
                }
            })

    }

    /** 绑定手机号并登录 **/
    fun bindPhoneCodeLogin(phone: String, smsCode: String, userInfoBean: UserInfoBean.UserInfoDTO) {
        val params = HashMap<String, Any?>()
        params["phone"] = phone
        params["code"] = smsCode
        params["source"] = 4
        // Null profile fields are sent as empty strings, so every key is always present in the
        // body.
        params["openId"] = userInfoBean.openId ?: ""
        params["nickname"] = userInfoBean.nickname ?: ""
        params["headimgurl"] = userInfoBean.avatarUrl ?: ""
        UserRetrofitUtils.httpService.bindUser(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UserInfoBean>() {
                override fun onSuccess(result: BaseHttpResult<UserInfoBean>) {
                    // Uses the same stream as phoneCodeLogin, so one loginLiveData observer
                    // handles both a code login and a bind-then-login.
                    _loginLiveData.value = result.data
                }
            })
    }

    /**
     *微信登陆
     * */
    fun weChatLogin(code: String) {
        val params = HashMap<String, Any?>()
        params["code"] = code
        params["loginChannel"] = 4
        UserRetrofitUtils.httpService.weChatLogin(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UserInfoBean>() {
                override fun onSuccess(baseEntry: BaseHttpResult<UserInfoBean>) {
                    // result.data is posted without a null check, unlike updateWeChatBinder, so
                    // observers may receive null.
                    _weChatLoginLiveData.value = baseEntry.data
                }
            })
    }

    /** 更新微信绑定状态 **/
    fun updateWeChatBinder(bindCode: String ?= null) {
        val params = HashMap<String, Any ?>()
        params["bindType"] = "wechat"
        // With the default argument, the map holds the key with a null value, which HashMap
        // permits; getUnencryptedBody decides how that is encoded.
        params["bindCode"] = bindCode

        UserRetrofitUtils.httpService.updateWeChatBinder(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<WeChatBinderBean>() {
                override fun onSuccess(result: BaseHttpResult<WeChatBinderBean>) {
                    // A null data is dropped, so observers are not notified at all in that case.
                    if (result.data != null) {
                        _weChatBinderLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * 一键登陆
     */
    fun oneKeyLogin(accessToken: String) {
        val params = HashMap<String, Any ?>()
        params["accessToken"] = accessToken
        UserRetrofitUtils.httpService.oneKeyLogin(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<UserInfoBean>(mCompositeDisposable) {
                override fun onSuccess(baseEntry: BaseHttpResult<UserInfoBean>) {
                    // A success response without data is treated as a failed login rather than
                    // posting null.
                    if (baseEntry.data != null) {
                        _oneKeyLoginLiveData.value = baseEntry.data
                    }else{
                        _viewState.value =
                            ViewStateWithMsg("登录失败", ViewState.STATE_LOGIN, 0)
                    }
                }

                override fun onFailure(msg: String, viewState: ViewState) {
                    // Ignores the viewState the observer passes and always reports STATE_LOGIN, so
                    // the login screen handles every one-key failure the same way.
                    _viewState.value =
                        ViewStateWithMsg(msg, ViewState.STATE_LOGIN, 0)
                }
            })
    }

    /** 手机号修改，发送验证码 **/
    fun sendUpdateMobileMsg(mobile: String) {
        // Values are non-null here because the only entry is the non-null mobile.
        val params = HashMap<String, Any>()
        params["phone"] = mobile
        UserRetrofitUtils.httpService.sendUpdateMobileMsg(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _sendVerifyCodeLiveData.value = result
                }
            })
    }

    /***
     * 修改手机号
     */
    fun updateUserMobile(oldMobile: String, oldSmsCode: String, newMobile: String, newSmsCode: String) {
        val params = HashMap<String, Any?>()
        params["oldMobile"] = oldMobile
        params["oldSmsCode"] = oldSmsCode
        params["newMobile"] = newMobile
        params["newSmsCode"] = newSmsCode
        UserRetrofitUtils.httpService.updateUserMobile(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    // The response's String data is ignored; only what isSuccessFul() reports is
                    // published.
                    _updateUserMobileLiveData.value = result.isSuccessFul()
                }
            })
    }

    /**是否可以注销**/
    fun isLogout(){
        // Calls getUnencryptedBody with no map, so the request carries no parameters.
        UserRetrofitUtils.httpService.isLogout(RequestBodyUtils.getUnencryptedBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SimpleObserver<LogoutBean>(){
                override fun onSuccess(result: BaseHttpResult<LogoutBean>) {
                    _isLogoutLiveData.value = result.data
                }
            })
    }

    /**注销**/
    fun logout(mobile: String, code: String){
        val params = HashMap<String, Any?>()
        params["mobile"] = mobile
        params["code"] = code
        UserRetrofitUtils.httpService.logout(RequestBodyUtils.getUnencryptedBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SimpleObserver<Int>(){
                override fun onSuccess(result: BaseHttpResult<Int>) {
                    // Maps the integer reply to a flag: data 1 gives true, while 0, any other
                    // number, or null gives false.
                    _logoutLiveData.value = (result.data == 1)
                }
            })
    }

}

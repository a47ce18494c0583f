/*
 * The screen starts the carrier flow as soon as it is set up. initView wires the SMS-login button
 * and calls sdkInit, which creates the helper with its token listener, configures the auth page
 * and asks for a token. The token goes to LoginVM, and its LiveData result is saved and announced
 * as LoginEvent(true). This same activity receives that event and closes the auth page and itself.
 * The helper must exist before configAuthPage and getLoginToken, which use it with !!.
 */
package com.elronix.user.ui.login

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.bean.UserInfoBean
import com.base.event.LoginEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.elronix.user.config.BaseUIConfig
import com.elronix.user.databinding.UserOneKeyLoginActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.LoginVM
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import es.dmoral.toasty.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

/**
 * 一键登录: opens the carrier's auth page (layout from CustomXmlConfig); its token logs in through
 * LoginVM.oneKeyLogin. When the page is closed, this screen still offers the SMS-code login.
 */
class OneKeyLoginActivity : BaseActivity<LoginVM>() {

    private val binding by lazy { UserOneKeyLoginActivityBinding.inflate(layoutInflater) }
    /**
     * Null until sdkInit; the safe calls in the callbacks and in onDestroy allow for that.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    override fun getLayout(): View = binding.root

    override fun createViewModel(): LoginVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginVM::class.java)

    override fun useEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        binding.ivPhoneCodeLogin.setOnClickListener {
            UserRouter.startPhoneCodeLoginActivity(this)
        }
        sdkInit()
    }

    private fun sdkInit() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, object : TokenResultListener {
            override fun onTokenSuccess(json: String) {
                val tokenRet = TokenRet.fromJson(json) ?: return
                // 600001 only says the auth page is up; 600000 carries the token.
                if (ResultCode.CODE_SUCCESS == tokenRet.code) {
                    showLoadingPopup()
                    mViewModel.oneKeyLogin(tokenRet.token)
                }
            }

            override fun onTokenFailed(json: String) {
                // The page is closed on every failure, before this either finishes or opens the
                // SMS screen.
                mPhoneNumberAuthHelper?.quitLoginPage()
                val tokenRet = TokenRet.fromJson(json)
                // An unparseable reply gives null and takes the SMS branch; only the user-cancel
                // code finishes.
                if (ResultCode.CODE_ERROR_USER_CANCEL == tokenRet?.code) {
                    finish()
                } else {
                    // 一键登录不可用(无SIM卡/移动网络), 改用验证码登录
                    UserRouter.startPhoneCodeLoginActivity(this@OneKeyLoginActivity)
                }
            }
        })
        mPhoneNumberAuthHelper!!.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        // Weak references, so holding them keeps neither this activity nor the helper alive.
        BaseUIConfig.init().configAuthPage(WeakReference(this), WeakReference(mPhoneNumberAuthHelper))
        mPhoneNumberAuthHelper!!.getLoginToken(this, 5000)
    }

    override fun initData() {
        // Each value posted is taken as a successful login, and the loading shown in
        // onTokenSuccess is hidden first.
        mViewModel.oneKeyLoginLiveData.observe(this) { userInfo ->
            hideLoadingDialog()
            loginSuccess(userInfo)
        }
    }

    private fun loginSuccess(userInfo: UserInfoBean) {
        MMKVUtil.put("USER_INFO_BEAN", userInfo)
        MMKVUtil.put(BaseParam.IS_LOGIN_KEY, true)
        Toasty.success(this, "登录成功").show()
        // The user info is saved before posting, so subscribers that read MMKV already see the
        // login.
        EventBus.getDefault().post(LoginEvent(true))
    }

    /**
     * Any login (one-key here, or SMS/WeChat from the screens opened over it) closes the auth page
     * and this screen.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (!event.isLogin) return
        mPhoneNumberAuthHelper?.quitLoginPage()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The anonymous listener holds this activity, so it is dropped here to keep later
        // callbacks away from a destroyed screen.
        mPhoneNumberAuthHelper?.setAuthListener(null)
    }
}

/*
 * Binds a phone number to an account as part of login: the user enters a phone number, requests an
 * SMS code, types the code, accepts the agreement and submits. Clicks call LoginVM, and its
 * results come back through the LiveData observers registered in initData. A successful send
 * starts a 60-second countdown on the send button. A login reply carrying a token saves the user,
 * posts bind and login events and closes the screen. The countdown's Disposable is kept so
 * onDestroy can stop it.
 */
package com.elronix.user.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.bean.UserInfoBean
import com.base.event.LoginEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.SoftInputUtil
import com.base.util.StringUtils
import com.base.util.ToastUtils
import com.common.bean.BindPhoneEvent
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.elronix.user.databinding.UserBindPhoneCodeActivityBinding
import com.elronix.user.view_model.LoginVM
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class BindPhoneCodeActivity : BaseActivity<LoginVM>() {

    private val binding: UserBindPhoneCodeActivityBinding by lazy { UserBindPhoneCodeActivityBinding.inflate(layoutInflater) }
    /**
     * Holds the countdown started in sendSuccess; it stays null until a code has been sent once.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Assigned from the "USER_INFO_BEAN" intent extra at the end of initData; its regUser is
     * passed to the bind-login call.
     */
    private lateinit var mUserInfoBean: UserInfoBean
    override fun getLayout(): View {
        return binding.root
    }

    override fun createViewModel(): LoginVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginVM::class.java)
    }

    override fun initView() {
        super.initView()
        setTitle("绑定手机号")
        initStatusBarWhiteColor()
        setAgreementEventAndColor()

    }

    override fun initListener() {
        // The button is disabled before the request so it cannot be tapped twice. It is enabled
        // again by a failed send, by any viewState emission, or when the countdown completes.
        binding.tvSend.setOnClickListener { v ->
            val phone = binding.edtPhone.text.toString()
            if (StringUtils.isEmpty(phone.trim())) {
                ToastUtils.showShort("手机号不能为空")
            } else if (11 != phone.trim().length) {
                ToastUtils.showShort("请输入正确的手机号")
            } else {
                // 验证通过,获取验证码
                v.isEnabled = false
                mViewModel.sendVerify(phone.trim())
            }
        }
        binding.tvLogin.setOnClickListener {
            val isAgree = binding.checkbox.isChecked
            // The login button is enabled only by loginBtnIsEnable, so this branch only has to
            // check that the agreement is accepted.
            if (!isAgree) {
                // 抖动效果
                YoYo.with(Techniques.Tada).duration(1000L).playOn(binding.llAgreement)
                ToastUtils.showWarning("请同意条款")
            } else {
                val phone = binding.edtPhone.text.toString()
                val code = binding.edtVerifyCode.text.toString()
                // The acceptance flag is stored before the request, so it stays set even if the
                // login then fails.
                MMKVUtil.put("IS_AGREE_PRIMARY", true)
                mViewModel.bindPhoneCodeLogin(phone = phone, smsCode = code, userInfoBean = mUserInfoBean.regUser!!)
            }
        }

        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                loginBtnIsEnable()
            }
        })
        binding.edtVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                loginBtnIsEnable()
            }
        })
    }

    // 登录按钮是否可以点击
    private fun loginBtnIsEnable() {
        val phone = binding.edtPhone.text.toString()
        val code = binding.edtVerifyCode.text.toString()
        binding.tvLogin.isEnabled = false
        if (StringUtils.isEmpty(phone.trim())) {

        } else if (11 != phone.trim().length) {

        } else if (StringUtils.isEmpty(code.trim())) {

        } else if (5 != code.trim().length) {

        } else {
            binding.tvLogin.isEnabled = true
            SoftInputUtil.hideKeyboard(binding.edtVerifyCode)
        }
    }

    /**
     * 验证码发送成功
     */
    private fun sendSuccess() {
        ToastUtils.showShort("验证码发送成功")
        //60s倒计时
        mdDisposable =
            Flowable.intervalRange(0, (60 + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLong -> binding.tvSend.setText("重新获取(" + (60 - aLong) + ")") }
                .doOnComplete {
                    binding.tvSend.isEnabled = true
                    binding.tvSend.setText("获取验证码")
                }
                .subscribe()
    }

    override fun initData() {
        LogUtil.d("---------BindPhoneCodeActivity---------")
        // A failed send re-enables the button at once and shows the server message instead of
        // starting the countdown.
        mViewModel.sendVerifyCodeLiveData.observe(this) { requestState ->
            if (requestState.isSuccessFul) {
                sendSuccess()
            } else {
                binding.tvSend.isEnabled = true
                ToastUtils.showShort(requestState.msg)
            }
        }
        mViewModel.loginLiveData.observe(this) { userInfo ->

            if (StringUtils.isEmpty(userInfo.token)) {  //返回的token为空,登录失败
                ToastUtils.showLong("登录失败")
            } else {

                loginSuccess(userInfo)
            }

            LogUtil.d("-----------返回结果=$userInfo")
        }
        // Any view-state emission re-enables the send button, regardless of the value emitted.
        mViewModel.viewState.observe(this) {
            binding.tvSend.isEnabled = true
        }
        mUserInfoBean = if (intent.extras != null) (intent.extras!!.getParcelable("USER_INFO_BEAN"))!! else null!!
    }

    /**
     * 登录成功
     * @param userInfo UserInfoBean
     */
    private fun loginSuccess(userInfo: UserInfoBean) {
        //保存用户信息
        MMKVUtil.put("USER_INFO_BEAN", userInfo)
        MMKVUtil.put(BaseParam.IS_LOGIN_KEY, true)
        ToastUtils.showSuccess("登录成功")

        // Both events are posted before finish, so listeners learn of the bind and the login while
        // this screen closes.
        EventBus.getDefault().post(BindPhoneEvent(true))
        EventBus.getDefault().post(LoginEvent(true))

        // 关闭绑定手机号页面
        finish()
    }

    /**
     * 设置协议文字点击事件和文字颜色
     */
    private fun setAgreementEventAndColor() {

        // Span ranges are found by searching the text. "《用" is at index 7 and "》和" at 12, so the
        // user-agreement span covers 7 to 13, exclusive. The privacy span runs from "《隐" at 14 to
        // the last "》" at 19 plus one, which is 20, the full length.
        val span = SpannableStringBuilder() // 资源变量
        span.append("我已阅读并同意《用户协议》和《隐私政策》") // 设置整段的文字

        val spanUserAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击后事件监听
                CommonRouter.startWebView(
                    this@BindPhoneCodeActivity,
                    "https://static.app.example/document.html?id=3",
                    "用户协议"
                )
            }

            // The empty override skips ClickableSpan's default link colour and underline, leaving
            // the colour to the ForegroundColorSpan added next.
            override fun updateDrawState(ds: TextPaint) {
            }
        }
        // 将文字中的“用户协议”设置成可以点击
        span.setSpan(
            spanUserAgreement,
            span.indexOf("《用"),
            span.indexOf("》和") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#0F5E94")),
            span.indexOf("《用"),
            span.indexOf("》和") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spanPrivatePolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击后事件监听
                CommonRouter.startWebView(
                    this@BindPhoneCodeActivity,
                    "https://static.app.example/document.html?id=1",
                    "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }
        span.setSpan(
            spanPrivatePolicy,
            span.indexOf("《隐"),
            span.lastIndexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#0F5E94")),
            span.indexOf("《隐"),
            span.lastIndexOf("》") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置给控件
        binding.cbAgreement.text = span
        // Without LinkMovementMethod the ClickableSpans would not receive taps on the text.
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mdDisposable) {
            // Disposing stops the countdown from updating the button after the Activity is
            // destroyed.
            mdDisposable!!.dispose()
        }
        // The shared flag is cleared whenever this screen is destroyed, whether or not the bind
        // succeeded.
        CommonParam.IS_ENTER_BIND_PHONE_PAGE = false
    }
}

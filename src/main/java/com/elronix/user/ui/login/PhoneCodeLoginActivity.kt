/*
 * Drives a login screen that signs in with a phone number and SMS code, plus a WeChat path whose
 * authorisation code arrives over EventBus. Click listeners check input and call LoginVM, and
 * initData observes its LiveData results. A sent code starts a 60-second resend countdown. A
 * token-bearing login or a registered WeChat user is saved by loginSuccess, while an unregistered
 * WeChat user is routed to phone binding. The login button is enabled only by loginBtnIsEnable,
 * which both text watchers call after every edit.
 */
package com.elronix.user.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.Editable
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
import com.common.bean.GetWeChatCodeEvent
import com.common.router.CommonRouter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.elronix.user.databinding.UserPhoneCodeLoginActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.LoginVM
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import es.dmoral.toasty.Toasty
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 验证码登录
 */
class PhoneCodeLoginActivity : BaseActivity<LoginVM>() {

    /**
     * Handle of the resend countdown started in sendSuccess, kept so onDestroy can stop its ticks.
     */
    private var mdDisposable: Disposable? = null
    private lateinit var weChatAPI: IWXAPI

    /**
     * Inflated lazily on first access, which getLayout triggers; every view lookup goes through
     * this one instance.
     */
    private val binding: UserPhoneCodeLoginActivityBinding by lazy {
        UserPhoneCodeLoginActivityBinding.inflate(layoutInflater)
    }

    /**
     * Creates the WeChat API object and registers the app id with WeChat; weChatAPI stays
     * uninitialised until this runs, so reading it earlier throws.
     */
    private fun regToWx() {
        weChatAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        weChatAPI.registerApp("YOUR_WECHAT_APP_ID") // 将应用的appId注册到微信
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun createViewModel(): LoginVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginVM::class.java)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        initStatusBarWhiteColor()

        setAgreementEventAndColor()
    }


    override fun initListener() {
        // Requires the trimmed phone to be non-empty and exactly 11 characters before asking for a
        // code. The button is disabled before the request and turned back on by a failed result,
        // by any viewState emission, or by the end of the countdown on success.
        binding.tvSend.setOnClickListener {
            val phone = binding.edtPhone.text.toString()
            if (StringUtils.isEmpty(phone.trim())) {
                ToastUtils.showShort("手机号不能为空")
                return@setOnClickListener
            }
            if (11 != phone.trim().length) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }
            it.isEnabled = false
            mViewModel.sendVerify(phone.trim())
        }

        // Only the agreement checkbox is checked here, because loginBtnIsEnable keeps this button
        // disabled until phone and code have the right lengths. An unchecked box shakes the
        // agreement row for one second instead of logging in.
        binding.tvLogin.setOnClickListener {
            if (!binding.checkbox.isChecked) {
                YoYo.with(Techniques.Tada)
                    .duration(1000)
                    .playOn(binding.llAgreement)
                ToastUtils.showWarning("请同意条款")
                return@setOnClickListener
            }

            val phone = binding.edtPhone.text.toString()
            val verifiedCode = binding.edtVerifyCode.text.toString()
            showLoadingPopup()
            SoftInputUtil.hideKeyboard(binding.edtVerifyCode)

            mViewModel.phoneCodeLogin(phone, verifiedCode)
            // Logging in records agreement as true, and the checkbox listener below keeps the same
            // key in step with each toggle.
            MMKVUtil.put("IS_AGREE_PRIMARY",true)
        }

        binding.checkbox.setOnCheckedChangeListener { _,bol->
            MMKVUtil.put("IS_AGREE_PRIMARY",bol)
        }

        // Both watchers re-evaluate the login button after each edit, so its state follows the
        // current contents of both fields.
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                loginBtnIsEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.edtVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                loginBtnIsEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * 登录按钮是否可点
     */
    private fun loginBtnIsEnable() {
        val phone = binding.edtPhone.text.toString()
        val verifyCode = binding.edtVerifyCode.text.toString()
        // The button is disabled first so that any failed check leaves it off, and only passing
        // all four checks turns it on. Example: phone "13800138000" (11 chars) with code "1234" (4
        // chars) returns at the length check, so the button stays disabled.
        binding.tvLogin.isEnabled = false
        if (StringUtils.isEmpty(phone.trim())) {
            return
        }
        if (11 != phone.trim().length) {
            return
        }
        if (StringUtils.isEmpty(verifyCode.trim())) {
            return
        }
        if (5 != verifyCode.trim().length) {
            return
        }
        binding.tvLogin.isEnabled = true
        SoftInputUtil.hideKeyboard(binding.edtVerifyCode)
    }

    private fun sendSuccess() {
        ToastUtils.showShort("验证码发送成功")
        binding.tvSend.isEnabled = false
        // intervalRange(0, 61, 0, 1s) emits 0 through 60, the first at once and then one per
        // second, so the label counts 60 down to 0 over about a minute. On completion the button
        // is re-enabled and its label restored. Ticks are observed on the main thread because they
        // update views.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong ->
                binding.tvSend.text = "重新获取(${60 - aLong})"
            }.doOnComplete {
                binding.tvSend.isEnabled = true
                binding.tvSend.text = "获取验证码"
            }.subscribe()
    }

    override fun initData() {

        // On success the countdown starts and keeps the button disabled; on failure sending is
        // re-enabled and the server message is shown.
        mViewModel.sendVerifyCodeLiveData.observe(this) { resultInfo ->
            if (resultInfo.isSuccessFul) {
                sendSuccess()
            } else {
                binding.tvSend.isEnabled = true
                ToastUtils.showShort(resultInfo.msg)
            }
        }

        mViewModel.loginLiveData.observe(this) { userBean ->
            hideLoadingDialog()
            // An empty token counts as a failed login, whatever else the bean holds.
            if (StringUtils.isEmpty(userBean.token)) {
                ToastUtils.showLong("登录失败")
            } else {
                loginSuccess(userBean)
            }


            LogUtil.d("-----------返回结果=${userBean}")
        }

        mViewModel.weChatLoginLiveData.observe(this) {
            hideLoadingDialog()
            // Registered WeChat users are logged in directly. Otherwise regUser is needed to open
            // the phone-binding screen, and this activity stays open until a BindPhoneEvent with
            // isLogin closes it.
            if (it.isRegister) {
                loginSuccess(it)
            } else {
                if (it.regUser == null) {
                    ToastUtils.showShort("获取微信登录信息失败")
                    return@observe
                }

                UserRouter.startBindPhoneCodeActivity(this, it)

            }
        }

        // Any viewState emission re-enables the send button, whatever the state holds.
        mViewModel.viewState.observe(this) {
            binding.tvSend.isEnabled = true
        }


    }

    /**
     * 登录成功后保存数据
     */
    private fun loginSuccess(userInfo: UserInfoBean) {
        // Stores the user bean and the login flag, then posts LoginEvent(true) so other
        // subscribers can react before this screen finishes.
        MMKVUtil.put("USER_INFO_BEAN", userInfo)
        MMKVUtil.put(BaseParam.IS_LOGIN_KEY, true)
        Toasty.success(this, "登录成功").show()
        EventBus.getDefault().post(LoginEvent(true))
        finish()
    }

    /**
     * 获取微信code结果
     */
    @Subscribe
    fun onEventMainThread(event: GetWeChatCodeEvent) {
        // The WeChat authorisation code is exchanged through the view model, and the answer
        // arrives in weChatLoginLiveData.
        mViewModel.weChatLogin(event.code)
    }

    /**
     * 关闭界面
     */
    @Subscribe
    fun bindPhoneResult(event: BindPhoneEvent) {
        LogUtil.d("----PhoneCodeLoginActivity--bindPhoneResult--$event-")
        // Only a bind result that reports a login closes this screen.
        if (event.isLogin) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.e("---------${this.className}--onActivityResult----")
    }

    /**
     * 设置用户协议与隐私政策字体颜色与点击事件
     */
    private fun setAgreementEventAndColor(){
        //设置CheckBox 的特殊属性
        val s = SpannableStringBuilder()
        // In this text, 《用户协议》 spans 7 up to 13, because indexOf("》和") is 12 and one is added to
        // include the bracket. 《隐私政策》 spans 14 to 20, using lastIndexOf("》") = 19 plus one.
        // Rewording must keep these markers, or the searches shift.
        s.append("我已阅读并同意《用户协议》和《隐私政策》")
        //设置文本点击事件
        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonRouter.startWebView(
                    this@PhoneCodeLoginActivity,
                    "https://static.app.example/document.html?id=3",
                    "用户协议"
                )

            }

            // Left empty so the span skips ClickableSpan's default underline and link colour; the
            // ForegroundColorSpan below supplies the colour instead.
            override fun updateDrawState(ds: TextPaint) {

            }
        }, s.indexOf("《用", 0, false), s.indexOf("》和", 0, false) + 1, 33)
        //设置文本颜色
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#0F5E94")),
            s.indexOf("《用", 0, false),
            s.indexOf("》和", 0, false) + 1,
            33
        )
        //设置第二段点击事件
        s.setSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                CommonRouter.startWebView(
                    this@PhoneCodeLoginActivity,
                    "https://static.app.example/document.html?id=1",
                    "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
            }

        },s.indexOf("《隐", 0, false), s.lastIndexOf("》") + 1, 33)

        //设置第二端文本颜色
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#0F5E94")),
            s.indexOf("《隐", 0, false),
            s.lastIndexOf("》") + 1,
            33
        )

        // LinkMovementMethod routes taps to the ClickableSpans; without it the text shows but
        // ignores taps.
        binding.cbAgreement.text = s
        //设置点击事件生效
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending countdown ticks from writing to views after the activity is
        // destroyed.
        if (mdDisposable != null) {
            mdDisposable!!.dispose()
        }
    }
}

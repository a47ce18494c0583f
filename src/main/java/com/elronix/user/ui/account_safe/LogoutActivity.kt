/*
 * Lets a logged-in user delete their account after confirming with an SMS code sent to the stored
 * phone number. initView reads the cached user bean and shows a masked number. The listeners
 * request a code and submit the deletion through LoginVM. initData observes the view model's
 * results, then either starts the 60-second resend countdown or finishes the flow. On success the
 * login keys are removed, a LogoutEvent is posted and every stacked activity except MainActivity
 * is finished; onDestroy cancels the countdown job.
 */
package com.elronix.user.ui.account_safe

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.app.AppManager
import com.base.bean.UserInfoBean
import com.base.event.LogoutEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.base.util.SoftInputUtil
import com.base.util.StringUtils
import com.base.util.ToastUtils
import com.base.util.countDownCoroutines
import com.elronix.user.databinding.UserLogoutActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.LoginVM
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

//注销登录
class LogoutActivity : BaseActivity<LoginVM>() {

    private val binding by lazy { UserLogoutActivityBinding.inflate(layoutInflater) }
    private var mUserInfoBean: UserInfoBean? = null
    /**
     * Holds the full, unmasked number once initView ends; the send and confirm handlers pass it
     * with !!, so they rely on initView having set it.
     */
    private var mPhone: String? = null                  //当前手机号
    /**
     * Kept so onDestroy can cancel the countdown coroutine.
     */
    private var mVerifyCodeCountDown1: Job? = null  //获取验证码倒计时

    override fun getLayout(): View = binding.root

    override fun createViewModel(): LoginVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginVM::class.java)

    override fun initView() {
        super.initView()
        setTitle("注销登录")

        mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        // Without a stored phone no code can be sent, so both closing the popup and its negative
        // action open the phone-code login screen and finish this one.
        if (mUserInfoBean?.userInfo?.userPhone == null) {
            showPopup("获取手机号码错误",
                popupDismissFun = {
                    UserRouter.startPhoneCodeLoginActivity(this)
                    this@LogoutActivity.finish()
                },
                noFun = {
                    UserRouter.startPhoneCodeLoginActivity(this)
                    this@LogoutActivity.finish()
                })
            return
        }
        mPhone = mUserInfoBean?.userInfo?.userPhone
        //调用脱敏手机号方法
        if (mPhone != null && mPhone!!.length >= 11) {
            // Keeps the first three and last four digits, e.g. 13812345678 becomes 138****5678.
            mPhone = mPhone!!.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }
        binding.tvCurrentPhone.text = mPhone

        // Restores the raw number after the masked one is displayed, because the requests need the
        // real number.
        mPhone = mUserInfoBean?.userInfo?.userPhone
    }

    override fun initListener() {

        //获取验证码
        binding.tvSend.setOnClickListener {
            // Disabled at once so repeated taps send no extra requests; the send-result and
            // viewState observers turn it back on.
            it.isEnabled = false
            // 获取焦点
            binding.edtVerifyCode.requestFocus()
            if (binding.edtVerifyCode.length() > 0) {
                // When the field already holds text, this puts the cursor before its last
                // character.
                binding.edtVerifyCode.setSelection(binding.edtVerifyCode.length() - 1)
            }
            mViewModel.sendUpdateMobileMsg(mPhone!!)
            SoftInputUtil.showKeyboard(binding.edtVerifyCode)
        }

        //确认注销
        binding.tvConfirmLogout.setOnClickListener {
            val verifyCode = binding.edtVerifyCode.text.toString()
            showLoadingPopup()
            SoftInputUtil.hideKeyboard(binding.edtVerifyCode)
            mViewModel.logout(mPhone!!, verifyCode)
        }

        //验证码状态监听
        binding.edtVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Re-checked after every edit so the confirm button follows the current input.
                changePhoneBtnIsEnable()  //是否可以提交
            }
        })
    }

    //是否可以提交
    private fun changePhoneBtnIsEnable() {
        val verifyCode = binding.edtVerifyCode.text.toString()

        //注销按钮不可用
        binding.tvConfirmLogout.isEnabled = false
        if (StringUtils.isEmpty(mPhone)) {
            return
        }
        val phoneCode = mPhone!!.trim().toString()
        if (11 != phoneCode.length) {
            return
        }
        if (StringUtils.isEmpty(verifyCode.trim().toString())) {
            return
        }
        if (5 != verifyCode.trim().toString().length) {
            return
        }
        binding.tvConfirmLogout.isEnabled = true

        // Hides the keyboard once a complete code is entered.
        SoftInputUtil.hideKeyboard(binding.edtVerifyCode)
    }

    //验证码发送倒计时
    private fun sendSuccess() {
        ToastUtils.showShort("验证码发送成功")
        // Passes 60 and the activity's lifecycleScope to countDownCoroutines. Each tick writes the
        // value as e.g. "42s", and onFinish re-enables the button with its original label.
        binding.tvSend.isEnabled = false
        //60s倒计时
        mVerifyCodeCountDown1 = countDownCoroutines(60, this.lifecycleScope, { i ->
            binding.tvSend.text = "${i}s"
        }, onFinish = {
            binding.tvSend.isEnabled = true
            binding.tvSend.text = "获取验证码"
        })
    }

    override fun initData() {
        //验证码
        mViewModel.sendVerifyCodeLiveData.observe(this) {
            // On failure the button is re-enabled right away and the server message is shown.
            if (it.isSuccessFul) {
                sendSuccess()
            } else {
                binding.tvSend.isEnabled = true
                ToastUtils.showShort(it.msg)
            }
        }

        //确认注销
        mViewModel.logoutLiveData.observe(this) {
            if (it) {
                logoutSuccess()
            } else {
                ToastUtils.showShort("注销失败")
            }
        }

        // Any viewState emission re-enables the send button, whatever its value.
        mViewModel.viewState.observe(this){
            binding.tvSend.isEnabled = true
        }
    }

    //确认注销后，清除登录状态
    private fun logoutSuccess() {
        // All three dismissal callbacks lead to enterHome, so login state is cleared however the
        // popup closes.
        showPopup("注销成功", popupDismissFun = {
            this@LogoutActivity.enterHome()
        }, noFun = {
            this@LogoutActivity.enterHome()
        }, errorDialogDismissFun = {
            this@LogoutActivity.enterHome()
        })
    }

    private fun enterHome() {
        MMKVUtil.removeKey(BaseParam.IS_LOGIN_KEY)
        MMKVUtil.removeKey("USER_INFO_BEAN")
        //注销成功
        EventBus.getDefault().post(LogoutEvent(true))
        // Finishes every stacked activity whose simple class name is not MainActivity, this one
        // included.
        for (value in AppManager.getActivityStack()) {
            if (value.javaClass.simpleName != "MainActivity") {
                AppManager.getInstance().finishActivity(value)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so its callbacks no longer touch this activity's views.
        mVerifyCodeCountDown1?.cancel()
        mVerifyCodeCountDown1 = null
    }
}

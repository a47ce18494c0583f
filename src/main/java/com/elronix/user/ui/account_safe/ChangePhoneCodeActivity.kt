/*
 * Lets a logged-in user change their phone number in two verification steps. The cached profile
 * supplies the current number. Each send button asks the view model for an SMS code, one for the
 * current number and one for the new number, and the confirm button submits both codes together
 * with the new number. whichVerifyCode records which send button was tapped last, so the shared
 * send-result and viewState observers know which button to re-enable or count down. On success the
 * cached profile gets the new number, a sticky ChangePhoneEvent is posted and the screen closes.
 */
package com.elronix.user.ui.account_safe

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.bean.BaseHttpResult
import com.base.bean.UserInfoBean
import com.base.bean.ViewStateWithMsg
import com.base.event.LoginEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.SoftInputUtil
import com.base.util.StringUtils
import com.base.util.ToastUtils
import com.base.util.countDownCoroutines
import com.elronix.user.bean.ChangePhoneEvent
import com.elronix.user.databinding.UserChangePhoneCodeActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.LoginVM
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 * 更换手机号
 */
class ChangePhoneCodeActivity : BaseActivity<LoginVM>() {
    /**
     * Countdown job for the current-number send button, kept so onDestroy can cancel it;
     * mVerifyCodeCountDown2 does the same for the new-number button.
     */
    private var mVerifyCodeCountDown1: Job? = null
    private var mVerifyCodeCountDown2: Job? = null
    /**
     * 0 before any send, 1 after the current-number button, 2 after the new-number button;
     * observers read it when a reply arrives, so a reply is applied to whichever button was tapped
     * last.
     */
    private var whichVerifyCode = 0 //哪个验证码视图
    private val binding by lazy { UserChangePhoneCodeActivityBinding.inflate(layoutInflater) }
    override fun getLayout(): View = binding.root
    private var mPhone: String? = null
    private var mUserInfoBean: UserInfoBean? = null //缓存的用户资料（仅为保存下来的用户信息，有可能失效了）
    override fun createViewModel(): LoginVM = ViewModelProvider(
        this,
        ViewModelProvider.NewInstanceFactory()
    ).get(LoginVM::class.java)

    override fun initView() {
        super.initView()
        isShowErrorCommit = true
        setTitle("账户安全")
        // Reads the profile under "USER_INFO_BEAN", the same key that the success observer and
        // loginSuccess write back to.
        mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        // The guard checks userInfo.userPhone, the same field the number is read from, so mPhone
        // is non-null after this point.
        if (mUserInfoBean?.userInfo?.userPhone == null) {
            // Both popup choices open the code-login screen and close this one.
            showPopup(
                "获取手机号码错误",
                onConfirm = {
                    UserRouter.startPhoneCodeLoginActivity(this@ChangePhoneCodeActivity)
                    finish()
                },
                onCancel = {
                    UserRouter.startPhoneCodeLoginActivity(this@ChangePhoneCodeActivity)
                    finish()
                }
            )
            // Returning here skips the masking and the text view, so mPhone stays null on this
            // path.
            return
        }
        mPhone = mUserInfoBean?.userInfo?.userPhone
        //中间四位打码显示
        if (mPhone != null && mPhone!!.length >= 11) {
            // Example: "12345678901" is shown as "123****8901"; numbers shorter than 11 characters
            // are shown unmasked.
            mPhone = mPhone!!.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }
        binding.tvCurrentPhone.setText(mPhone)
        //恢复完整号码用于请求
        mPhone = mUserInfoBean?.userInfo?.userPhone
    }

    override fun initListener() {
        binding.tvSend.setOnClickListener {
            // Disabled at once to block repeat taps; it is enabled again by the failure and
            // viewState observers or when the countdown ends.
            it.isEnabled = false
            whichVerifyCode = 1
            binding.edtVerifyCode.requestFocus()
            if (binding.edtVerifyCode.length() > 0) {
                binding.edtVerifyCode.setSelection(binding.edtVerifyCode.length() - 1)
            }
            // Sends to the full, unmasked current number restored at the end of initView.
            mViewModel.sendUpdateMobileMsg(mPhone!!)
            SoftInputUtil.showKeyboard(binding.edtVerifyCode)
        }
        binding.tvSend2.setOnClickListener {
            val newPhone = binding.edtNewPhone.getText().toString()
            // Only a trimmed length under 11 is rejected here; exact length is checked later by
            // changePhoneBtnIsEnable.
            if (newPhone.trim().length < 11) {
                ToastUtils.showShort("手机号的长度小于11位")
                return@setOnClickListener
            }
            binding.edtVerifyCode2.requestFocus()
            if (binding.edtVerifyCode2.length() > 0) {
                binding.edtVerifyCode2.setSelection(binding.edtVerifyCode2.length() - 1)
            }
            SoftInputUtil.showKeyboard(binding.edtVerifyCode2)
            whichVerifyCode = 2
            it.isEnabled = false
            mViewModel.sendUpdateMobileMsg(
                newPhone.trim())
        }
        binding.tvConfirmChange.setOnClickListener {
            val code = binding.edtVerifyCode.getText().toString()
            val newPhone = binding.edtNewPhone.getText().toString()
            val code2 = binding.edtVerifyCode2.getText().toString()
            showLoadingPopup()
            SoftInputUtil.hideKeyboard(binding.edtVerifyCode)
            // Arguments are the current number, its code, the new number and the new number's
            // code, in that order.
            mViewModel.updateUserMobile(mPhone!!, code, newPhone, code2)
        }
        // The confirm button state is recomputed only on edits to the two code fields.
        binding.edtVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changePhoneBtnIsEnable()
            }
        })
        binding.edtVerifyCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changePhoneBtnIsEnable()
            }
        })
    }

    private fun changePhoneBtnIsEnable() {
        val newPhone = binding.edtNewPhone.getText().toString()
        val code = binding.edtVerifyCode.getText().toString()
        val code2 = binding.edtVerifyCode2.getText().toString()
        // Disabled first, so any failed check below leaves the button off.
        binding.tvConfirmChange.isEnabled = false
        if (StringUtils.isEmpty(mPhone)) return
        // mPhone holds the full number here, so a stored number that is not 11 characters long
        // keeps the button off for good.
        if (11 != mPhone?.trim()?.length) return
        if (StringUtils.isEmpty(newPhone.trim())) return
        if (11 != newPhone.trim().length) return
        if (StringUtils.isEmpty(code.trim())) return
        // Each code must be exactly 5 characters after trimming; "1234" or "123456" keeps the
        // button disabled.
        if (5 != code.trim().length) return
        if (StringUtils.isEmpty(code2.trim())) return
        if (5 != code2.trim().length) return
        binding.tvConfirmChange.isEnabled = true
        // The keyboard is hidden once every input passes.
        SoftInputUtil.hideKeyboard(binding.edtVerifyCode)
    }

    /**
     * Called only from the success branch of the sendVerifyCodeLiveData observer.
     */
    private fun sendSuccess() {
        ToastUtils.showShort("验证码发送成功")
        if (whichVerifyCode == 1) {
            binding.tvSend.isEnabled = false
            // Counts down from 60 in lifecycleScope, showing e.g. "59s" on the button, then
            // restores the label and enables the button again.
            mVerifyCodeCountDown1 = countDownCoroutines(
                60, lifecycleScope,
                onTick = { second -> binding.tvSend.text = "$second" + "s" },
                onFinish = {
                    binding.tvSend.isEnabled = true
                    binding.tvSend.text = "获取验证码"
                })
        } else if (whichVerifyCode == 2) {
            binding.tvSend2.isEnabled = false
            mVerifyCodeCountDown2 = countDownCoroutines(
                60, lifecycleScope,
                onTick = { second -> binding.tvSend2.text = "$second" + "s" },
                onFinish = {
                    binding.tvSend2.isEnabled = true
                    binding.tvSend2.text = "获取验证码"
                })
        }
    }

    override fun initData() {
        // On failure the button chosen by whichVerifyCode is enabled again and the server message
        // is shown.
        mViewModel.sendVerifyCodeLiveData.observe(this) { result: BaseHttpResult<Boolean> ->
            if (result.isSuccessFul) sendSuccess()
            else {
                if (whichVerifyCode == 1) binding.tvSend.isEnabled = true
                else if (whichVerifyCode == 2) binding.tvSend2.isEnabled = true
                ToastUtils.showShort(result.msg)
            }
        }
        // An empty token counts as failure; any other token saves the session through
        // loginSuccess.
        mViewModel.loginLiveData.observe(this) { bean: UserInfoBean ->
            hideLoadingDialog()
            if (StringUtils.isEmpty(bean.token)) {
                ToastUtils.showLong("登录失败")
            } else {
                loginSuccess(bean)
            }
            LogUtil.d("-----------返回结果=$bean")
        }
        // Every viewState emission re-enables the last-used send button, whatever its message
        // says.
        mViewModel.viewState.observe(this) { msg: ViewStateWithMsg ->
            if (whichVerifyCode == 1) {
                binding.tvSend.isEnabled = true
            } else if (whichVerifyCode == 2) {
                binding.tvSend2.isEnabled = true
            }
        }
        // true means the server accepted the change; false only shows a toast and keeps the screen
        // open.
        mViewModel.updateUserMobileLiveData.observe(this) {
            if (it) {
                if (null != mUserInfoBean) {
                    // Stores the raw text of the new-number field; if userInfo is null the profile
                    // is saved unchanged.
                    mUserInfoBean!!.userInfo?.userPhone = binding.edtNewPhone.getText().toString()
                    MMKVUtil.put("USER_INFO_BEAN", mUserInfoBean!!)
                }
                // Sticky, so subscribers that register after this screen closes still receive the
                // change.
                EventBus.getDefault().postSticky(ChangePhoneEvent(true))
                showPopup(
                    "更换手机号成功",
                    onConfirm = { finish() },
                    onCancel = { finish() },
                    onDismissed = { finish() }
                )
            } else {
                ToastUtils.showShort("更换手机号失败")
            }
        }
    }

    /**
     * 登录成功保存登录信息
     */
    private fun loginSuccess(userinfo: UserInfoBean) {
        // Overwrites the cached profile and sets the login flag before posting a non-sticky
        // LoginEvent and closing.
        MMKVUtil.put("USER_INFO_BEAN", userinfo)
        MMKVUtil.put(BaseParam.IS_LOGIN_KEY, true)
        Toasty.success(this, "登录成功").show()
        EventBus.getDefault().post(LoginEvent(true))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels both countdowns so their callbacks stop once the activity is destroyed.
        mVerifyCodeCountDown1?.cancel()
        mVerifyCodeCountDown1 = null
        mVerifyCodeCountDown2?.cancel()
        mVerifyCodeCountDown2 = null
    }
}

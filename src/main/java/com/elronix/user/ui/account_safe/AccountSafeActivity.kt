/*
 * Shows the account-security screen: when the view is set up, it loads the saved user info from
 * MMKV and shows the phone number masked, and its rows open the change-phone and
 * logout-explanation screens. EventBus events drive updates: a successful ChangePhoneEvent reloads
 * the masked number, and a GetWeChatCodeEvent passes its code to the view model for WeChat
 * binding.
 */
package com.elronix.user.ui.account_safe

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.base.util.isFastClick
import com.common.bean.GetWeChatCodeEvent
import com.elronix.user.bean.ChangePhoneEvent
import com.elronix.user.databinding.UserAccountSafeActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.LoginVM
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import kotlin.text.Regex

class AccountSafeActivity : BaseActivity<LoginVM>() {
    private val binding: UserAccountSafeActivityBinding by lazy {
        UserAccountSafeActivityBinding.inflate(layoutInflater)
    }

    private lateinit var weChatAPI: IWXAPI

    override fun getLayout(): View {
        return binding.root
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createViewModel(): LoginVM {
        val factory = ViewModelProvider.NewInstanceFactory()
        return ViewModelProvider(this, factory)[LoginVM::class.java]
    }

    private fun regToWx() {
        weChatAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        weChatAPI.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun initView() {
        super.initView()
        setTitle("账户安全")
        showUserInfo()
    }

    private fun showUserInfo() {
        // Re-reads the stored bean on each call, so a reload after a phone change shows the newly
        // saved number.
        mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        mUserInfoBean?.apply {
            var phone = userInfo?.userPhone
            // Null or shorter numbers are shown as they are; for digit strings, e.g. "13812345678"
            // becomes "138****5678", keeping groups one and two of the regex.
            phone = if (phone != null && phone.length >= 11) {
                val sizeMatcher = Regex("(\\d{3})\\d{4}(\\d{4})") ////第一个4是替换的位数,第二个是保留的位数,这里是后面4位
                sizeMatcher.replace(input = phone, replacement = "$1****$2")
            } else {
                phone
            }
            binding.tvBindPhone.text = phone

        }
    }


    override fun initListener() {
        super.initListener()
        binding.apply {
            rlChangePhone.setOnClickListener {
                UserRouter.startChangePhoneActivity(this@AccountSafeActivity)
            }

            rlLogout.setOnClickListener {
                // Drops a repeated tap within the fast-click window, so the logout-explanation
                // screen is not started twice.
                if (isFastClick()) return@setOnClickListener
                UserRouter.startLogoutExplainActivity(this@AccountSafeActivity)
            }
        }
    }

    private var mUserInfoBean: UserInfoBean? = null

    @Subscribe()
    fun onEventMainThread(event: GetWeChatCodeEvent) {
        mViewModel.updateWeChatBinder(event.code)
    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered once it
     * registers.
     */
    @Subscribe(sticky = true)
    fun onEventMainThread(event: ChangePhoneEvent) {
        if (event.isSuccess) showUserInfo()
    }

    override fun initData() {}

}

/*
 * Shows the account-deletion explanation in a WebView and asks LoginVM whether this account may be
 * deleted. A positive answer opens LogoutActivity; a negative one shows the returned message and
 * closes this screen when that popup is dismissed.
 */
package com.elronix.user.ui.account_safe

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.setOnClickListener1
import com.common.router.CommonPath
import com.elronix.user.databinding.UserLogoutExplainActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.LoginVM

//注销登录-说明页
class LogoutExplainActivity : BaseActivity<LoginVM>() {

    private val binding by lazy { UserLogoutExplainActivityBinding.inflate(layoutInflater) }

    override fun getLayout(): View = binding.root

    override fun createViewModel(): LoginVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LoginVM::class.java)

    override fun initView() {
        super.initView()
        setTitle("注销登录")
    }

    override fun initListener() {
        //取消
        binding.tvCancel.setOnClickListener1 {
            finish()
        }
        //注销登录
        binding.tvLogout.setOnClickListener1 {
            // The answer comes back through isLogoutLiveData, observed in initData.
            mViewModel.isLogout()
        }
    }

    override fun initData() {
        binding.webView.loadUrl(CommonPath.LOGOUT_EXPLAIN)
        //是否可注销
        mViewModel.isLogoutLiveData.observe(this) {
            if (it.flag) {
                UserRouter.startLogoutActivity(this)
            } else {
                showPopup(it.mess, popupDismissFun = {
                    this@LogoutExplainActivity.finish()
                })
            }
        }
    }
}

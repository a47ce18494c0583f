/*
 * Doctor account login. If the view model reports that no login is needed, the screen opens the
 * doctor web page straight away and closes. Otherwise it registers observers for the login result,
 * error and loading state, and the login button calls the view model with the trimmed account and
 * password.
 */
package com.elronix.user.ui.login

import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.common.router.CommonRouter
import com.elronix.user.databinding.ActivityDoctorLoginBinding

/**
 * 医生登录页面
 */
class DoctorLoginActivity : BaseActivity<DoctorLoginViewModel>() {

    private lateinit var binding: ActivityDoctorLoginBinding

    override fun createViewModel(): DoctorLoginViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[DoctorLoginViewModel::class.java]
    }

    override fun getLayout(): View {
        binding = ActivityDoctorLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnLogin.setOnClickListener {
            val account = binding.etAccount.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            // Both fields are trimmed before checking, so input made only of spaces counts as
            // empty and no request is sent.
            if (account.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mViewModel.login(account, password)
        }
    }

    override fun initData() {
        // 如果已经登录,直接跳转到WebView
        if (!mViewModel.needLogin()) {
            navigateToDoctorWebView()
            finish()
            return
        }
        mViewModel.loginResult.observe(this) { result ->
            if (result.isSuccessFul()) {
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                navigateToDoctorWebView()
                finish()
            }
        }
        mViewModel.loginError.observe(this) { msg ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        mViewModel.loading.observe(this) { loading ->
            binding.btnLogin.isEnabled = !loading
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    private fun navigateToDoctorWebView() {
        // The URL comes from the view model each time, after login has succeeded or was not
        // needed.
        val url = mViewModel.getDoctorWebUrl()
        CommonRouter.startWebView(this, url, "家康管理")
    }
}

/*
 * Shows the about screen. The activity inflates its view binding lazily and gets a placeholder
 * StubViewModel through the default factory. It sets the title in initView, then fills the version
 * label in initData.
 */
package com.elronix.user.ui.other

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.viewmodel.StubViewModel
import com.elronix.user.R
import com.elronix.user.databinding.UserAboutUsActivityBinding

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity<StubViewModel>() {

    private val binding by lazy { UserAboutUsActivityBinding.inflate(layoutInflater) }

    override fun getLayout(): View = binding.root
    override fun getLayoutId(): Int = R.layout.user_about_us_activity

    override fun createViewModel(): StubViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(StubViewModel::class.java)

    override fun initView() {
        super.initView()
        setTitle("关于我们")
    }

    override fun initData() {
        // The label is the app name, a space, V and the version name; for example, a version name
        // of 1.2.0 gives "<app name> V1.2.0".
        val string = "${resources.getString(R.string.app_name)} V${AppUtil.getVersionName(this)}"
        binding.tvVersion.text = string
    }
}

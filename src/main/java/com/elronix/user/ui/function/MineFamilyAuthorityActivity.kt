/*
 * Lets the user enter a phone number and then either copy the family-module permission or apply
 * for a trial. Both buttons run verifyPhone first and call the view model only if it passes. Each
 * request has its own LiveData of Boolean. On true, the keyboard is hidden and a popup shows.
 * Closing that popup by confirming it or by dismissing it posts PageEvent and ToRefreshDataEvent
 * on EventBus and finishes the activity. On false, only a toast shows and the screen stays open.
 */
package com.elronix.user.ui.function

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.SoftInputUtil
import com.base.util.StringUtils
import com.base.util.ToastUtils
import com.base.util.sp2px
import com.common.bean.PageEvent
import com.common.event.ToRefreshDataEvent
import com.common.util.setSpanColor
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.elronix.user.databinding.UserFamilyAuthorityActivityBinding
import com.elronix.user.view_model.UserAuthorityVM
import org.greenrobot.eventbus.EventBus

class MineFamilyAuthorityActivity : BaseActivity<UserAuthorityVM>() {

    private val binding: UserFamilyAuthorityActivityBinding by lazy {
        UserFamilyAuthorityActivityBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserAuthorityVM = ViewModelProvider(
        this, ViewModelProvider.NewInstanceFactory()
    )[UserAuthorityVM::class.java]

    override fun getLayout(): View = binding.root

    override fun initData() {
        setTitle("获取家人模块权限")
        //将首个字符“*”单独着色
        val phone = setSpanColor(
            "*" + "手机号码", 0, 1, textSize = sp2px(18)
        )
        binding.tvPhoneDesc.text = phone

        //复制获取权限
        mViewModel.getCopyAuthorLiveData().observe(this) {
            if (it) {
                // The confirm handler and the dismiss handler do the same work, so any way of
                // closing the popup sends both events and ends the screen.
                SoftInputUtil.hideKeyboard(binding.tvGetAuthority)
                showPopup("获取模块权限成功", onConfirmListener = {
                    EventBus.getDefault().post(PageEvent())
                    EventBus.getDefault().post(ToRefreshDataEvent())
                    finish()
                }, onDismiss = {
                    EventBus.getDefault().post(PageEvent())
                    EventBus.getDefault().post(ToRefreshDataEvent())
                    finish()
                })
            } else ToastUtils.showShort("获取模块权限失败")
        }

        //申请试用
        mViewModel.getApplyAuthorLiveData().observe(this) {
            if (it) {
                // Follows the same success and failure pattern as the copy-permission observer
                // above.
                SoftInputUtil.hideKeyboard(binding.tvTryApply)
                showPopup("申请试用成功", onConfirmListener = {
                    EventBus.getDefault().post(PageEvent())
                    EventBus.getDefault().post(ToRefreshDataEvent())
                    finish()
                }, onDismiss = {
                    EventBus.getDefault().post(PageEvent())
                    EventBus.getDefault().post(ToRefreshDataEvent())
                    finish()
                })
            } else ToastUtils.showShort("申请试用失败")
        }

    }

    override fun initListener() {
        super.initListener()
        //复制权限
        binding.tvGetAuthority.setOnClickListener {
            // verifyPhone shows its own toast when it fails, so the click handler only returns.
            if (!verifyPhone())
                return@setOnClickListener
            val phone = binding.edPhone.text.toString()
            mViewModel.copyFamilyAuthor(phone)
        }

        //申请试用
        binding.tvTryApply.setOnClickListener {
            if (!verifyPhone())
                return@setOnClickListener
            val phone = binding.edPhone.text.toString()
            mViewModel.applyTryAuthor(phone)
        }
    }

    /**
     * Checks the phone number in order: first that it is not empty, then that its trimmed length
     * is exactly 11. For example, "1380000000" has 10 characters and gets the length toast. Only
     * the first failing check shows a toast.
     */
    private fun verifyPhone(): Boolean {
        //校验手机号码
        val phone = binding.edPhone.text.toString()
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码")
            return false
        }
        if (11 != phone.trim().length) {
            ToastUtils.showShort("手机号码长度不是11位")
            return false
        }
        return true
    }

}

/*
 * A centered XPopup that confirms a firmware install. Its title shows the given versionCode, and
 * its confirm button dismisses it. Just before the dismiss, AppManager's finishActivity is called.
 */
package com.ralterix.hardware

import android.content.Context
import android.widget.TextView
import com.base.app.AppManager
import com.lxj.xpopup.core.CenterPopupView
import com.ralterix.R

/**
 * 安装成功的确认弹框
 */
class InstallSuccessPopup(context: Context,private var versionCode: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.upgrade_install_hardware_success_popup
    }

    override fun onCreate() {
        super.onCreate()
        val btnConfirm = findViewById<TextView>(R.id.tvConfirm)
        val tvTitle = findViewById<TextView>(R.id.tvSuccessTitle)
        tvTitle.text = "(${versionCode})版本安装完成)"

        btnConfirm.setOnClickListener{
            dismiss()
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        // Runs as part of dismissing, so confirming also triggers finishActivity.
        AppManager.getInstance().finishActivity()
    }
}

/*
 * Checks the entered ID card number locally, asks HealthRecoveryVM to activate the package for it,
 * and reacts to the view model's result: success closes the popup and announces a plan change,
 * anything else shows a failure toast and keeps it open.
 */
package com.elronix.medical.widget

import android.app.Activity
import com.base.event.RecoveryPlanEvent
import com.base.util.ToastUtils
import com.common.util.IDCardUtil
import com.lxj.xpopup.core.CenterPopupView
import com.elronix.medical.R
import com.elronix.medical.databinding.HealthActivationServicePackagePopupBinding
import com.elronix.medical.view_model.HealthRecoveryVM
import org.greenrobot.eventbus.EventBus

/**
 * 激活服务包: the user enters the ID card number the package is activated for.
 */
class ActivationServicePackagePopup(activity: Activity) : CenterPopupView(activity) {

    /**
     * Must be set before the popup is shown, because onCreate reads it and an unset lateinit
     * throws.
     */
    lateinit var viewModel: HealthRecoveryVM

    override fun getImplLayoutId(): Int = R.layout.health_activation_service_package_popup

    override fun onCreate() {
        super.onCreate()
        val binding = HealthActivationServicePackagePopupBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvActivation.setOnClickListener {
            val idCard = binding.etIdCard.text.toString().trim()
            // Input is trimmed first, so surrounding spaces do not fail the check; a failed check
            // sends no request.
            if (!IDCardUtil.matchIDNumber(idCard)) {
                ToastUtils.showShort("请输入正确的身份证号")
                return@setOnClickListener
            }
            viewModel.activationServicePackage(idCard)
        }
        // Observed with the popup as lifecycle owner; a null or false value shows the failure
        // toast.
        viewModel.activeServicePackageLiveData.observe(this) {
            if (it == true) {
                ToastUtils.showShort("激活成功")
                dismiss()
                // HealthRecoveryPlanActivity reloads the treatment list on this event.
                EventBus.getDefault().post(RecoveryPlanEvent(true))
            } else {
                ToastUtils.showShort("激活失败")
            }
        }
    }
}

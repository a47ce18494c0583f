/*
 * Handles the RxPermissions result for the location permission: a grant calls
 * BleController.openBle again with the same callback, and every denial ends with AppManager's
 * finishActivity().
 */
package com.common.ble

import androidx.fragment.app.FragmentActivity
import com.base.app.AppManager
import com.base.util.AppUtil
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer

/**
 * 请求定位回调处理
 *
 */
internal class RequestPositionPermissionConsumer(
    private val context: FragmentActivity,
    private val bleOpenCallback: BleController.BleOpenCallback
) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            BleController.openBle(context, bleOpenCallback)
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtil.d(permission.name + " is denied. More info should be provided.")
            ToastUtils.showShort("蓝牙扫描需要位置权限")
            AppManager.getInstance().finishActivity()
        } else {
            //用户拒绝了该权限，并且选中『不再询问』
            AppUtil.startAppDetailSettingIntent(context)
            AppManager.getInstance().finishActivity()
        }
    }
}

/*
 * Opens the phone dialer for a given number and checks phone number formats. callPhone dials at
 * once if CALL_PHONE is already granted. Otherwise it first shows a confirm dialog, and only when
 * the user confirms does it request the permission. It then dials if the permission is granted, or
 * shows a toast if it is denied. isPhoneLegal accepts only the mainland format; isHKPhoneLegal is
 * a separate check for Hong Kong numbers.
 */
package com.common

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import java.util.regex.Pattern

object PhoneNumberUtils {
    fun callPhone(activity: FragmentActivity, tel: String) {
        val permissions = RxPermissions(activity)
        //如果已经有了权限，就直接拨打
        if (permissions.isGranted(Manifest.permission.CALL_PHONE)) {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still has
            // to press call. tel is put into the URI as given, without escaping.
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$tel")
            intent.data = data
            activity.startActivity(intent)
        } else {
            XPopup.Builder(activity)
                .asConfirm("提示", "需要您授予拨打电话权限以拨打客服电话") {
                    // requestEach emits one Permission for each name requested, so this subscriber
                    // runs once for CALL_PHONE.
                    permissions
                        .requestEach(Manifest.permission.CALL_PHONE)
                        .subscribe { permission: Permission ->
                            if (permission.granted) {
                                // Permission granted
                                LogUtil.d("TAG", permission.name + " is granted.")
                                val intent = Intent(Intent.ACTION_DIAL)
                                val data = Uri.parse("tel:$tel")
                                intent.data = data
                                activity.startActivity(intent)
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                LogUtil.d(permission.name + " is denied. More info should be provided.")
                                ToastUtils.showShort("需要您进入设置页面授予拨打电话权限")
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                LogUtil.d(permission.name + " is denied.")
                                ToastUtils.showShort("需要您进入设置页面授予拨打电话权限")
                            }
                        }
                }
                .show()

        }
    }

    @JvmStatic
    fun isPhoneLegal(str: String?): Boolean {
        // Hong Kong numbers fail here: "13800138000" gives true, but "91234567" gives false.
        return isChinaPhoneLegal(str)
    }

    /**
     * 大陆手机号码11位数，匹配格式：1开头+后10位任意数
     */
    fun isChinaPhoneLegal(str: String?): Boolean {
        // The pattern is compiled on every call. "12345678901" matches, while "+8613800138000" and
        // any string with ten or twelve digits do not.
        val p = Pattern.compile("^(1)\\d{10}$")
        // A null input returns false before any match is tried.
        val m = p.matcher(str ?: return false)
        return m.matches()
    }

    /**
     * 香港手机号码8位数，5|6|8|9开头+7位任意数
     */
    fun isHKPhoneLegal(str: String?): Boolean {
        // "51234567" matches, while "41234567" fails because of its first digit, and "512345678"
        // fails because it has nine digits.
        val p = Pattern.compile("^(5|6|8|9)\\d{7}$");
        val m = p.matcher(str ?: return false);
        return m.matches();
    }
}

/*
 * Hands a downloaded APK file to the system installer. From Android 8.0, installApk first checks
 * the install-unknown-apps permission; if it is missing, it opens the settings screen through
 * requestInstallPermission and returns without installing, so installApk has to be called again
 * after the result arrives. From 7.0 the file is exposed through the app's FileProvider with read
 * permission granted, while older versions pass a plain file Uri.
 */
package com.base.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.base.router.BaseParam
import java.io.File

object ApkUtil {

    /**
     * 安装
     */
    fun installApk(activity: Activity, installApkPath: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //先判断是否有安装未知来源应用的权限
            val haveInstallPermission: Boolean
            val packageManager = activity.packageManager
            haveInstallPermission = packageManager.canRequestPackageInstalls()
            if (!haveInstallPermission) { //没有权限
                requestInstallPermission(activity)
                return  //听候用户选择
            }
        }

        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        val data: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //通过FileProvider创建一个content类型的Uri(android 7.0之后使用FileProvider读取安装包)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            data = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                installApkPath
            )
        } else {
            data = Uri.fromFile(installApkPath)
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }

    /**
     * 申请安装权限
     */
    fun requestInstallPermission(activity: Activity) {
        val packageURI = Uri.parse("package:" + activity.packageName)
        val intent: Intent =
            Intent( //注意这个是8.0新API
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,  //8.0以后可以启动这个Setting页面
                packageURI
            )
        // INSTALL_APK_REQUEST_CODE is the request code that onActivityResult must match to resume installation.
        activity.startActivityForResult(intent, BaseParam.INSTALL_APK_REQUEST_CODE)
    }
}

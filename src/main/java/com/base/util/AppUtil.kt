/*
 * Wraps system services and settings screens addressed by this app's package name, so callers need
 * only a Context or an Activity. Nothing is cached; each call asks the system anew.
 */
package com.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

object AppUtil {

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    fun startAppDetailSettingIntent(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun getVersionName(context: Context): String {
        // versionName can be null in the package info; an empty string is returned then.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // A missing PowerManager yields false, so the app then counts as not exempt.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }

    /**
     * Asks the system to exempt this app from battery optimization, so treatment keeps running in
     * the background.
     */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
    }

    fun isXiaoMi(): Boolean {
        // Compared ignoring case, so "Xiaomi" and "XIAOMI" both match.
        return "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
    }
}

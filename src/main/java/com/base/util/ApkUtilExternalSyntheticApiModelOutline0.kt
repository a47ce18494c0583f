/*
 * Static one-call wrappers, overloaded by parameter types, around platform calls. They build a
 * NotificationChannel and a channel-bound Notification.Builder, start a foreground service from
 * HardwareUpgradeActivity, and call stopForeground with flags on three services.
 */
package com.base.util

import android.app.Notification
import android.app.NotificationChannel
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.elronix.medical.ui.CuringService
import com.ralterix.hardware.HardwareUpgradeActivity
import com.ralterix.hardware.HardwareUpgradeService
import com.ralterix.soft.UpgradeService

/**
 * Outlined calls to APIs that need a newer Android version.
 */
object ApkUtilExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m() {
    }

    /**
     * The NotificationChannel constructor exists only from API 26.
     */
    @JvmStatic
    fun m(
        id: String,
        name: CharSequence,
        importance: Int,
    ): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    /**
     * startForegroundService exists from API 26 and returns the started service's ComponentName,
     * or null.
     */
    @JvmStatic
    fun m(
        hardwareUpgradeActivity: HardwareUpgradeActivity,
        intent: Intent,
    ): ComponentName? {
        return hardwareUpgradeActivity.startForegroundService(intent)
    }

    /**
     * stopForeground(int) exists from API 24; the flags decide whether the notification is removed
     * or detached.
     */
    @JvmStatic
    fun m(
        curingService: CuringService,
        flags: Int,
    ) {
        curingService.stopForeground(flags)
    }

    @JvmStatic
    fun m(
        hardwareUpgradeService: HardwareUpgradeService,
        flags: Int,
    ) {
        hardwareUpgradeService.stopForeground(flags)
    }

    @JvmStatic
    fun m(
        upgradeService: UpgradeService,
        flags: Int,
    ) {
        upgradeService.stopForeground(flags)
    }

    /**
     * This Notification.Builder constructor, which takes a channel id, exists only from API 26.
     */
    @JvmStatic
    fun m(
        context: Context,
        channelId: String,
    ): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    @JvmStatic
    fun `m$1`() {
    }
}

/*
 * Posts one high-priority notification about the end of a treatment and removes it again.
 * createCuringResultNotify makes sure the channel exists, builds a tap target that opens the given
 * activity, and posts under a fixed ID, so a newer result replaces the earlier one; cancelNotify
 * clears that same ID through the application context.
 */
package com.elronix.medical.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.base.app.BaseApplication
import com.elronix.medical.R

/**
 * 治疗结果通知：完成、脱落或断开时提醒用户，点击回到治疗页面
 */
object CuringResultNotify {
    private const val CURING_CHANNEL_ID = "CuringResult"
    private const val CURING_CHANNEL_NAME = "治疗结果"
    /**
     * One fixed ID shared by notify and cancel, so at most one result notification is shown at a
     * time.
     */
    private const val CURING_NOTIFY_ID = 233

    fun createCuringResultNotify(context: Context, title: String, desc: String, isSuccess: Boolean, cls: Class<*>) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from Android O onward; below that the builder's channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CURING_CHANNEL_ID, CURING_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // SINGLE_TOP reuses the activity if it is already on top of its task instead of stacking a
        // second copy.
        val intent = Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call update the same PendingIntent;
        // a mutability flag such as FLAG_IMMUTABLE is required once the app targets Android 12 or
        // later.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CURING_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(if (isSuccess) "$title 治疗完成" else "$title 治疗已暂停")
            .setContentText(desc)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(CURING_NOTIFY_ID, notification)
    }

    fun cancelNotify() {
        NotificationManagerCompat.from(BaseApplication.getContext()).cancel(CURING_NOTIFY_ID)
    }
}

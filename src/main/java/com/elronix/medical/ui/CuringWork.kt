/*
 * Counts a treatment down inside WorkManager, starting from the surplusTime input and publishing
 * each remaining second as progress for observers of the work. getForegroundInfo supplies the
 * ongoing notification WorkManager needs when it runs the work as a foreground task.
 */
package com.elronix.medical.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.elronix.medical.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 治疗倒计时：每秒把剩余秒数作为进度 DATA_SURPLUS_TIME 报告给治疗页面，最后一秒结束时成功返回
 */
class CuringWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
        var surplusTime = inputData.getInt("surplusTime", 0)
        // For surplusTime 3: after 1 s progress 2, after 2 s progress 1, then one last second, so
        // the work lasts 3 s; an input of 0 or less still waits one second before succeeding.
        while (surplusTime > 1) {
            delay(1000)
            surplusTime--
            setProgress(workDataOf("DATA_SURPLUS_TIME" to surplusTime))
        }
        delay(1000)
        Result.success()
    }

    /** 加急任务在 Android 12 以下以前台服务运行时显示的通知 */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel("Curing", "治疗中", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(applicationContext, "Curing")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(inputData.getString("title"))
            .setContentText("正在治疗")
            .setOngoing(true)
            .build()
        // ID 234 differs from the result notification's 233, so the two never replace each other.
        return ForegroundInfo(234, notification)
    }
}

/*
 * Bound service that sends a firmware file to a BLE device over YModem and reports progress in a
 * foreground notification and to an OnInstallListener. onCreate builds the notification data,
 * posts the foreground notification and creates a single-thread executor. A client gets the
 * instance through MyBinder, sets the listener and calls writeHardwarePackage, then forwards the
 * device's replies through onReceiveData. YModem callbacks drive the transfer: data blocks are cut
 * into 20-byte pieces and written on the executor thread, while progress, success and failure are
 * posted to mHandler. Success or cancel removes the notification and stops the service, and
 * onDestroy stops YModem and drops any queued messages.
 */
package com.ralterix.hardware

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.base.util.LogUtil
import com.clj.fastble.utils.BleLog
import com.common.ble.BleController
import com.ralterix.R
import com.ralterix.bean.UpgradeBean
import com.ralterix.hardware.ymodel.YModem
import com.ralterix.hardware.ymodel.YModemListener
import com.ralterix.reposity.NotifyParam
import java.io.File
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class HardwareUpgradeService : Service() {
    /**
     * The binder hands out this service object itself, so callers invoke its methods directly
     * within the same process.
     */
    private val mBinder = MyBinder()
    private var mOnInstallListener: OnInstallListener? = null
    /**
     * Filled with defaults in onCreate and possibly replaced in onBind, but the notification is
     * built in onCreate from the default values.
     */
    private lateinit var mCuringNotifyBean: UpgradeBean
    private var mNotificationManager: NotificationManager? = null
    /**
     * One worker thread means the pieces of consecutive blocks are written in order and never
     * interleave.
     */
    private var mExecuteService: Executor? = null
    private var mNotification: Notification? = null

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
        LogUtil.d("----------HardwareUpgradeService onCreate")
        mCuringNotifyBean = UpgradeBean(
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            resources.getString(R.string.app_name),
            "固件升级",
            "com.ralterix.hardware.HardwareUpgradeActivity"
        )
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HardwareUpgrade:Service")
        // Must run after mCuringNotifyBean is assigned, because it reads the target class name and
        // the icons from it.
        setUpNotification()
        mExecuteService = Executors.newFixedThreadPool(1)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.d("----------HardwareUpgradeService onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    private var yModem: YModem? = null

    /**
     * Bytes arriving before writeHardwarePackage creates yModem, or after onDestroy clears it, are
     * dropped.
     */
    fun onReceiveData(data: ByteArray) {
        yModem?.onReceiveData(data)
    }

    private var mHardwareInstallFile: File? = null
    /**
     * The file is kept for updateProgress; inside the lock, a running transfer or a null file
     * makes the call return without starting anything.
     */
    fun writeHardwarePackage(hardwareInstallFile: File? = null) {
        mHardwareInstallFile = hardwareInstallFile
        synchronized(this) {
            if (yModem != null) return
            if (hardwareInstallFile == null) return
            // Captured by the progress callback; starting at -1 lets the first 0% report through.
            var lastProgress = -1
            yModem = YModem.Builder()
                .with(this)
                .filePath(hardwareInstallFile.absolutePath)
                .fileName(hardwareInstallFile.name)
                .checkMd5("")
                .callback(object : YModemListener {
                    override fun onDataReady(data: ByteArray) {
                        LogUtil.d("-------------onDataReady=>${data.size}")
                        // Each block is queued to the executor and written in 20-byte pieces with
                        // a 20 ms pause after each, so a 133-byte block becomes six 20-byte pieces
                        // plus one 13-byte piece and takes about 140 ms of sleeps.
                        mExecuteService?.execute {
                            val split = splitByte(data, 20)
                            split.forEach {
                                BleController.ymodemWrite(it)
                                Thread.sleep(20)
                            }
                        }
                    }

                    override fun onProgress(currentSent: Int, total: Int) {
                        // Integer percent: 512 of 2048 gives 25. Values not above the last one are
                        // dropped, so each percent is posted at most once and never moves
                        // backwards. A total of 0 throws ArithmeticException.
                        var progress = currentSent * 100 / total
                        if (progress <= lastProgress) return
                        lastProgress = progress
                        if (progress > 100) {
                            progress = 100
                        }
                        LogUtil.d("-------------progress=>$progress%")
                        // Posting to the handler moves the notification and listener updates onto
                        // its looper, whatever thread reports progress.
                        val msg = mHandler.obtainMessage()
                        msg.what = NotifyParam.PROGRESS
                        msg.arg1 = progress
                        mHandler.sendMessage(msg)

                    }

                    override fun onSuccess() {
                        LogUtil.d("-------------onSuccess=>文件传输完成")
                        mHandler.sendEmptyMessageDelayed(NotifyParam.INSTALL, 50)
                    }

                    override fun onFailed(reason: String?) {
                        LogUtil.d("-------------onFailed=>$reason")
                        // Queued in this order, so the listener hears of the failure before the
                        // notification is removed and the service stops.
                        mHandler.sendEmptyMessage(NotifyParam.FAILED)
                        mHandler.sendEmptyMessage(NotifyParam.CANCEL)
                    }
                }).build()
            yModem?.start()
        }
    }

    private fun releaseWakeLock() {
        if (wakeLock != null) {
            // With reference counting off, a single release frees the lock however many times it
            // was acquired.
            wakeLock!!.setReferenceCounted(false)
            if (wakeLock!!.isHeld) {
                wakeLock!!.release()
            }
        }
    }

    private var wakeLock: PowerManager.WakeLock? = null
    private fun setUpNotification() {
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; the channel is lowered to LOW before it is
        // registered, so LOW is the importance that takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "HardwareUpgrade",
                "固件升级",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
            mNotificationManager?.createNotificationChannel(notificationChannel)
        }
        // Class.forName throws ClassNotFoundException if the class named in the bean is not in the
        // app.
        val intent = Intent(this, Class.forName(mCuringNotifyBean.clazz)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val remoteViews = RemoteViews(packageName, R.layout.upgrade_hard_remote_view_down)
        remoteViews.setImageViewResource(R.id.downloadImg, mCuringNotifyBean.largeIcon)
        // The bar starts at 0 of 100, and updateProgress later edits this same content view.
        remoteViews.setProgressBar(R.id.progressBar, 100, 0, false)

        val builder = NotificationCompat.Builder(this, "HardwareUpgrade")
            .setSmallIcon(mCuringNotifyBean.smallIcon)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    mCuringNotifyBean.largeIcon
                )
            )
            .setContentTitle(mCuringNotifyBean.appName)
            .setContentText(mCuringNotifyBean.content)
            .setWhen(System.currentTimeMillis())
            .setCustomContentView(remoteViews)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
        mNotification = builder.build()
        // Id HARDWARE_NOTIFY_ID is shared by notify, cancel and startForeground so all of them act on the same
        // notification.
        mNotificationManager?.notify(NotifyParam.HARDWARE_NOTIFY_ID, mNotification)

        // Below O the notification is still posted but the service is not promoted to the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NotifyParam.HARDWARE_NOTIFY_ID, mNotification)
        }
    }

    /**
     * 取消通知栏
     */
    private fun cancelNotify() {
        LogUtil.e("---------------cancelNotify--------")
        mNotificationManager?.cancel(NotifyParam.HARDWARE_NOTIFY_ID)
    }

    private fun stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // STOP_FOREGROUND_REMOVE also removes the notification; both branches end with
            // stopSelf.
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        } else {
            stopSelf()
        }
    }

    /**
     * Created while the service is constructed on the main thread, so the no-argument Handler runs
     * its messages on the main looper.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // INSTALL is success, PROGRESS progress in arg1, CANCEL stop without success, FAILED failure.
            when (msg.what) {
                // A successful transfer sets 100% first so the listener sees a full bar before
                // onInstallSuccess, then the notification is removed and the service stops.
                NotifyParam.INSTALL -> {
                    updateProgress(100)
                    mOnInstallListener?.onInstallSuccess()
                    cancelNotify()
                    stopService()
                }

                NotifyParam.PROGRESS -> {
                    val progress = msg.arg1
                    updateProgress(progress)
                }

                NotifyParam.CANCEL -> {// 取消通知, 停止App前台服务
                    cancelNotify()
                    stopService()
                }

                NotifyParam.FAILED -> {
                    mOnInstallListener?.onInstallFail()
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        if (intent.hasExtra("UPGRADE_INFO_BEAN")) {
            // getParcelableExtra returns null when the extra cannot be read, and the !! then
            // throws NullPointerException.
            mCuringNotifyBean = intent.getParcelableExtra("UPGRADE_INFO_BEAN")!!
        }
        LogUtil.d("----------HardwareUpgradeService onBind")
        return mBinder
    }

    override fun onUnbind(intent: Intent): Boolean {
        LogUtil.d("----------HardwareUpgradeService onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        LogUtil.d("----------HardwareUpgradeService onDestroy")
        // YModem is stopped before the field is cleared, and pending messages are removed so a
        // queued INSTALL or PROGRESS cannot run after destruction.
        releaseWakeLock()
        cancelNotify()
        yModem?.stop()
        yModem = null
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun updateProgress(progress: Int) {
        // Returns early when the notification or its content view is absent; otherwise it re-posts
        // under the same id, so the existing notification is updated in place.
        val notification = mNotification ?: return
        val contentView = notification.contentView ?: return
        contentView.setTextViewText(R.id.tvProgress, "$progress%")
        contentView.setProgressBar(R.id.progressBar, 100, progress, false)
        mNotificationManager!!.notify(NotifyParam.HARDWARE_NOTIFY_ID, mNotification)
        // The listener is told only when a file has been passed to writeHardwarePackage.
        val file = mHardwareInstallFile ?: return
        mOnInstallListener?.onInstallProgress(progress, file)
    }

    private fun splitByte(data: ByteArray, packageSize: Int): Queue<ByteArray> {
        // BLE writes carry 20 bytes of payload at the default MTU of 23, which leaves room for the
        // 3-byte ATT header, hence the warning for larger pieces.
        if (packageSize > 20) {
            BleLog.w("Be careful: split count beyond 20! Ensure MTU higher than 23!")
        }
        val queue: Queue<ByteArray> = LinkedList()
        var offset = 0
        // Piece count rounds up: 45 bytes in 20-byte pieces gives 3 pieces of 20, 20 and 5, 40
        // bytes gives 2 full pieces, and an empty array gives 0 pieces and an empty queue.
        val index: Int = if (data.size % packageSize == 0) {
            data.size / packageSize
        } else {
            (data.size / packageSize + 1).toDouble().roundToInt()
        }
        if (index > 0) {
            var offLen: ByteArray
            for (i in 0 until index) {
                // The last or only piece takes the remainder, or a full piece when the length
                // divides evenly.
                if (index == 1 || i == index - 1) {
                    val len: Int = if (data.size % packageSize == 0) {
                        packageSize
                    } else {
                        data.size % packageSize
                    }
                    offLen = ByteArray(len)
                    offset = i * packageSize
                    System.arraycopy(data, offset, offLen, 0, len)
                } else {
                    offLen = ByteArray(packageSize)
                    offset = i * packageSize
                    System.arraycopy(data, offset, offLen, 0, packageSize)
                }
                queue.offer(offLen)
            }
        }
        return queue
    }

    /**
     * Every callback is invoked from mHandler, so on the main looper.
     */
    interface OnInstallListener {
        fun onInstallSuccess()

        fun onInstallProgress(progress: Int, installPath: File)

        fun onInstallFail()
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnDownloadListener(onInstallListener: OnInstallListener) {
        mOnInstallListener = onInstallListener
    }

    inner class MyBinder : Binder() {
        val getService: HardwareUpgradeService = this@HardwareUpgradeService
    }
}

/*
 * Downloads an APK from a URL passed in the start intent, shows its progress in a custom
 * notification and reports progress, success or failure to a bound client. onHandleIntent runs on
 * the IntentService worker thread: it builds the notification, then downloadApk streams the
 * response body into the app's inner cache "upgrade" directory. The worker never touches the
 * notification or listeners directly. It posts message codes to mHandler, which runs on the main
 * thread and updates the notification and the most recently added listener. Clients reach
 * addOnDownloadListener through the binder returned by onBind, and isUpgrading keeps a second
 * download from starting while one runs.
 */
package com.ralterix.soft

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.common.util.FileUtil
import com.ralterix.R
import com.ralterix.bean.UpgradeBean
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.OkHttpClient
import okhttp3.Request

class UpgradeService : IntentService(UpgradeService::class.java.simpleName) {
    /**
     * Only the last element receives callbacks from the handler. Earlier listeners stay registered
     * but get nothing until the ones after them are removed.
     */
    private val mDownloadListenerList: MutableList<OnDownloadListener> = mutableListOf()
    private lateinit var mUpgradeBean: UpgradeBean
    private var mNotification: Notification? = null
    private var mNotificationManager: NotificationManager? = null
    private var mFileName: String? = null
    /**
     * Holds the last percentage shown, so a listener added mid-download gets the current value
     * right away.
     */
    private var mDownloadProgress: Int = 0
    /**
     * Set true when downloadApk starts, and cleared both in its finally block and in cancelNotify.
     */
    private var isUpgrading = false
    private var mInstallDir: String? = null
    private var mApkUrl: String? = null
    /**
     * Target file in mInstallDir. This File is what the handler and updateProgress pass to
     * listeners.
     */
    private var mInstallApkPath: File? = null

    /**
     * Created on the main thread while the service is constructed, so handleMessage runs there and
     * handles messages in the order the worker sent them.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_PROGRESS -> {
                    updateProgress(msg.arg1)
                }
                MSG_FAILED -> {
                    cancelNotify()
                }
                // Forces the bar to 100 even if the last progress step sent was lower, then
                // reports success before the notification is removed.
                MSG_FINISH -> {
                    updateProgress(100)
                    if (mDownloadListenerList.isNotEmpty()) {
                        val downloadListener: OnDownloadListener = mDownloadListenerList.last()
                        downloadListener.onDownloadSuccess(mInstallApkPath!!)
                    }
                    cancelNotify()
                }
                // Sent before MSG_FAILED on every failure path, so the listener hears of the
                // failure before cancelNotify removes the notification.
                MSG_FAILED_DOWNLOAD -> {
                    if (mDownloadListenerList.isNotEmpty()) {
                        val downloadListener: OnDownloadListener = mDownloadListenerList.last()
                        downloadListener.onDownloadFail(mInstallApkPath!!)
                    }
                }
            }
        }
    }
    private val mBinder = MyBinder()
    /**
     * Lets a bound client reach the running service instance to add listeners and read progress.
     */
    inner class MyBinder : Binder() {
        val getService: UpgradeService = this@UpgradeService
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d("----------UpgradeService onCreate")
        // Resolved once here, and downloadApk builds the target file path from it.
        mInstallDir = FileUtil.getAppInnerCacheDir(this, "upgrade").absolutePath
        mUpgradeBean = UpgradeBean(
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            resources.getString(R.string.app_name),
            "正在下载",
            "com.elronix.xjkmedical.splash.SplashActivity"
        )
    }

    /**
     * A listener that is already registered is not added twice. If a download is running, the new
     * listener gets the current progress at once instead of waiting for the next step.
     */
    fun addOnDownloadListener(onDownloadListener: OnDownloadListener) {
        if (!mDownloadListenerList.contains(onDownloadListener)) {
            mDownloadListenerList.add(onDownloadListener)
        }
        if (isUpgrading && mInstallApkPath != null) {
            onDownloadListener.onDownloadProgress(mDownloadProgress, mInstallApkPath!!)
        }
    }

    /**
     * With no argument it drops the most recently added listener, which is the one receiving
     * callbacks. On an empty list nothing happens.
     */
    fun removeDownloadListener(onDownloadListener: OnDownloadListener? = null) {
        if (onDownloadListener == null) {
            mDownloadListenerList.removeLastOrNull()
        } else {
            mDownloadListenerList.remove(onDownloadListener)
        }
    }

    fun getDownProgress(): Int {
        return mDownloadProgress
    }

    fun isIsUpgrading(): Boolean {
        return isUpgrading
    }

    /**
     * The notification is set up before the URL is checked, so the MSG_FAILED sent for an empty
     * URL has a notification to cancel.
     */
    override fun onHandleIntent(intent: Intent?) {
        LogUtil.d("----------UpgradeService onHandleIntent")
        if (intent != null) {
            mApkUrl = intent.getStringExtra(DOWNLOAD_URL)
            if (isUpgrading) {
                return
            }
            setUpNotification()
            if (TextUtils.isEmpty(mApkUrl)) {
                mHandler.sendEmptyMessage(MSG_FAILED)
                return
            }
            downloadApk()
        }else {
            mHandler.sendEmptyMessage(MSG_FAILED)
        }
    }

    private fun setUpNotification() {
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, "下载通知", NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.importance = NotificationManager.IMPORTANCE_LOW
            mNotificationManager?.createNotificationChannel(channel)
        }
        // The target activity class is loaded by name from mUpgradeBean. Tapping the notification
        // opens it in a new or reset task.
        val authIntent = Intent(this, Class.forName(mUpgradeBean.clazz))
        authIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val contentIntent =
            PendingIntent.getActivity(this, 0, authIntent, PendingIntent.FLAG_MUTABLE)
        val contentView = RemoteViews(packageName, R.layout.upgrade_remote_view_down)
        contentView.setImageViewResource(R.id.downloadImg, mUpgradeBean.largeIcon)
        // The bar starts at 0 of 100, and updateProgress later fills it through the notification's
        // content view.
        contentView.setProgressBar(R.id.progressBar, 100, 0, false)
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setSmallIcon(mUpgradeBean.smallIcon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, mUpgradeBean.largeIcon))
            .setContentTitle(mUpgradeBean.appName)
            .setContentText(mUpgradeBean.content)
            .setWhen(System.currentTimeMillis())
            .setCustomContentView(contentView)
            .setContentIntent(contentIntent)
        mNotification = builder.build()
        mNotificationManager?.notify(DOWNLOAD_ID, mNotification)
        // From Android O the service is moved to the foreground under the same id, so
        // cancelNotify's stopForeground removes this notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(DOWNLOAD_ID, mNotification)
        }
    }

    private fun downloadApk() {
        if (isUpgrading) {
            return
        }
        isUpgrading = true
        mFileName = mApkUrl!!.trim { it <= ' ' }.substring(mApkUrl!!.lastIndexOf("/") + 1)
        mInstallApkPath = File(mInstallDir, mFileName)
        mInstallApkPath?.deleteOnExit()
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(mApkUrl!!).build()
        LogUtil.d("----------创建OkHttpClient下载升级包")
        try {
            okHttpClient.newCall(request).execute().let { response ->
                if (HttpURLConnection.HTTP_OK != response.code) {
                    ToastUtils.showShort("下载失败")
                    mHandler.sendEmptyMessage(MSG_FAILED_DOWNLOAD)
                    mHandler.sendEmptyMessage(MSG_FAILED)
                    return
                }
                val body = response.body!!
                val contentLength = body.contentLength()
                // Uses a 600 KB read buffer. A read may fill only part of it, so only len bytes
                // are written each time.
                val bytes = ByteArray(600 * 1024)
                var len: Int
                var total: Long = 0
                var progress = 0
                var bis: BufferedInputStream? = null
                var bos: BufferedOutputStream? = null
                try {
                    bis = BufferedInputStream(body.byteStream())
                    bos = BufferedOutputStream(FileOutputStream( mInstallApkPath!!))
                    while (bis.read(bytes).also { len = it } != -1) {
                        bos.write(bytes, 0, len)
                        total += len
                        //计算当前下载百分比，并经由回调传出
                        val curProgress = (total * 1.0f / contentLength * 100).toInt()
                        // Updates are throttled: a new value is sent only when it exceeds the last
                        // one sent by more than one point. From 10, the next update goes out at 12
                        // or higher.
                        if (curProgress > progress + 1) {
                            progress = curProgress
                            val msg = mHandler.obtainMessage()
                            msg.what = MSG_PROGRESS
                            msg.arg1 = progress
                            mHandler.sendMessage(msg)
                        }
                        bos.flush()
                    }
                    bos.flush()
                    mHandler.sendEmptyMessage(MSG_FINISH)
                } catch (e: Exception) {
                    mInstallApkPath?.delete()
                    mHandler.sendEmptyMessage(MSG_FAILED_DOWNLOAD)
                    mHandler.sendEmptyMessage(MSG_FAILED)
                } finally {
                    // Cleared here whether streaming succeeded or failed, so a later intent can
                    // start another download.
                    isUpgrading = false
                    try {
                        bis?.close()
                    } catch (ignored: IOException) {
                    }
                    try {
                        bos?.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        } catch (e: IOException) {
            // Covers failures of the call itself, such as a connection error, before any body is
            // read.
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_FAILED_DOWNLOAD)
            mHandler.sendEmptyMessage(MSG_FAILED)
        }
    }

    /**
     * Runs on the main thread from the handler after success or failure. From Android N it leaves
     * the foreground and removes the notification; on older versions it stops the service.
     */
    private fun cancelNotify() {
        LogUtil.e("---------------cancelNotify--------")
        isUpgrading = false
        mNotificationManager?.cancel(DOWNLOAD_ID)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0及以上退出前台并移除通知
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopSelf()
            LogUtil.e("---------------stopSelf--------")
        }
    }

    /**
     * Stores the value, then clamps it to at most 100, so the text, the bar and the listener all
     * see the same number.
     */
    private fun updateProgress(progress: Int) {
        mDownloadProgress = progress
        val contentView = mNotification!!.contentView
        mDownloadProgress = mDownloadProgress.coerceAtMost(100)
        contentView.setTextViewText(R.id.tvUpgradeDesc, mUpgradeBean.appName)
        contentView.setTextViewText(R.id.tvProgress, "$mDownloadProgress%")
        contentView.setProgressBar(R.id.progressBar, 100, mDownloadProgress, false)
        // Posting again with the same id replaces the visible notification with the edited content
        // view.
        mNotificationManager!!.notify(DOWNLOAD_ID, mNotification)
        if (mDownloadListenerList.isNotEmpty()) {
            val downloadListener = mDownloadListenerList.last()
            downloadListener.onDownloadProgress(mDownloadProgress, mInstallApkPath!!)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        LogUtil.d("----------UpgradeService onBind")
        return mBinder
    }

    override fun onUnbind(intent: Intent): Boolean {
        LogUtil.d("----------UpgradeService onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        LogUtil.d("----------UpgradeService onDestroy")
        super.onDestroy()
    }

    /**
     * Callbacks arrive on the main thread through mHandler, and each one receives the target APK
     * file.
     */
    interface OnDownloadListener {
        fun onDownloadProgress(progress: Int, installPath: File)
        fun onDownloadSuccess(installPath: File)
        fun onDownloadFail(installPath: File)
    }

    companion object {
        /**
         * Codes posted by the download thread and matched in mHandler.handleMessage.
         */
        private const val MSG_FAILED = 302
        private const val MSG_PROGRESS = 301
        private const val MSG_FINISH = 300
        private const val MSG_FAILED_DOWNLOAD = 304
        private const val CHANNEL_ID = "Download"
        /**
         * Intent extra key under which onHandleIntent reads the APK URL.
         */
        private const val DOWNLOAD_URL = "DOWNLOAD_URL"
        /**
         * Shared id for notify, startForeground and cancel, so all three refer to the same
         * notification.
         */
        private const val DOWNLOAD_ID = 232
    }
}

/*
 * Runs an in-app upgrade flow: it binds a download service, restores a saved upgrade record or
 * fetches version info over HTTP, decides whether an update applies, checks any existing package
 * by SHA-256, and shows a dialog that either installs or starts a background download. Calls
 * happen in this order: upgradeService binds, onServiceConnected calls getDownloadService, and the
 * HTTP success path calls prepareUpdate, which then calls showUpgradeDialog on the main thread.
 * State is shared through fields: mUpdateBean and mInstallApkPath must be set before the dialog or
 * download uses them, isDownloadComplete chooses install versus download, and isBinderService
 * guards both bind and unbind.
 */
package com.ralterix.soft

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.app.AppManager
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.util.ApkUtil
import com.base.util.AppUtil
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.viewmodel.BaseViewModel
import com.common.util.FileUtil
import com.ralterix.bean.UpdateBean
import com.ralterix.reposity.UpgradeRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  业务层级
 */
open class UpgradeVM  : BaseViewModel() {


    /**
     * Set from the binder in onServiceConnected and cleared in onCleared; while it is null,
     * getDownloadService returns without doing anything.
     */
    private var mUpgradeService: UpgradeService? = null

    /**
     * 升级对话框
     */
    private var mUpgradeDialog: UpgradeDialog? = null

    /**
     * 安装包全路径
     */
    private var mInstallApkPath: File? = null

    /**
     * 版本信息
     */
    internal var mUpdateBean: UpdateBean? = null

    /**
     * 是否正在下载
     */
    var isDowning = false

    /**
     * 下载服务是否已绑定
     */
    private var isBinderService = false

    /**
     * Written on an IO coroutine after hashing and read on the main thread by the dialog; it is
     * true only when the file hash equals the bean's sha256.
     */
    private var isDownloadComplete = false

    /**
     * 准备更新完成文字，默认是安装包已经给您准备好了
     */
    private var mPrepareCompleteText = "安装包已经给您准备好了"

    /**
     * Set by upgradeService on every call so dialogs and installs use the latest activity; cleared
     * in onCleared.
     */
    internal var mWeakActivity: WeakReference<Activity>? = null

    /**
     * Receives either the record restored from MMKV or the HTTP result; updateLiveData exposes the
     * same object typed as LiveData.
     */
    internal val _updateLiveData: MutableLiveData<UpdateBean> = MutableLiveData<UpdateBean>()

    var updateLiveData:LiveData<UpdateBean> = _updateLiveData


    /**
     * 安装
     */
    fun installApp(){
        // Returns silently until an activity is registered and a package path exists, which comes
        // from prepareUpdate or from a restored record.
        if (mWeakActivity == null || mInstallApkPath == null) {
            return
        }
        ApkUtil.installApk(mWeakActivity?.get()!!,mInstallApkPath!!)
    }
    /**
     * 升级 服务
     *
     * @param activity
     */
    fun upgradeService(activity: Activity) {
        this.mWeakActivity = WeakReference(activity)
        //如果已经绑定服务就直接使用
        if (isBinderService) {
            // If the connection has not been delivered yet, mUpgradeService is still null and this
            // returns early; onServiceConnected will call it once the connection arrives.
            getDownloadService()
        } else {
            // Set before bindService so that a second call while binding is pending does not bind
            // again.
            isBinderService = true
            activity.bindService(
                Intent(activity, UpgradeService::class.java),
                mUpgradeServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * 准备升级界面
     *
     * @param activity
     */
    internal fun prepareUpdate(activity: Activity) {
        // The checks run in order. Every rejection after this first one unbinds the service, since
        // no download will follow.
        if (mUpdateBean == null) {
            LogUtil.d("-------------获取升级信息失败")
            return
        }
        if (TextUtils.isEmpty(mUpdateBean?.downUrl)) {
            LogUtil.d("-------------未上传要下载的APK")
            unbindService()
            return
        }
        if (this.mUpdateBean?.verCode == null) {
            LogUtil.d("-------------已是最新版本")
            unbindService()
            return
        }
        try {
            //服务器版本不高于当前版本
            if (mUpdateBean?.verCode!!.toInt() <= AppUtil.getVersionCode(activity)) {
                LogUtil.d("-------------已是最新版本")
                unbindService()
                return
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            unbindService()
            return
        }

        // An updateLevel of 1 is treated as "do not update now".
        if (mUpdateBean?.updateLevel==1) {
            LogUtil.d("-------------服务器返回暂不更新")
            unbindService()
            return
        }

        //应用内部外部存储cache路径
        val upgradeDir =
            FileUtil.getAppInnerCacheDir(activity, "upgrade").absolutePath
        //安装包全路径
        mInstallApkPath = File(upgradeDir, mUpdateBean?.downUrl?.trim()?.substring(mUpdateBean?.downUrl?.lastIndexOf("/")!! + 1))
        MMKVUtil.put("APK_INSTALL_PATH",mInstallApkPath!!.absolutePath)
        mUpdateBean?.let { bean ->
            viewModelScope.launch(Dispatchers.IO) {
                // The hash is computed on the IO dispatcher because it reads the whole file. A
                // missing or partial file from an earlier run gives a mismatch, or an IOException
                // that leaves isDownloadComplete unchanged; the dialog is shown in either case.
                try {
                    val time = System.currentTimeMillis()
                    val fileSHA256 = FileUtil.getFileSHA256(mInstallApkPath!!)

                    LogUtil.d("-------------------fileSHA256=$fileSHA256,duration=${System.currentTimeMillis() - time}毫秒")
                    if (fileSHA256 == null || fileSHA256.isEmpty() || fileSHA256 != bean.sha256) {
                        isDownloadComplete = false
                    } else {
                        isDownloadComplete = true
                        LogUtil.d("-------------安装包已经给您准备好了")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // The dialog has to be created on the main thread.
                withContext(Dispatchers.Main) {
                    showUpgradeDialog(bean)
                }
            }
        }
    }

    /**
     * 显示升级对话框
     *
     * @param updateBean
     */
    internal fun showUpgradeDialog(updateBean: UpdateBean) {
        //当前已有更新存在
        if (mUpgradeDialog != null && mUpgradeDialog?.isShowing == true) {
            // A visible dialog is reused rather than stacking a second one.
            mUpgradeDialog?.show()
            return
        }
        // Relies on prepareUpdate having set mInstallApkPath.
        createUpgradeDialog(mInstallApkPath!!, updateBean)
    }

    /**
     * 创建升级对话框
     */
    private fun createUpgradeDialog(
        file: File,
        bean: UpdateBean,
        downloadProgress: Int = -1
    ) {
        if (mWeakActivity == null) {
            return
        }
        // The passed progress value of -1 means there is no download progress to display.
        val dialog = UpgradeDialog(mWeakActivity?.get()!!)
        mUpgradeDialog = dialog
        dialog.setClickListener(object : UpgradeDialog.UpdateDialogListener {
            override fun onCloseListener() {
                closeUpgradeDialog()
            }

            override fun onInstallListener() {
                // A verified package is installed at once. Otherwise the download starts, and a
                // forced update keeps the dialog open so downloadListener can push progress into
                // it.
                if (isDownloadComplete) {
                    closeUpgradeDialog()
                    unbindService()
                    ApkUtil.installApk(mWeakActivity?.get()!!, file)
                } else {
                    if (!bean.isForceUpdate) {
                        closeUpgradeDialog()
                        ToastUtils.showShort("正在后台下载中...")
                    }
                    backgroundUpgrade()
                }
            }
        })
        //延迟显示对话框
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 100 ms later on the main looper, so isDownloadComplete is read at that moment
            // rather than when the dialog was created.
            dialog.show()
            dialog.setUpdateVersion(bean.verCode)
            dialog.setUpdateDesc(bean.verExplain)
            if (isDownloadComplete)  dialog.setPrepareComplete(
                mPrepareCompleteText
            )
            if (downloadProgress != -1) {
                dialog.setUpdateProgress(downloadProgress)
            }
            dialog.setForceUpdate(bean.isForceUpdate)
            if (isDownloadComplete)  dialog.setUpdate("马上安装")
        }, 100)
    }

    /**
     * 后台升级,跳转到service里去做升级,前提 已经绑定并且后台没有正在升级
     */
    fun backgroundUpgrade() {
        // isDowning only becomes true when the first progress callback arrives.
        if (isDowning) return
        val bean = mUpdateBean ?: return
        if(mWeakActivity !=null && mWeakActivity?.get()!=null){
            val service = Intent(mWeakActivity?.get(), UpgradeService::class.java)
            service.putExtra("DOWNLOAD_URL", bean.downUrl)
            // The bean, with its install path, is persisted so getDownloadService can restore it
            // after a later rebind.
            bean.installApkPath=mInstallApkPath!!.absolutePath
            MMKVUtil.put("UPGRADE_INFO_BEAN",bean)
            // From API 26 on, the foreground variant is used to start the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0 以上
                mWeakActivity?.get()?.startForegroundService(service)
            } else {
                mWeakActivity?.get()?.startService(service)
            }
        }
    }

    /**
     * Http请求
     * 已经绑定服务，拿到下载服务实例后查询之前的下载任务，否则请求版本信息
     */
    private fun getDownloadService() {
        // Does nothing until the service connection has been delivered.
        if (mUpgradeService == null) return
        //监听下载服务
        mUpgradeService?.addOnDownloadListener(downloadListener)
        //查询之前的下载任务
       if(MMKVUtil.containsKey("UPGRADE_INFO_BEAN")){
            val bean:UpdateBean? = MMKVUtil.getParcelable("UPGRADE_INFO_BEAN", UpdateBean::class.java)
            // mUpdateBean is replaced by whatever is stored, even null; the LiveData is posted
            // only when an install path is present.
            mUpdateBean = bean

            if (bean != null && bean.installApkPath != null) {
                mInstallApkPath= File(bean.installApkPath)
                _updateLiveData.value = bean
            }
        }
        //不接受Http请求了
        if (mUpgradeService?.isIsUpgrading()== true) {
            //已经存在了就别做刷新了
            if (mUpgradeDialog != null && mUpgradeDialog?.isShowing == true) {
                return
            }
            //后台正在下载，获取一下当前进度，显示出来
            if (mWeakActivity != null && mUpdateBean != null && mInstallApkPath!=null) {
                createUpgradeDialog(mInstallApkPath!!, mUpdateBean!!,mUpgradeService?.getDownProgress()!!)
            }
            return
        }
        // Subscribed on IO and observed on the main thread, so onSuccess can set LiveData.value
        // and create dialogs.
        val api = UpgradeRetrofitUtils.httpService.getAppVersion("Android")
        val simpleObserver: SimpleObserver<UpdateBean> = object : SimpleObserver<UpdateBean>() {
            override fun onSuccess(result: BaseHttpResult<UpdateBean>) {
                if (result.data != null) {
                    _updateLiveData.value = result.data
                    // If the activity is gone, nothing happens and the service stays bound.
                    if (null != mWeakActivity) {
                        val activity = mWeakActivity!!.get()
                        if (activity != null) {
                            mUpdateBean = result.data
                            prepareUpdate(activity)
                        }
                    }
                } else {
                    unbindService()
                }
            }

            override fun onFailure(errMsg: String, viewState: ViewState) {
                super.onFailure(errMsg, viewState)
                unbindService()
            }

        }
        api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(simpleObserver)
    }

    /**
     * 关闭升级对话框
     */
    fun closeUpgradeDialog() {
        mUpgradeDialog?.dismiss()
        // Cleared so the next showUpgradeDialog builds a new dialog.
        mUpgradeDialog = null
    }

    /**
     * 下载服务的连接
     */
    private val mUpgradeServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast fails with ClassCastException if the bound service returns any other binder
            // type.
            val binder = service as UpgradeService.MyBinder
            mUpgradeService = binder.getService
            //已经绑定服务
            getDownloadService()
        }

        // Left empty, so mUpgradeService keeps its last value.
        override fun onServiceDisconnected(name: ComponentName) {

        }
    }

    override fun onCleared() {
        super.onCleared()
        closeUpgradeDialog()
        mUpgradeService = null
        mWeakActivity = null
        unbindService()
    }


    /**
     * 解绑服务
     */
    internal fun unbindService() {
        // The flag makes repeated calls no-ops until the next bind.
        if (isBinderService) {
            mUpgradeService?.removeDownloadListener()
            isBinderService = false
            if (null != mWeakActivity?.get()) {
                mWeakActivity?.get()?.unbindService(mUpgradeServiceConnection)
            }
        }
    }

    /**
     * 下载服务的监听者
     */
    private val downloadListener = object : UpgradeService.OnDownloadListener {
        override fun onDownloadProgress(progress: Int, installPath: File) {
            // Progress callbacks are the only place isDowning becomes true; this blocks further
            // backgroundUpgrade calls.
            isDowning = true
            mUpgradeDialog?.setUpdateProgress(progress)
        }

        override fun onDownloadSuccess(installPath: File) {
            isDowning = false
            // The expected hash is captured before switching threads. A mismatch or read error
            // stops the flow without installing; a match installs through the top activity of
            // AppManager's stack rather than mWeakActivity.
            val expectedSha256 = mUpdateBean?.sha256
            viewModelScope.launch(Dispatchers.IO) {
                val fileSHA256 = try {
                    FileUtil.getFileSHA256(installPath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                if (fileSHA256.isNullOrEmpty() || fileSHA256 != expectedSha256) {
                    isDownloadComplete = false
                    LogUtil.e("------------------安装包校验失败")
                    return@launch
                }
                isDownloadComplete = true
                withContext(Dispatchers.Main) {
                    LogUtil.e("------------------installApk()")
                    ApkUtil.installApk(AppManager.getActivityStack().peek() as Activity, installPath)
                }
            }
            // Runs right after the coroutine is launched, not after verification has finished.
            unbindService()
        }

        override fun onDownloadFail(installPath: File) {
            // Clearing isDowning lets backgroundUpgrade start a download again.
            isDowning = false
            unbindService()
        }
    }

}

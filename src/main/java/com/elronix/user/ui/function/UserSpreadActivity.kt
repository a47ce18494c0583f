/*
 * Shows a QR code for sharing the app and, when the user asks, downloads a share image and saves
 * it to the gallery. initData requests the QR code and registers three observers. The save button
 * runs requestSDCard, which checks the storage permission and then asks the view model for the
 * share image address. That address's observer stores it in mDownFilePath and calls downloadFile,
 * and the download observer either retries or saves the file. mDownFilePath and
 * mDownloadFileFailedCount are the state shared across these callbacks.
 */
package com.elronix.user.ui.function

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.ImageLoaderUtils
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.common.util.FileUtil
import com.lxj.xpopup.XPopup
import com.elronix.user.databinding.UserSpreadActivityBinding
import com.elronix.user.view_model.UserShareVM
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File

class UserSpreadActivity : BaseActivity<UserShareVM>() {

    private val binding by lazy {
        UserSpreadActivityBinding.inflate(layoutInflater)
    }

    /**
     * Absolute address of the share image, set only by the shareImgLiveData observer; downloadFile
     * needs it to be non-null.
     */
    private var mDownFilePath: String? = null

    /**
     * Counts empty download results. Nothing here resets it, so after the third failure every
     * later empty result goes straight to the popup.
     */
    private var mDownloadFileFailedCount = 0

    override fun createViewModel(): UserShareVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(UserShareVM::class.java)
    }


    override fun getLayout(): View {
        return binding.root
    }


    override fun initData() {
        setTitle("【悦享】给好友")

        getMViewModel().getShowAppShareQRCode()

        val qrCodeLiveData = getMViewModel().qrCodeLiveData
        qrCodeLiveData.observe(this) {
            // Relative paths are joined to the stored BASE_URL, so "/img/q.png" loads as BASE_URL
            // + "/img/q.png". "https" addresses also match this prefix and are used as they are.
            if (it.startsWith("http")) {
                ImageLoaderUtils.run { binding.ivQRCode.loadImage(it, 0) }
            } else {
                ImageLoaderUtils.run { binding.ivQRCode.loadImage(MMKVUtil.getString("BASE_URL") + it, 0) }
            }
        }


        val shareImgLiveData = getMViewModel().shareImgLiveData
        shareImgLiveData.observe(this) {
            // An empty address means the share image could not be fetched. Returning here ensures
            // downloadFile never runs with a missing path.
            if (it.isEmpty()) {
                ToastUtils.showShort("获取分享图片失败")
                hideLoadingDialog()
                return@observe
            }

            if (it.startsWith("http")) {
                mDownFilePath = it
            } else {
                mDownFilePath = MMKVUtil.getString("BASE_URL") + it
            }
            downloadFile()
        }


        val downloadLiveData = getMViewModel().downloadLiveData
        downloadLiveData.observe(this) {
            LogUtil.d("-------------下载结果=$it")
            if (it.isEmpty()) {
                // Failures 1 and 2 retry silently. On failure 3 (count 3 > 2) the loading dialog
                // closes and the user chooses to retry or leave the screen.
                mDownloadFileFailedCount++
                if (mDownloadFileFailedCount > 2) {
                    hideLoadingDialog()
                    showPopup("点击确认重新下载,点击取消关闭界面",
                        "分享的图片下载失败",
                        confirm = { downloadFile() },
                        cancel = {
                            finish()
                        })
                } else {
                    downloadFile()
                }
            } else {
                hideLoadingDialog()
                // A non-empty result is taken to be the downloaded file's local path. A null or
                // empty return from saveFileToGallery is reported to the user as a save failure.
                val filePath = FileUtil.saveFileToGallery(this, File(it))
                if (filePath.isNullOrEmpty()) {
                    ToastUtils.showShort("保存图片失败")
                } else {
                    ToastUtils.showShort("已保存到相册")
                }
            }
        }
    }


    private fun downloadFile() {
        LogUtil.d("-------下载分享的图片-------------")
        val appPath = FileUtil.getAppPath(this,"share")
        // The !! throws if this runs before a share image address has arrived. Every caller in
        // this class runs only after the shareImgLiveData observer has set the path.
        getMViewModel().downloadFile(mDownFilePath!!, appPath)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.tvSaveToGallery.setOnClickListener {
            requestSDCard()
        }
    }


    @SuppressLint("CheckResult")
    fun requestSDCard() {
        val rxPermissions = RxPermissions(this) // where this is an Activity instance

        // If the permission is already granted, the explanation dialog and request are skipped and
        // the flow goes straight to fetching the image.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XPopup.Builder(this)
                .asConfirm(
                    "提示", "您需要授予媒体资源读写权限来保存图片，在替换头像、意见反馈、评价商品、保存图片到相册、凯格尔训练保存视频等场景中使用",
                    {
                        // requestEach emits one result for the single permission. That result
                        // leads to one of three branches: granted, denied but askable again, or
                        // denied permanently.
                        rxPermissions
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { permission ->
                                if (permission.granted) {
                                    // `permission.name` is granted.
                                    LogUtil.d("${permission.name} is granted.")
                                    showLoadingPopup("正在获取分享的图片")
                                    getMViewModel().getShareImg()
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                    LogUtil.d("${permission.name} is denied. More info should be provided.")
                                    // The permission can still be requested, so confirming calls
                                    // requestSDCard again. If it is still not granted, the
                                    // explanation dialog appears once more.
                                    showPopup(
                                        content = "请授予SDCard权限以便您保存画报到相册",
                                        confirm = {
                                            requestSDCard()
                                        },
                                        cancel = {
                                            finish()
                                        }
                                    )
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                    LogUtil.d("${permission.name} is denied.")
                                    // The system will no longer prompt, so the only path forward
                                    // is the app's settings page. Cancelling closes the screen.
                                    showPopup(
                                        content = "请授予SDCard权限以便您保存画报到相册",
                                        confirm = {
                                            AppUtil.startAppDetailSettingIntent(this)
                                        },
                                        cancel = {
                                            finish()
                                        }
                                    )
                                }
                            }
                    }).show()
        } else {
            showLoadingPopup("正在获取分享的图片")
            getMViewModel().getShareImg()
        }
    }


}

/*
 * Drives a hardware firmware upgrade. It fetches update info from the server and places the
 * package file in the app's inner "upgrade" cache directory. It then checks any existing copy
 * against the server's SHA-256 and downloads the package if that check fails.
 * isDownloadHardwarePackage must run before downloadHardwarePackage, because it sets
 * mHardwareInstallFile and mExpectedSha256, which downloadFile and isExpectedSha256 read. Results
 * reach the UI through LiveData: the update info, a rising integer percent, whether a valid
 * package already exists, and the download outcome.
 */
package com.ralterix.hardware

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.bean.BaseHttpResult
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseViewModel
import com.common.util.FileUtil
import com.net.base.BaseRetrofit
import com.ralterix.bean.UpdateBean
import com.ralterix.hardware.ymodel.YModem
import com.ralterix.reposity.UpgradeRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection

class HardwareUpgradeVM : BaseViewModel() {


    //获取更新信息
    private val _updateInfoLiveData = MutableLiveData<UpdateBean>()
    var updateInfoLiveData: LiveData<UpdateBean> = _updateInfoLiveData

    //下载进度
    private val _downloadProgressLiveData = MutableLiveData<Int>()
    var downloadProgressLiveData: LiveData<Int> = _downloadProgressLiveData

    //固件安装包下载结果
    private val _downloadFileLiveData = MutableLiveData<Boolean>()
    val downloadFileLiveData: LiveData<Boolean> = _downloadFileLiveData

    //是否有固件的更新包下载
    private val _isDownloadFileLiveData = MutableLiveData<Boolean>()
    val isDownloadFileLiveData: LiveData<Boolean> = _isDownloadFileLiveData

    //固件的更新包 存在App内部缓存目录下的file
    var mHardwareInstallFile: File? = null

    //固件更新包的SHA256
    private var mExpectedSha256: String? = null

    fun getHardwareUpgradeInfo(productCode: String, hardwareVersion: String, verCode: String) {
        // The query passes the type "Hardware" and a fixed "1" along with the caller's codes.
        // observeOn moves the callback to the main thread, which LiveData's setValue requires.
        val upgradeInfo = UpgradeRetrofitUtils.httpService
            .getVersion("Hardware", productCode, hardwareVersion, "1", verCode)
        upgradeInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UpdateBean>() {
                override fun onSuccess(result: BaseHttpResult<UpdateBean>) {
                    // If the data payload is null, both the LiveData and the cache are left
                    // untouched.
                    result.data?.let {
                        _updateInfoLiveData.setValue(it)
                        // Caches the bean under the key HARDWARE_UPGRADE_BEAN.
                        MMKVUtil.put("HARDWARE_UPGRADE_BEAN", it)
                    }
                }

            })
    }

    /**
     * 校验下载包是否存在并且有效
     */
    fun isDownloadHardwarePackage(activity: Activity, updateBean: UpdateBean) {
        if (updateBean.downUrl.isNullOrEmpty()) {
            LogUtil.d("-------------未上传要下载的硬件升级包")
            _isDownloadFileLiveData.setValue(false)
            return
        }
        val appFilePath = activity?.let {
            File(
                FileUtil.getAppInnerCacheDir(
                    it,
                    "upgrade"
                ).absolutePath
            )
        }
        // The file name is the URL text after its last '/', so ".../fw/a.bin" gives "a.bin". With
        // no '/', lastIndexOf returns -1 and substring(0) keeps the whole trimmed URL.
        val indexOf =
            updateBean.downUrl?.lastIndexOf("/")
        val fileName =
            indexOf?.let {
                updateBean.downUrl?.trim()?.substring(
                    it + 1
                )
            }
        mHardwareInstallFile = appFilePath?.let { File(it, fileName) }
        mExpectedSha256 = updateBean.sha256

        //校验本地是否已下载
        try {
            val startTime = System.currentTimeMillis()
            val fileSHA256: String? = FileUtil.getFileSHA256(mHardwareInstallFile!!)
            val duration = System.currentTimeMillis() - startTime
            LogUtil.d("-------------------fileSHA256=$fileSHA256,duration=$duration" + "毫秒")

            // A null or empty local hash never counts as a ready package, even when the server's
            // hash is also empty.
            if (!fileSHA256.isNullOrEmpty() && fileSHA256 == updateBean.sha256) {
                _isDownloadFileLiveData.postValue(true)
                LogUtil.d("-------------固件安装包已经给您准备好了")
            } else {
                LogUtil.d("-------------固件安装包没有下载")
                _isDownloadFileLiveData.postValue(false)
            }
        } catch (e: IOException) {
            // An IOException while hashing is treated the same as no package being present.
            e.printStackTrace()
            _isDownloadFileLiveData.postValue(false)
        }

    }

    /*下载固件升级包*/
    fun downloadHardwarePackage(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // downloadFile returns "ok" only for a hash-verified file. A null result or any
                // thrown exception ends as false.
                val result = downloadFile(url)
                if (!result.isNullOrEmpty()) {
                    LogUtil.d("-------_downloadFileLiveData  下载成功-------------")
                    _downloadFileLiveData.postValue(true)
                } else {
                    LogUtil.d("-------_downloadFileLiveData  下载失败-------------")
                    _downloadFileLiveData.postValue(false)
                }
            } catch (e: Exception) {
                LogUtil.d("-------_downloadFileLiveData  下载出现异常-------------")
                _downloadFileLiveData.postValue(false)
            }
        }
    }

    /**
     * Kept so that onCleared can close the response of a download that is still running.
     */
    private var mResponse: Response? = null

    /**
     * 下载文件
     */
    @Throws(IOException::class)
    private suspend fun downloadFile(url: String): String? {
        val client = BaseRetrofit.getInstance().getOkHttpClient()
        val request: Request = Request.Builder().url(url).build()
        val saveFile = mHardwareInstallFile as File
        val response = client.newCall(request).execute()
        mResponse = response
        if (mResponse == null) {
            return null
        }
        // A non-200 status returns null before the saved file is opened or changed.
        if (HttpURLConnection.HTTP_OK != response.code) {
            return null
        }
        val body: ResponseBody? = response.body
        if (body != null) {
            // Skips the transfer when the saved file already matches the body's length and the
            // expected hash. For example, a 2,048,000-byte body and an equal-length, correctly
            // hashed file return "ok" at once.
            if (body.contentLength() == saveFile.length() && isExpectedSha256(saveFile)) {
                return "ok"
            }
        }

        // A 614400-byte (600 KiB) read buffer.
        val buf = ByteArray(614400)
        val allLength = response.body!!.contentLength()
        try {
            val bis = BufferedInputStream(response.body!!.byteStream())
            val bos = BufferedOutputStream(FileOutputStream(saveFile))
            var total: Long = 0
            var downloadProgress = 0
            var len = bis.read(buf)
            while (len != -1) {
                bos.write(buf, 0, len)
                total += len
                // Integer percent of the advertised length, e.g. 307200 of 1228800 bytes gives 25.
                // Only increases are posted, so the UI gets at most about a hundred updates.
                val progress = (total * 1.0f / allLength * 100).toInt()
                if (progress > downloadProgress) {
                    // Switches to Main because setValue must run on the main thread, while the
                    // loop runs on IO.
                    withContext(Dispatchers.Main) {
                        _downloadProgressLiveData.setValue(progress)
                    }
                    downloadProgress = progress
                }
                bos.flush()
                len = bis.read(buf)
            }
            bos.flush()
            // Success depends on the hash of the written file, not on the number of bytes copied.
            return if (isExpectedSha256(saveFile)) "ok" else null
        } catch (e: Exception) {
            // Read or write errors return null, which downloadHardwarePackage reports as failure.
            return null
        }
    }

    private fun isExpectedSha256(file: File): Boolean {
        val expected = mExpectedSha256
        // With no expected hash, every file is rejected, so both the early "ok" shortcut and the
        // final check fail.
        if (expected.isNullOrEmpty()) {
            return false
        }
        return try {
            FileUtil.getFileSHA256(file) == expected
        } catch (e: IOException) {
            false
        }
    }

    private var yModem: YModem? = null

    override fun onCleared() {
        super.onCleared()
        // Closes the stored response, if any, and stops yModem if one has been set.
        mResponse?.close()
        mResponse = null
        yModem?.stop()
    }

}

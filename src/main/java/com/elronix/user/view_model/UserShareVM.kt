/*
 * Fetches two QR-code image paths over Retrofit/RxJava and downloads a file with OkHttp,
 * publishing each result through its own LiveData. The two fetches post on the main thread; the
 * download blocks inside an IO coroutine and posts with postValue. An empty string on the
 * share-image and download streams signals failure, while the QR-code fetch shows a toast instead.
 * The last OkHttp response is kept in mResponse so onCleared can close it.
 */
package com.elronix.user.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.bean.BaseHttpResult
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.base.viewmodel.BaseViewModel
import com.net.base.BaseRetrofit
import com.elronix.user.util.UserRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class UserShareVM : BaseViewModel() {
    /**
     * Overwritten by each downloadFileReal call, so onCleared closes only the most recent
     * response.
     */
    var mResponse: Response? = null
    private val _qrCodeLiveData = MutableLiveData<String>()
    val qrCodeLiveData: LiveData<String> = _qrCodeLiveData
    private val _shareImgLiveData = MutableLiveData<String>()
    val shareImgLiveData: LiveData<String> = _shareImgLiveData
    private val _downloadLiveData = MutableLiveData<String>()
    val downloadLiveData: LiveData<String> = _downloadLiveData

    /**
     * Updates qrCodeLiveData only when data is a Map; a missing key still posts the text "null",
     * because toString on a null value returns that.
     */
    fun getShowAppShareQRCode() {
        UserRetrofitUtils.getHttpService().getShowAppShareImg()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Any?>() {
                public override fun onSuccess(result: BaseHttpResult<Any?>) {
                    if (result.data != null) {
                        val findData = result.data
                        if (findData is Map<*, *>) {
                            _qrCodeLiveData.value = findData["erweimadownpath"].toString()
                        } else {
                            ToastUtils.showShort("获取二维码失败")
                        }
                    } else {
                        ToastUtils.showShort("获取二维码失败")
                    }
                }
            })
    }

    //  获取分享二维码
    fun getShareImg() {
        // Unlike getShowAppShareQRCode, failure here posts an empty string rather than a toast, so
        // observers must treat "" as "no image".
        UserRetrofitUtils.getHttpService().getDownLoadQRCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Any?>() {
                public override fun onSuccess(result: BaseHttpResult<Any?>) {
                    if (result.data != null) {
                        val findData = result.data
                        if (findData is Map<*, *>) {
                            _shareImgLiveData.value = findData["erweimapath"].toString()
                        } else {
                            _shareImgLiveData.value = ""
                        }
                    } else {
                        _shareImgLiveData.value = ""
                    }
                }
            })
    }

    /**
     * Runs the blocking download on Dispatchers.IO, so results go out through postValue. A null or
     * empty path, or any thrown exception (including a bad URL), reaches observers as "".
     */
    fun downloadFile(filePath: String, appDir: File) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                var realUrl: String? = ""
                try {
                    realUrl = downloadFileReal(filePath, appDir)
                    if (realUrl.isNullOrEmpty()) {
                        _downloadLiveData.postValue("")
                        return@withContext
                    }
                    LogUtil.d("-------downloadLiveData  postValue-------------")
                    _downloadLiveData.postValue(realUrl)
                } catch (e: Exception) {
                    LogUtil.d("-------downloadLiveData  Exception-------------")
                    _downloadLiveData.postValue("")
                }
            }
        }
    }

    private fun downloadFileReal(url: String, appDir: File): String? {
        val okHttpClient = BaseRetrofit.getInstance().okHttpClient
        val request: Request = Request.Builder()
            .url(url)
            .build()
        val fileName = url.substring(url.lastIndexOf("/"))
        var body: ResponseBody?
        var progress: Int
        val appFile = File(appDir, fileName)
        // A synchronous execute that blocks the calling thread, which is why it must run off the
        // main thread.
        mResponse = okHttpClient.newCall(request).execute()
        if (mResponse == null) return null
        if (200 == mResponse!!.code && null != mResponse!!.body!!) {
            body = mResponse!!.body
            // A local file of the same size is treated as already downloaded
            if (body!!.contentLength() == appFile.length()) return appFile.absolutePath

            // Reads in 600 KB chunks.
            val size = 600 * 1024
            var sum: Long = 0
            var lastProgress = 0
            val buffer = ByteArray(size)
            val totalLength = body!!.contentLength()
            var len: Int
            try {
                val inputStream = BufferedInputStream(
                    mResponse!!.body!!.byteStream()
                )
                val fos = FileOutputStream(appFile)
                val bufferedOutputStream = BufferedOutputStream(fos)
                // Both use blocks close their streams even when read or write throws.
                inputStream.use { bufferedOutputStream.use {
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    bufferedOutputStream.write(buffer, 0, len)
                    sum += len.toLong()
                    // Percentage of bytes received so far, e.g. 300 of 1200 bytes gives 25.
                    progress = (1.0f * sum / totalLength * 100).toInt()
                    if (progress > lastProgress + 1) {
                        lastProgress = progress
                    }
                    bufferedOutputStream.flush()
                }
                bufferedOutputStream.flush()
                } }
            } catch (e: Exception) {
                // Returning null here makes downloadFile post "".
                return null
            }
            return appFile.absolutePath
        } else {
            return null
        }
    }

    /**
     * Closes the last download response when the ViewModel is destroyed, then drops the reference.
     */
    override fun onCleared() {
        super.onCleared()
        mResponse?.close()
        mResponse = null
    }
}

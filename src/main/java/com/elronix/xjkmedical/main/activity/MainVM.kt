/*
 * Loads the splash-screen data from the server and caches a downloaded splash picture on the
 * device. getSplashInfo runs the request on an IO thread and posts a non-null result into a
 * LiveData on the main thread. saveFile is then given a bean and its already decoded Bitmap. It
 * writes the image as a JPEG into an inner cache folder named "splash". Only after that write
 * succeeds does it store the bean, with its new local path, in MMKV under "SPLASH_INFO_BEAN".
 */
package com.elronix.xjkmedical.main.activity

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseViewModel
import com.common.bean.SplashBean
import com.common.util.FileUtil
import com.net.util.RequestBodyUtils
import com.elronix.xjkmedical.data.repository.AppRetrofitUtils
import com.ralterix.soft.UpgradeVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MainVM : UpgradeVM() {

    private val _splashLiveData = MutableLiveData<SplashBean>()

    var splashLiveData: LiveData<SplashBean> = _splashLiveData

    /**
     * Returns the same LiveData at once, before the request finishes. The value arrives later on
     * the main thread, and a response with null data leaves any earlier value in place.
     */
    fun getSplashInfo(): LiveData<SplashBean> {
        val body = RequestBodyUtils.getUnencryptedBody()
        AppRetrofitUtils.httpService.getSplashInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseViewModel.SimpleObserver<SplashBean>() {
                override fun onSuccess(result: BaseHttpResult<SplashBean>) {
                    if (result.data != null) {
                        _splashLiveData.value = result.data
                    }
                }
            })
        return splashLiveData
    }


    fun saveFile(activity: Activity, resource: Bitmap, splashBean: SplashBean){
        val outCacheDir: File? = FileUtil.getAppInnerCacheDir(activity, "splash")

        // picUrl must be set, or this throws before any file work starts.
        val picUrl = splashBean.picUrl!!
        var filePath = picUrl.trim (  )
        // the slash is looked up in the untrimmed url
        val indexSlash = picUrl.lastIndexOf("/")
        // Keeps the text after the last slash as the file name, so a picUrl of "img/ad/splash.jpg"
        // becomes "splash.jpg". With no slash, the index is -1 and the whole string is kept.
        filePath = filePath.substring(indexSlash+1, filePath.length)
        val mFile = File(outCacheDir, filePath)
        try {

            val fos = FileOutputStream(mFile)
            // Quality 100 is the highest JPEG setting, so the cached copy is re-encoded with the
            // least loss.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()

            // Reached only after the file is written, so on any write error MMKV keeps its
            // previous bean and the error is just printed.
            splashBean.downloadMyFileAddress = mFile.absolutePath
            MMKVUtil.put("SPLASH_INFO_BEAN", splashBean)

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/*
 * Holds LiveData streams that screens observe for the user profile, feedback, assessment questions
 * and upload types, and file uploads. Most methods turn a map into an unencrypted request body and
 * call the user HTTP service on an IO thread. Back on the main thread, each result goes into one
 * private MutableLiveData, which is exposed through a read-only field. Both fetching and updating
 * the profile feed the same user-info stream. File uploads instead run in viewModelScope, sending
 * files one by one over OkHttp and posting each returned address, with the last open response kept
 * in mResponse until the next upload or onCleared.
 */
package com.elronix.user.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.bean.BaseHttpResult
import com.base.bean.UserInfoBean
import com.base.bean.UserInfoBean.UserInfoDTO
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.net.base.BaseRetrofit
import com.net.util.RequestBodyUtil
import com.net.util.RequestBodyUtils
import com.elronix.user.bean.AssessmentQuestionBean
import com.elronix.user.bean.AssessmentUploadTypeBean
import com.elronix.user.util.UserRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONObject

class UserInfoVM : BaseViewModel() {

    /**
     * Receives one value per file: the address returned by the server, or an empty string when
     * that file failed.
     */
    private val _uploadImgLiveData = MutableLiveData<String>()
    val uploadImgLiveData: LiveData<String> = _uploadImgLiveData

    /** 上传文件进度 */
    private val _uploadProgressLiveData = MutableLiveData<Int>()
    /**
     * Holds the 1-based position of the file being sent, e.g. 2 while the second of three files is
     * in flight.
     */
    val uploadProgressLiveData: LiveData<Int> = _uploadProgressLiveData

    /**
     * Backs addFeedbackLiveData and holds the result's isSuccessFul flag from the feedback
     * request.
     */
    private val _addAppraiseLiveData = MutableLiveData<Boolean>()
    val addFeedbackLiveData: LiveData<Boolean> = _addAppraiseLiveData

    private val _updateUserInfoLiveData = MutableLiveData<UserInfoDTO>()
    /**
     * Fed by both getUserData and updateUserInfo, so observers see the latest profile from either
     * call.
     */
    var updateUserInfoLiveData: LiveData<UserInfoDTO> = _updateUserInfoLiveData

    private val _assessmentQuestionLiveData = MutableLiveData<List<AssessmentQuestionBean>>()
    val assessmentQuestionLiveData: LiveData<List<AssessmentQuestionBean>> =
        _assessmentQuestionLiveData

    private val _assessmentUplaodTypeLiveData = MutableLiveData<List<AssessmentUploadTypeBean>>()
    val assessmentUplaodTypeLiveData: LiveData<List<AssessmentUploadTypeBean>> =
        _assessmentUplaodTypeLiveData

    private val _assessmentUploadResultLiveData = MutableLiveData<Boolean>()
    val assessmentUploadResultLiveData: LiveData<Boolean> = _assessmentUploadResultLiveData


    /**
     * Fetches the current profile; a reply with null data leaves the previous value in place.
     */
    fun getUserData() {
        UserRetrofitUtils.getHttpService()
            .getUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UserInfoDTO>() {
                override fun onSuccess(result: BaseHttpResult<UserInfoDTO>) {
                    if (result.data != null) {
                        _updateUserInfoLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * Sends the given fields and publishes the userInfo part of the reply; the !! requires that
     * part to be present, or the callback throws instead of publishing.
     */
    fun updateUserInfo(map: HashMap<String, Any>) {
        UserRetrofitUtils.getHttpService()
            .updateUserInfo(RequestBodyUtils.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UserInfoBean>() {
                override fun onSuccess(result: BaseHttpResult<UserInfoBean>) {
                    _updateUserInfoLiveData.value = result.data.userInfo!!
                }

            })
    }

    /** 意见反馈*/
    fun addFeedback(map: HashMap<String, String>) {
        // Publishes the result's isSuccessFul flag, so observers can receive false as well as true
        // from this callback.
        UserRetrofitUtils.getHttpService()
            .addFeedback(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _addAppraiseLiveData.value = result.isSuccessFul
                }
            })
    }


    /**
     * Posts the assessment answers in the map and reports the outcome through
     * assessmentUploadResultLiveData.
     */
    fun uploadEssatimateInfoData(map: HashMap<String, Any>) {
        UserRetrofitUtils.getHttpService()
            .uploadAssessmentInfoData(
                RequestBodyUtil.getUnencryptedBody(map)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _assessmentUploadResultLiveData.value = result.isSuccessFul
                }
            })
    }


    fun getAssessmentQuestionList(type: Int) {
        // The type is sent as text, e.g. type 3 becomes a body built from a map holding "type" to
        // "3".
        val map = HashMap<String, String>().apply { this["type"] = type.toString() }
        UserRetrofitUtils.getHttpService()
            .getAssessmentQuestionList(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<AssessmentQuestionBean>>() {
                override fun onSuccess(result: BaseHttpResult<List<AssessmentQuestionBean>>) {
                    if (result.data != null) {
                        _assessmentQuestionLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * Loads the list of upload types; a null list is ignored, so observers keep the last one.
     */
    fun getAssessmentUplandTypeList() {
        UserRetrofitUtils.getHttpService()
            .getAssessmentUplaodTypeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<AssessmentUploadTypeBean>>() {
                override fun onSuccess(result: BaseHttpResult<List<AssessmentUploadTypeBean>>) {
                    if (result.data != null) {
                        _assessmentUplaodTypeLiveData.value = result.data
                    }
                }
            })
    }

    /**
     * 上传文件
     * */
    fun uploadFile(fileList: List<LocalMedia>) {
        // Starts on the main thread so the progress value can be set directly, then switches to IO
        // for each network call. Files are sent one after another, never in parallel, because each
        // withContext block finishes before the loop moves on.
        viewModelScope.launch(Dispatchers.Main) {
            for (index in fileList.indices) {
                val file = fileList[index]
                _uploadProgressLiveData.value = index + 1
                withContext(Dispatchers.IO) {
                    // Any exception, such as an unreadable file or a network error, becomes null,
                    // so one failure does not stop the remaining files.
                    val url = try {
                        // Prefers the compressed copy when one exists, falling back to the real
                        // path.
                        val path = file.compressPath ?: file.realPath
                        uploadFile(File(path))
                    } catch (e: Exception) {
                        null
                    }
                    // postValue is needed because this block runs on an IO thread; a failed file
                    // posts an empty string, so failures still produce a value.
                    if (url.isNullOrEmpty()) {
                        _uploadImgLiveData.postValue("")
                    } else {
                        _uploadImgLiveData.postValue(url)
                    }
                }
            }
        }
    }

    /** 上传文件 */
    var mResponse: Response? = null
    /**
     * Performs a blocking multipart POST of the file under the form field "file" to the upload
     * path appended to the stored base URL. It returns the reply's data field as text, or null for
     * a non-success status or an absent body, so it must run off the main thread.
     */
    private fun uploadFile(file: File): String? {
        val url = MMKVUtil.getString("BASE_URL") + "/app-api/infra/file/upload"
        val client = BaseRetrofit.getInstance().okHttpClient
        val body = file.asRequestBody("image/*".toMediaTypeOrNull())
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, body)
            .build()
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // Closes the previous response before replacing it, so only the latest one stays open.
        mResponse?.close()
        mResponse = client.newCall(request).execute()
        return if (mResponse?.isSuccessful!!) {
            val jsonStr = mResponse?.body?.source()?.readUtf8()
            // optString yields an empty string when data is absent, which the caller handles the
            // same way as a failure.
            if (jsonStr != null) JSONObject(jsonStr).optString("data") else null
        } else {
            null
        }
    }

    /**
     * Releases the last upload response when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        mResponse?.close()
        mResponse = null
    }

}

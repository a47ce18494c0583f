/*
 * Drives questionnaire screens. Three list requests feed the shared list observer from
 * BaseListViewModel, and one submit request reports its outcome through addQuestionnaireLiveData.
 * Every call runs on the io scheduler and delivers on the main thread.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.QuestionnaireCommitBean
import com.elronix.medical.reposity.HealthRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuestionnaireVM : BaseListViewModel() {
    private val _addQuestionnaireLiveData = MutableLiveData<Boolean>()
    val addQuestionnaireLiveData: LiveData<Boolean>
        get() = _addQuestionnaireLiveData

    /**
     * By default this fetches the first page at the default page size. The map from getCommonMap,
     * built from these two values, becomes the request body.
     */
    fun getQuestionnaireList(
        pageNum: Int = 1,
        pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE
    ) {
        val map: Map<String, Any> = getCommonMap(pageNum, pageSize)
        HealthRetrofitUtils.getHttpService().getQuestionnaireList(
            RequestBodyUtil.getUnencryptedBody(map)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * The body is built with no arguments, so this method adds no filter fields of its own.
     */
    fun getQuestionAnswerList() {
        HealthRetrofitUtils.getHttpService().getQuestionAnswerList(
            RequestBodyUtil.getUnencryptedBody()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * Requests the test items for one questionnaire, sending questionId in the body.
     */
    fun getQuestionnaireTestList(questionId: String) {
        val map = HashMap<String, String>()
        map["questionId"] = questionId
        HealthRetrofitUtils.getHttpService().getQuestionnaireTestList(
            RequestBodyUtil.getUnencryptedBody(map)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    /**
     * Wraps the answers under the key list, so the body is one object holding the array rather
     * than a bare array.
     */
    fun addQuestionnaireTest(list: List<QuestionnaireCommitBean>) {
        val map = HashMap<String, Any>()
        map["list"] = list
        HealthRetrofitUtils.getHttpService().addQuestionnaireTest(
            RequestBodyUtil.getUnencryptedBody(map)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // Publishes the response's success flag, not its data, so observers get true
                    // or false from isSuccessFul.
                    _addQuestionnaireLiveData.value = result.isSuccessFul()
                }
            })
    }
}

/*
 * Backs a training screen: it fetches plan details, template lists, body parts, execution ids and
 * assessment reports over Retrofit with RxJava, uploads stage, plan, device and record data, plays
 * guidance audio, runs countdowns and downloads files. Most requests run on the io scheduler and
 * deliver on the main thread, where the result is written into a private MutableLiveData exposed
 * read-only. Failures that are handled here go to the shared _viewState from BaseListViewModel.
 * The two list queries share mDataList and _dataListLiveData, so whichever response arrives last
 * is what observers see. One MediaPlayer and one OkHttp Response are held as fields and released
 * in onCleared.
 */
package com.elronix.medical.view_model

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.annotation.RawRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.common.bean.MineReportBean
import com.net.base.BaseRetrofit
import com.net.util.RequestBodyUtil.getUnencryptedBody
import com.elronix.medical.bean.ChooseBodyPartsBean
import com.elronix.medical.bean.ExecIdInfoBean
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TemplateStageNonMedicalBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.reposity.HealthRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TrainVM : BaseListViewModel() {
    /**
     * Written by both uploadStageData and uploadSiftStageData, so an observer cannot tell which of
     * the two uploads produced a value.
     */
    private val _stageLiveData = MutableLiveData<Boolean>()
    var stageLiveData: LiveData<Boolean> = _stageLiveData

    /**
     * Shared in the same way by uploadPlanData and uploadSiftPlanData.
     */
    private val _planLiveData = MutableLiveData<Boolean>()
    var planLiveData: LiveData<Boolean> = _planLiveData
    /**
     * Public flag; within this class it is only ever set to false, after each file whose download
     * call returns without throwing.
     */
    var isActivityDestroyed: Boolean = false

    private val _uploadTrainRecordLiveData = MutableLiveData<Boolean>()
    var uploadTrainRecordLiveData: LiveData<Boolean> = _uploadTrainRecordLiveData
    /**
     * Holds the response of the latest download so it can be closed later: the private
     * downloadFile closes and replaces it for each file, and onCleared closes the last one.
     */
    var mResponse: Response? = null
    private val _downloadLiveData = MutableLiveData<String>()
    /**
     * Receives one value per requested file: "ok" when the file was saved or already matched the
     * server size, and an empty string on any failure.
     */
    val downloadLiveData: LiveData<String> = _downloadLiveData
    private val _downloadProgressLiveData = MutableLiveData<Int>()
    /**
     * Holds the 1-based index of the file now being fetched, not a byte percentage.
     */
    val downloadProgressLiveData: LiveData<Int> = _downloadProgressLiveData

    private val _planDetailState = MutableLiveData<PlanDetailBean>()
    val planDetailState: LiveData<PlanDetailBean> = _planDetailState

    private val _reportInfoState = MutableLiveData<MineReportBean>()
    val reportInfoState: LiveData<MineReportBean> = _reportInfoState

    private val _uploadTherapyUseDeviceInfo = MutableLiveData<Boolean>()
    val uploadTherapyUseDeviceInfo: LiveData<Boolean> = _uploadTherapyUseDeviceInfo

    private val _lastExecuteIdInfo = MutableLiveData<ExecIdInfoBean>()
    val lastExecuteIdInfo: LiveData<ExecIdInfoBean> = _lastExecuteIdInfo


    /**
     * 获取方案详情
     */
    fun getPlanDetail(templateId: String) {
        HealthRetrofitUtils.httpService.getPlanDetailBean(templateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PlanDetailBean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<PlanDetailBean>) {
                    // A response without data leaves _planDetailState untouched, so observers keep
                    // the last plan they received.
                    result.data?.let {
                        _planDetailState.value = it
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * 上传使用中上的设备型号
     */
    fun uploadTherapyUseDeviceInfo(map: HashMap<String, String>) {
        HealthRetrofitUtils.httpService.addTherapyUseDeviceInfo(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // Observers get only the server's success flag; no data from the response is
                    // kept.
                    _uploadTherapyUseDeviceInfo.value = result.isSuccessFul
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * 获取最新执行id
     */
    fun getLastExecId(itemId: String) {
        HealthRetrofitUtils.httpService.getLastExecId(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ExecIdInfoBean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<ExecIdInfoBean>) {
                    // data is written even when null, so lastExecuteIdInfo observers must accept a
                    // null ExecIdInfoBean.
                    _lastExecuteIdInfo.value = result.data
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * 获取训练模板列表
     * @param categoryId 分类id
     */
    fun getTrainPlain(categoryId: String, deviceId: String?) {
        HealthRetrofitUtils.httpService.getTrainPlanBean(categoryId, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<TrainPlanBean>>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<List<TrainPlanBean>>) {
                    // Clearing before the null check means a response without data empties
                    // mDataList but leaves _dataListLiveData at its old value. chooseBodyPart
                    // writes the same list and LiveData, so the results of the two queries replace
                    // each other.
                    mDataList.clear()
                    result.data?.let {
                        mDataList.addAll(it)
                        _dataListLiveData.value = mDataList
                    }
                    // Set on every success because the whole list arrives in one response and
                    // there is no next page to load.
                    _noMoreDataLiveData.value = true
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * 倒计时协程实现
     * @param total  总的时间
     * @param onTick 每次tick 回调
     * @param onFinish 倒计时结束回调
     * @param intervalTime 时间间隔，默认1秒
     */
    fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: ((Int) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        intervalTime: Long = 1000,
    ): Job = com.base.util.countDownCoroutines(total, scope, onTick, onStart, onFinish, intervalTime)

    /**
     * 协程计时器，从 total 倒数到 0
     * @param total 时间
     * @param scope 协程作用域
     */
    fun countDown(
        total: Int,
        scope: CoroutineScope,
        onTick: ((Int) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): Job {
        // Emits total, total-1, down to 0, pausing 1000 ms after every value including the last:
        // total = 3 gives four ticks 3, 2, 1, 0 and about four seconds before onFinish. The loop
        // runs on Dispatchers.Default while onStart, onEach and onCompletion run in scope's
        // context. Cancelling the returned Job stops the ticks, and onCompletion still calls
        // onFinish on cancellation.
        return flow {
            for (i in total downTo 0) {
                emit(i) // 每秒钟发射一次最新的值
                delay(1000)
            }
        }.flowOn(Dispatchers.Default) // 指定在Default线程执行
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick?.invoke(it) }
            .launchIn(scope) // 启动并收集
    }

    /**
     * 选择部位
     * @param templateId 模板id
     */
    fun chooseBodyPart(templateId: String) {
        // The template id goes into a request body rather than the URL, and a successful response
        // replaces mDataList exactly as in getTrainPlain.
        val map = HashMap<String, Any>()
        map.put("templateId", templateId)
        HealthRetrofitUtils.httpService.getBodyPartsBean(getUnencryptedBody(map)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<ChooseBodyPartsBean>>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<List<ChooseBodyPartsBean>>) {
                    mDataList.clear()
                    result.data?.let {
                        mDataList.addAll(it)
                        _dataListLiveData.value = mDataList
                    }
                    _noMoreDataLiveData.value = true
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    fun uploadStageData(
        execId: String,//执行ID
        startTime: String,//开始时间
        endTime: String,//结束时间
        planDetailBean: PlanDetailBean,
        stageBean: TemplateStageNonMedicalBean,
        valueListLeft: String = "[]",
        valueListRight: String = "[]",
    ) {
        // The body mixes plan-level fields from planDetailBean (id as therapyNo, planId,
        // templateId, categoryName as type) with stage-level fields from stageBean. Null names and
        // feedback types are sent as empty strings, and valueListLeft and valueListRight default
        // to an empty JSON array.
        val map = HashMap<String, Any>()
        map.put("execId", execId)
        map.put("therapyNo", planDetailBean.id.toString())
        // therapyTime is stageBean.runTime divided by 1000, sent as text.
        map.put("therapyTime", (stageBean.runTime / 1000).toString())
        map.put("feedbackType", stageBean.feedbackType ?: "")
        map.put("startTime", startTime)  //开始时间
        map.put("endTime", endTime)  //结束时间

        map.put("stageName", stageBean.stageName ?: "")  //阶段名字（助记符）
        map.put("type", planDetailBean.categoryName ?: "")

        map.put("valueListLeft", valueListLeft)  //训练数据集合

        map.put("valueListRight", valueListRight)


        map.put("currentLeft", stageBean.leftElectronic.toString())

        map.put("currentRight", stageBean.rightElectronic.toString())
        map.put("stageId", stageBean.id.toString())
        map.put("planId", planDetailBean.planId.toString())
        map.put("templateId", planDetailBean.templateId.toString())  //模版ID

        HealthRetrofitUtils.httpService.uploadStageData(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _stageLiveData.value = result.isSuccessFul
                    // Once a stage is marked as uploaded it stays marked: a later unsuccessful
                    // upload of the same bean cannot reset isUploadSuccess to false. stageBean is
                    // changed in place, so the caller's object sees the new flag.
                    if (!stageBean.isUploadSuccess) {
                        stageBean.isUploadSuccess = result.isSuccessFul
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    fun uploadSiftStageData(
        execId: String,//执行ID
        startTime: String,//开始时间
        endTime: String,//结束时间
        planDetailBean: PlanDetailBean,
        stageBean: TemplateStageNonMedicalBean,
        valueListLeft: String = "[]",
        valueListRight: String = "[]",
        evaluationType: Int = 0,
    ) {
        // Builds the same body as uploadStageData without templateId and sends it to the
        // uploadSiftStageData endpoint. Success handling on _stageLiveData and isUploadSuccess is
        // the same.
        val map = HashMap<String, Any>()
        map.put("execId", execId)
        map.put("therapyNo", planDetailBean.id.toString())
        map.put("therapyTime", (stageBean.runTime / 1000).toString())
        map.put("feedbackType", stageBean.feedbackType ?: "")
        map.put("startTime", startTime)  //开始时间
        map.put("endTime", endTime)  //结束时间

        map.put("stageName", stageBean.stageName ?: "")  //阶段名字（助记符）
        map.put("type", planDetailBean.categoryName ?: "")

        map.put("valueListLeft", valueListLeft)  //训练数据集合

        map.put("valueListRight", valueListRight)


        map.put("currentLeft", stageBean.leftElectronic.toString())

        map.put("currentRight", stageBean.rightElectronic.toString())
        map.put("stageId", stageBean.id.toString())
        map.put("planId", planDetailBean.planId.toString())

        HealthRetrofitUtils.httpService.uploadSiftStageData(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Boolean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _stageLiveData.value = result.isSuccessFul
                    if (!stageBean.isUploadSuccess) {
                        stageBean.isUploadSuccess = result.isSuccessFul
                    }
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }


    fun uploadPlanData(
        execId: String,//执行ID
        startTime: String,//开始时间
        endTime: String,//结束时间
        planDetailBean: PlanDetailBean,
        duration: Long = 0L,//训练总时长 秒
        pelvicMax: String = "0",//骨盆底电量
        pelvicMin: String = "0",
        abdominalMax: String = "0",//腹部电量
        abdominalMin: String = "0",
    ) {

        // Unlike the stage uploads, therapyTime here is the duration argument kept as a Long, not
        // text. Two plan ids are sent: planDetailBean.planId as planId and planDetailBean.id as
        // treatId.
        val map = HashMap<String, Any>()
        map.put("execId", execId)  //执行ID
        map.put("therapyTime", duration)  //训练总时长

        map.put("pelvicMax", pelvicMax)
        map.put("pelvicMin", pelvicMin)
        map.put("abdominalMax", abdominalMax)
        map.put("abdominalMin", abdominalMin)
        map.put("planId", planDetailBean.planId.toString())
        map.put("startTime", startTime)  //开始时间
        map.put("endTime", endTime)  //结束时间
        map.put("treatId", planDetailBean.id.toString())

        HealthRetrofitUtils.httpService.uploadPlanData(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _planLiveData.value = result.isSuccessFul
                }
            })

    }


    fun uploadSiftPlanData(
        execId: String,//执行ID
        startTime: String,//开始时间
        endTime: String,//结束时间
        planDetailBean: PlanDetailBean,
        duration: Long = 0L,//训练总时长 秒
        pelvicMax: String = "0",//骨盆底电量
        pelvicMin: String = "0",
        abdominalMax: String = "0",//腹部电量
        abdominalMin: String = "0",
        evaluationType: Int = 0,
    ) {

        val map = HashMap<String, Any>()
        map.put("execId", execId)  //执行ID
        map.put("therapyTime", duration)  //训练总时长

        map.put("pelvicMax", pelvicMax)
        map.put("pelvicMin", pelvicMin)
        map.put("abdominalMax", abdominalMax)
        map.put("abdominalMin", abdominalMin)
        // type is added only for a positive evaluationType, so the default 0 sends no type field
        // at all; when present it is an Int, not text.
        if (evaluationType > 0) {
            map.put("type", evaluationType)
        }
        map.put("planId", planDetailBean.planId.toString())
        map.put("startTime", startTime)  //开始时间
        map.put("endTime", endTime)  //结束时间
        map.put("treatId", planDetailBean.id.toString())

        HealthRetrofitUtils.httpService.uploadSiftPlanData(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _planLiveData.value = result.isSuccessFul
                }
            })

    }

    /**
     * 根据执行id查询评估报告
     * @param execId 执行id
     */
    fun getReportInfo(execId: String) {
        HealthRetrofitUtils.httpService.getAssessmentReportInfo(execId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<MineReportBean>() {
                override fun onSuccess(result: BaseHttpResult<MineReportBean>) {
                    // result.data is written even when null, so reportInfoState observers can
                    // receive null.
                    _reportInfoState.value = result.data
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })

    }


    /**
     * 上传模板已执行时间
     */
    fun updateMedicalTherapyTempalate(id: Int, executeTime: Int) {

        val map = HashMap<String, Any>()
        // The execute time goes out under the key executedTime.
        map["id"] = id
        map["executedTime"] = executeTime

        HealthRetrofitUtils.httpService
            .updateMedicalTherapyTemplate(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // The outcome is only logged and nothing reaches observers; onFailure runs the
                    // base handling before logging.
                    Log.i("medicaluploadExecuteTime", "onSuccess: ")
                }


                override fun onFailure(errMsg: String, viewState: ViewState) {
                    super.onFailure(errMsg, viewState)
                    Log.i("medicaluploadExecuteTime", "onFailure: ")
                }

            })
    }

    /**
     * 保存训练记录
     */
    fun uploadTrainRecord(
        startTime: String,
        endTime: String,
        planDetailBean: PlanDetailBean,
        deviceId: String? = null
    ) {

        // deviceId is left out when null rather than sent empty. duration comes from
        // planDetailBean.therapyTime, not from the gap between startTime and endTime.
        val map = HashMap<String, String>()
        deviceId?.let {
            map["deviceId"] = it
        }
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["duration"] = planDetailBean.therapyTime.toString()
        map["templateId"] = planDetailBean.templateId.toString()

        HealthRetrofitUtils.httpService.uploadTrainRecord(getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _uploadTrainRecordLiveData.value = result.isSuccessFul

                }

            })

    }

    /**
     * 保存训练记录，不关注结果
     */
    companion object {
        /**
         * This version subscribes with empty callbacks and is not tied to any composite disposable,
         * so the request outlives the ViewModel. Its result and any error are ignored.
         */
        fun uploadTrainRecordNoDone(
            startTime: String,
            endTime: String,
            planDetailBean: PlanDetailBean,
            deviceId: String? = null
        ) {

            // Builds the same body as uploadTrainRecord, so both send identical fields for the
            // same arguments, but it needs no instance.
            val map = HashMap<String, String>()
            deviceId?.let {
                map["deviceId"] = it
            }
            map["startTime"] = startTime
            map["endTime"] = endTime
            map["duration"] = planDetailBean.therapyTime.toString()
            map["templateId"] = planDetailBean.templateId.toString()

            HealthRetrofitUtils.httpService.uploadTrainRecord(getUnencryptedBody(map))
                .subscribeOn(Schedulers.io()).subscribe({ }, { })
        }
    }

    /**
     * Stops and releases the player before dropping the reference, then closes any open download
     * response so its connection is given back.
     */
    override fun onCleared() {
        super.onCleared()
        mMediaPlayer?.stop()
        mMediaPlayer?.release()
        mMediaPlayer = null
        mResponse?.close()
        mResponse = null
    }

    /**
     * One player shared by playVoiceFromRaw, which creates it, startPlayerVoice, which reuses it,
     * stopPlayer and onCleared. startPlayerVoice does nothing until playVoiceFromRaw has made a
     * player, and MediaPlayer.create returns null on failure, which turns the later ?. calls into
     * no-ops.
     */
    private var mMediaPlayer: MediaPlayer? = null

    /**
     * 播放 raw 资源音频
     *
     * @param raw 资源 id
     */
    fun playVoiceFromRaw(@RawRes raw: Int, context: Context, onCompletion: (() -> Unit)? = null) {
        // The previous player is released before a new one is created, so only one is held at a
        // time. The completion listener is attached before start, so it also fires for short
        // clips.
        mMediaPlayer?.let {
            it.stop()
            it.release()
        }
        mMediaPlayer = MediaPlayer.create(context, raw)
        mMediaPlayer?.setOnCompletionListener {
            onCompletion?.invoke()
        }
        mMediaPlayer?.start()
    }


    fun stopPlayer() {
        // Stops without reset or release, so the same object stays in mMediaPlayer.
        // startPlayerVoice resets it before reuse, and playVoiceFromRaw replaces it.
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.stop()
        }
    }

    /**
     * 播放指定语音
     */
    fun startPlayerVoice(voiceList: List<TemplateStageNonMedicalBean.VoiceBean>, second: Int) {
        LogUtil.d("开始播放 声音文件  second = $second")
        // BASE_URL from MMKV is put in front of voice paths that do not start with http.
        val baseUrl =
            MMKVUtil.getString("BASE_URL")
        // second is halved and turned into milliseconds before the window check: second = 10 gives
        // 5000, so a voice matches only when its playTime lies strictly between 4800 and 5200.
        for (voice in voiceList) {
            // 只播放第一条播放时间落在当前时刻 ±200ms 内的语音
            if (voice.playTime > (second / 2f).times(1000).toLong() - 200
                && voice.playTime < (second / 2f).times(1000).toLong() + 200
            ) {
                mMediaPlayer?.let { mMediaPlayer ->
                    if (mMediaPlayer.isPlaying) {
                        mMediaPlayer.stop()
                    }
                    // reset returns the player to the idle state, so setDataSource can follow a
                    // clip from playVoiceFromRaw or from an earlier voice.
                    mMediaPlayer.reset()
                    LogUtil.d("-------------声音文件=${voice.appVoice}")
                    if (voice.appVoice?.startsWith("http") == true) {
                        mMediaPlayer.setDataSource(voice.appVoice)
                    } else {
                        // A relative path such as audio/a.mp3 becomes BASE_URL/audio/a.mp3.
                        mMediaPlayer.setDataSource("${baseUrl}/${voice.appVoice}")
                    }
                    // Loading happens asynchronously; the listener set right after starts playback
                    // once the source is ready.
                    mMediaPlayer.prepareAsync()
                    mMediaPlayer.setOnPreparedListener {
                        mMediaPlayer.start()
                    }
                }
                break
            }
        }
    }

    fun downloadFile(fileList: List<String>, appDir: File) {
        // Runs on the main dispatcher so the progress value can be set directly, while each
        // download runs on IO through withContext. Files are fetched one after another because
        // withContext suspends until each finishes: three URLs produce progress 1, 2, 3 and three
        // downloadLiveData values, in that order.
        viewModelScope.launch(Dispatchers.Main) {
            fileList.forEachIndexed { index, s ->
                _downloadProgressLiveData.value = index + 1
                withContext(Dispatchers.IO) {
                    try {
                        val filePath = downloadFile(s, appDir)
                        isActivityDestroyed = false
                        // The private downloadFile returns only "ok" or null, so observers see
                        // "ok" for each saved or already present file and an empty string
                        // otherwise.
                        if (filePath.isNullOrEmpty()) {
                            _downloadLiveData.postValue("")
                        } else {
                            LogUtil.d("-------downloadLiveData  postValue-------------")
                            _downloadLiveData.postValue(filePath)
                        }
                    } catch (e: Exception) {
                        // Any exception from the request or the file handling ends here and also
                        // posts an empty string, for example when a URL with no slash makes
                        // substring throw.
                        LogUtil.d("-------downloadLiveData  Exception-------------")
                        _downloadLiveData.postValue("")
                    }
                }
            }
        }
    }


    private fun downloadFile(url: String, appDir: File): String? {
        // execute is a blocking call, so this must run off the main thread, which the caller's
        // withContext(Dispatchers.IO) provides.
        val okHttpClient: OkHttpClient = BaseRetrofit.getInstance().okHttpClient
        val request = Request.Builder().url(url).build()
        // The name keeps its leading slash: for a URL ending in /media/b.mp3 it is /b.mp3, which
        // File resolves as a child of appDir. A URL with no slash makes lastIndexOf return -1, and
        // substring then throws.
        val fileName = url.substring(url.lastIndexOf("/"))
        val file = File(appDir, fileName)
        // The response is kept in mResponse so that onCleared can close it. The previous
        // response is closed before each new call, and onCleared closes the last one.
        mResponse?.close()
        mResponse = okHttpClient.newCall(request).execute()
        if (mResponse != null) {
            // Any status other than 200 falls through to null.
            if (HttpURLConnection.HTTP_OK == mResponse?.code) {
                // 本地文件大小与服务端一致时视为已下载
                if (mResponse?.body!!.contentLength() == file.length()) {
                    // When the sizes already match, nothing is read and the file on disk is left
                    // as it is.
                    return "ok"
                }
                // The buffer is 600 KiB, 614,400 bytes; each read may fill only part of it, and
                // only the len bytes actually read are written.
                val byteArray = ByteArray(1024 * 600)
                val contentLength = mResponse?.body!!.contentLength()
                var total: Long = 0
                var len: Int
                var progress: Int
                var lastProgress = 0
                try {
                    val bis = BufferedInputStream(mResponse?.body!!.byteStream())
                    val fos = FileOutputStream(file)
                    val bos = BufferedOutputStream(fos)
                    // use closes both streams even when a read or write throws. Any such exception
                    // returns null, while the response itself stays open until the next call or
                    // onCleared closes it.
                    bis.use { bos.use {
                    while (bis.read(byteArray).also { len = it } != -1) {
                        bos.write(byteArray, 0, len)
                        total += len
                        progress = (total * 1.0f / contentLength * 100).toInt()
                        if (progress > lastProgress) {
                            lastProgress = progress
                        }
                        bos.flush()
                    }
                    bos.flush()
                    } }
                    return "ok"
                } catch (e: Exception) {
                    return null
                }
            }
        }
        return null
    }
}

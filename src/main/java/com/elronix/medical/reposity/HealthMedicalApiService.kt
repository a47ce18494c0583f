/*
 * Declares the HTTP endpoints for patients, hospitals, training plans and records, appointments,
 * questionnaires, service packages and app versions as a Retrofit interface, which
 * HealthRetrofitUtils turns into an implementation with create(). Every method returns an RxJava
 * Observable of BaseHttpResult, the shared wrapper around the typed payload, so callers choose
 * threads and handle errors when they subscribe. GET methods pass their arguments as URL query
 * parameters. Every POST method instead takes a prebuilt okhttp RequestBody, leaving its fields
 * and encoding to the caller, as HealthRetrofitUtils does with RequestBodyUtil.
 */
package com.elronix.medical.reposity

import com.base.bean.BaseHttpResult
import com.common.bean.MineReportBean
import com.elronix.medical.bean.ActivationPackageBean
import com.elronix.medical.bean.BleDeviceEnableBean
import com.elronix.medical.bean.ChooseBodyPartsBean
import com.elronix.medical.bean.ExceptionWriteBean
import com.elronix.medical.bean.ExecIdInfoBean
import com.elronix.medical.bean.HospitalBean
import com.elronix.medical.bean.MedicalImgBean
import com.elronix.medical.bean.OneKeySubscribeBean
import com.elronix.medical.bean.OneKeySubscribeHouseBean
import com.elronix.medical.bean.PatientBean
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.QuestionAnswerBean
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.bean.QuestionnaireTestBean
import com.elronix.medical.bean.SelfAppraiseBean
import com.elronix.medical.bean.ServicePackageBean
import com.elronix.medical.bean.ServicePackageOrderBean
import com.elronix.medical.bean.SubscribeRecordBean
import com.elronix.medical.bean.SubscribeServicePackageBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.bean.TrainRecordBean
import com.elronix.medical.bean.TrainRecordDetailBean
import com.elronix.medical.bean.UpdateBean
import com.elronix.medical.bean.saas.SaasPatientModifyInfoBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HealthMedicalApiService {
    /**
     * 获取就诊人信息
     * @return PatientBean
     */
    @GET("/app-api/medical/patients/getInfo")
    fun getPatientBean(): Observable<BaseHttpResult<PatientBean>>

    /**
     * 医院信息
     * @return HospitalBean
     */
    @GET("/app-api/medical/hospital/findInfo")
    fun getHospitalBean(@Query("hospitalId") hospitalId: String): Observable<BaseHttpResult<HospitalBean>>

    /**
     * 医院列表
     * @return List<HospitalBean>
     */
    @GET("/app-api/medical/hospital/findList")
    fun getHospitalList(): Observable<BaseHttpResult<List<HospitalBean>>>

    /**
     * 按分类和设备获取训练方案列表
     * @return TrainPlanBean
     */
    @GET("/app-api/app/nonMedical/getClassificationNonMedicalList")
    fun getTrainPlanBean(
        @Query("categoryId") categoryId: String,
        @Query("deviceId") deviceId: String?
    ): Observable<BaseHttpResult<List<TrainPlanBean>>>

    /**
     * 按模板获取方案详情
     * @return PlanDetailBean
     */
    @GET("/app-api/app/nonMedical/findTemplateSequenceStageNonMedicalList")
    fun getPlanDetailBean(@Query("templateId") templateId: String): Observable<BaseHttpResult<PlanDetailBean>>

    /**
     * 按模板和项目获取医用方案详情
     */
    @POST("/app-api/medical/therapyTemplate/findList")
    fun getMedicalPlanDetailBean(@Body body: RequestBody): Observable<BaseHttpResult<List<PlanDetailBean>>>

    /**
     * 上传治疗效果返回的数据
     */
    @POST("/app-api/medical/therapyResult/save")
    fun uploadStageData(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 上传治疗效果返回的数据
     */
    @POST("/app-api/app/therapyResult/save")
    fun uploadSiftStageData(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>


    /**
     * 上传方案单次使用总时长
     */
    @POST("/app-api/medical/therapyResultHistory/save")
    fun uploadPlanData(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 上传方案单次使用总时长
     */
    @POST("/app-api/app/therapyResultHistory/save")
    fun uploadSiftPlanData(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 上传训练记录
     */
    @POST("/app-api/training/save")
    fun uploadTrainRecord(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>


    /**
     * 获取训练记录列表
     */
    @GET("/app-api/training/getCount")
    fun getTrainRecordList(@Query("pageNum") pageNum: Int): Observable<BaseHttpResult<List<TrainRecordBean>>>

    /**
     * 根据报告Id获取评估量表结果
     */
    @GET("/app-api/app/therapyResultHistory/findInfo")
    fun getAssessmentReportInfo(@Query("execId") execId: String): Observable<BaseHttpResult<MineReportBean>>

    /**
     * 根据日期获取训练记录
     */
    @POST("/app-api/training/getDayList")
    fun getTrainDetailList(@Body body: RequestBody): Observable<BaseHttpResult<List<TrainRecordDetailBean>>>

    /**
     * 根据月份获取训练记录
     */
    @POST("/app-api/training/getCalendarList")
    fun getTrainCalendarList(@Body body: RequestBody): Observable<BaseHttpResult<List<String>>>

    /**
     * 获取设备授权信息
     */
    @POST("/app-api/deviceInfo/getLicense")
    fun getDeviceIsEnable(@Body body: RequestBody): Observable<BaseHttpResult<BleDeviceEnableBean?>>

    /**
     * 获取治疗部位列表
     */
    @POST("/app-api/nonMedical/diagramInfo/getDiagramListByTid")
    fun getBodyPartsBean(@Body body: RequestBody): Observable<BaseHttpResult<List<ChooseBodyPartsBean>>>

    /**
     * 根据模板获取方案图片
     */
    @POST("/app-api/diagramInfo/getByTmpId")
    fun getMedicalPlanImg(@Body body: RequestBody): Observable<BaseHttpResult<MedicalImgBean>>

    /**
     * 预约患者信息
     */
    @POST("/app-api/medical/appointHistory/save")
    fun addOneKeySubscribeHouse(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 取消预约患者信息
     */
    @POST("/app-api/medical/appointHistory/cancel")
    fun cancelSubscribe(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 获取预约排班
     */
    @GET("/app-api/medical/appoint/getSchedule")
    fun getOneKeySubscribeSchedule(): Observable<BaseHttpResult<List<OneKeySubscribeBean>>>

    /**
     * 获取可预约房间列表
     */
    @GET("/app-api/medical/room/findRoomList")
    fun getOneKeySubscribeHouse(
        @Query("appointTime") appointTime: String,
        @Query("time") time: String
    ): Observable<BaseHttpResult<List<OneKeySubscribeHouseBean>>>

    /**
     * 获取预约记录
     */
    @GET("/app-api/medical/appointHistory/getList")
    fun getSubscribeRecord(): Observable<BaseHttpResult<List<SubscribeRecordBean>>>

    /**
     * Shares its path with getSelfAppraiseList but uses POST with a caller-built body instead of a
     * questionId query, so the two requests differ only in HTTP method and in where the parameters
     * travel.
     */
    @POST("/app-api/questionContent/list")
    fun getQuestionnaireTestList(@Body body: RequestBody): Observable<BaseHttpResult<List<QuestionnaireTestBean>>>

    /**
     * Submits many answers in one request body; the payload is a single Boolean, so it reports one
     * outcome for the whole batch rather than one per answer.
     */
    @POST("/app-api/questionanswer/addBatch")
    fun addQuestionnaireTest(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * This is the GET twin of getQuestionnaireTestList: questionId is URL-encoded into the query
     * string, e.g. questionId=7 gives /app-api/questionContent/list?questionId=7. The payload is
     * read as SelfAppraiseBean items instead of QuestionnaireTestBean.
     */
    @GET("/app-api/questionContent/list")
    fun getSelfAppraiseList(@Query("questionId") questionId: String): Observable<BaseHttpResult<List<SelfAppraiseBean>>>

    /**
     * Posts the user's self-test flag update with caller-defined body fields; only a Boolean comes
     * back, so no updated user data is returned.
     */
    @POST("/app-api/regUser/updateUserIsSelfTest")
    fun updateSelfAppraise(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * Unlike the save calls here that return Boolean, this one returns a String payload, so
     * callers must treat the result as text.
     */
    @POST("/app-api/exceptionInfo/add")
    fun addExceptionWrite(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    /**
     * 获取异常指标分类
     */
    @GET("/app-api/exceptionName/findList")
    fun getExceptionWriteList(@Query("type") type: Int): Observable<BaseHttpResult<List<ExceptionWriteBean>>>

    /**
     * Takes no arguments, so nothing in this request's URL or body selects which orders are
     * listed.
     */
    @GET("/app-api/medical/serverOrder/getList")
    fun getServicePackageOrderList(): Observable<BaseHttpResult<List<ServicePackageOrderBean>>>

    /**
     * Has the same parameterless form as getServicePackageOrderList, but reads the reply from a
     * separate path as SubscribeServicePackageBean items.
     */
    @GET("/app-api/medical/serverOrder/needAppointment")
    fun getSubscribeServicePackage(): Observable<BaseHttpResult<List<SubscribeServicePackageBean>>>

    /**
     * Despite the list-like name, the payload is a single ServicePackageBean for the given
     * orderId, the same type that isHasPackageOrder returns.
     */
    @GET("/app-api/medical/serverOrder/getTreatList")
    fun getTreatList(@Query("orderId") orderId: String): Observable<BaseHttpResult<ServicePackageBean>>

    /**
     * Activation is a POST with a caller-built body, and its reply is parsed into an
     * ActivationPackageBean rather than a Boolean.
     */
    @POST("/app-api/medical/serverOrder/activeServer")
    fun activationServicePackage(@Body body: RequestBody): Observable<BaseHttpResult<ActivationPackageBean>>

    /**
     * Returns a ServicePackageBean rather than a Boolean, so the caller must work out whether an
     * order exists from the returned bean or the BaseHttpResult wrapper.
     */
    @POST("/app-api/medical/serverOrder/getInfo")
    fun isHasPackageOrder(@Body body: RequestBody): Observable<BaseHttpResult<ServicePackageBean>>

    /**
     * 更新治疗模板
     */
    @POST("/app-api/medical/therapyTemplate/update")
    fun updateMedicalTherapyTemplate(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 记录用户选择的平台
     */
    @POST("/app-api/questionRecord/add")
    fun recordSelectPlatform(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    /**
     * 修改患者信息
     */
    @POST("/app-api/medical/patients/updateInfo")
    fun savePatientBean(@Body body: RequestBody): Observable<BaseHttpResult<SaasPatientModifyInfoBean>>

    /**
     * 新增患者信息
     */
    @POST("/app-api/medical/patients/add")
    fun addPatientBean(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 查看最后一次训练的执行id
     */
    @GET("/app-api/therapy/use/device/getInfo")
    fun getLastExecId(@Query("itemId") itemId: String): Observable<BaseHttpResult<ExecIdInfoBean>>

    /**
     * 保存治疗设备数据
     */
    @POST("/app-api/therapy/use/device/add")
    fun addTherapyUseDeviceInfo(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 获取配置信息 分页列表
     */
    @POST("/app-api/questionAssessment/list")
    fun getQuestionnaireList(@Body body: RequestBody): Observable<BaseHttpResult<List<QuestionnaireBean>>>

    /**
     * 配置信息 分页列表
     */
    @POST("/app-api/questionAssessment/questionAnswerlist")
    fun getQuestionAnswerList(@Body body: RequestBody): Observable<BaseHttpResult<List<QuestionAnswerBean>>>


    /**
     * 获取最新的app版本配置
     */
    @GET("/app-api/app/versionConfig/getLastVersionConfig")
    fun getVersion(
        @Query("platformCode") platformCode: String,
        @Query("productCode") productCode: String = "",
        @Query("hardwareVersion") hardwareVersion: String = "",
        @Query("apiVersion") apiVersion: String = "1",
        @Query("verCode") verCode: String,
    ): Observable<BaseHttpResult<UpdateBean>>
}

/*
 * Declares the Retrofit endpoints of the user module: SMS, one-key, WeChat and doctor login,
 * profile and phone updates, assessments, reports, feedback and device authorisation. Each method
 * returns an RxJava Observable of BaseHttpResult, so a request is sent only once something
 * subscribes. POST methods take a prebuilt RequestBody, whose encoding is left to the caller.
 * doctorLogin alone gives a full URL, which Retrofit uses in place of the base URL.
 */
package com.elronix.user.reposity

import com.base.bean.BaseHttpResult
import com.base.bean.UserInfoBean
import com.common.bean.MineReportBean
import com.elronix.user.bean.AssessmentQuestionBean
import com.elronix.user.bean.AssessmentUploadTypeBean
import com.elronix.user.bean.DoctorLoginResponse
import com.elronix.user.bean.LogoutBean
import com.elronix.user.bean.MineDoctorBean
import com.elronix.user.bean.WeChatBinderBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApiService {

    /**
     * A path beginning with a slash resolves from the host of the base URL and drops any path the
     * base URL has. The payload is typed Any?, so callers must check what it holds.
     */
    @GET("/app-api/app/share/image")
    fun getDownLoadQRCode(): Observable<BaseHttpResult<Any?>>

    /**
     * This call also returns an untyped, possibly null payload, but it requests the share qrcode
     * path.
     */
    @GET("/app-api/app/share/qrcode")
    fun getShowAppShareImg(): Observable<BaseHttpResult<Any?>>

    //获取验证码
    @POST("/app-api/member/app/sendAppUserLoginMsg")
    fun getPhoneVerifyCode(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * One-key, SMS and WeChat login and bindUser all answer with the same UserInfoBean type.
     */
    @POST("/app-api/member/oneKey/login")
    fun oneKeyLogin(@Body body: RequestBody): Observable<BaseHttpResult<UserInfoBean>>

    @POST("/app-api/member/sms/login")
    fun smsLogin(@Body body: RequestBody): Observable<BaseHttpResult<UserInfoBean>>

    @POST("/app-api/regUser/bindUser")
    fun bindUser(@Body body: RequestBody): Observable<BaseHttpResult<UserInfoBean>>

    @POST("/app-api/deviceInfo/sync")
    fun updateDeviceState(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    @POST("/app-api/app/wx/login")
    fun weChatLogin(@Body body: RequestBody): Observable<BaseHttpResult<UserInfoBean>>

    @POST("/app-api/feedback/add")
    fun addFeedback(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    //申请试用权限
    @GET("/app-api/wechatUserAuthory/applyTry")
    fun applyTryAuthor(@Query("userPhone") userPhone: String): Observable<BaseHttpResult<String>>

    //获取评估问卷类型
    @GET("/app-api/refer/question/list")
    fun getAssessmentUplaodTypeList(): Observable<BaseHttpResult<List<AssessmentUploadTypeBean>>>

    //获取评估问卷数据
    @POST("/app-api/assessmentQuestion/findList")
    fun getAssessmentQuestionList(@Body body: RequestBody): Observable<BaseHttpResult<List<AssessmentQuestionBean>>>

    /**
     * The SMS for a mobile change is requested separately through sendUpdateMobileMsg.
     */
    @POST("/app-api/regUser/updateUserMobile")
    fun updateUserMobile(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    @POST("/app-api/regUser/update")
    fun updateUserInfo(@Body body: RequestBody): Observable<BaseHttpResult<UserInfoBean>>

    /**
     * Returns a WeChatBinderBean, whose openId may be null.
     */
    @POST("/app-api/regUser/updateBindAccount")
    fun updateWeChatBinder(@Body body: RequestBody): Observable<BaseHttpResult<WeChatBinderBean>>

    /**
     * Unlike the login calls, this answers with the nested UserInfoDTO rather than the whole
     * UserInfoBean.
     */
    @GET("/app-api/regUser/getUserInfo")
    fun getUserData(): Observable<BaseHttpResult<UserInfoBean.UserInfoDTO>>

    //用户登出
    @POST("/app-api/regUser/userLogOut")
    fun logout(@Body body: RequestBody): Observable<BaseHttpResult<Int>>

    /**
     * Each map entry becomes one query parameter; an empty map sends none.
     */
    @GET("/app-api/app/therapyResultHistory/getEvaluateList")
    fun getMineReportList(@QueryMap map: Map<String, String>): Observable<BaseHttpResult<List<MineReportBean>>>

    //判断用户是否注销登录
    @POST("/app-api/regUser/isUserLogOut")
    fun isLogout(@Body body: RequestBody): Observable<BaseHttpResult<LogoutBean>>

    /**
     * The hotline payload is typed Any, so the caller must check its runtime type.
     */
    @GET("/app-api/app/appConfig/findServiceMobile")
    fun getHotLine(): Observable<BaseHttpResult<Any>>

    @POST("/app-api/medical/record/save")
    fun uploadAssessmentInfoData(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    /**
     * Takes no parameters; the list comes back as MineDoctorBean items.
     */
    @GET("/app-api/myDoctor/getList")
    fun getMineDoctorList(): Observable<BaseHttpResult<List<MineDoctorBean>>>


    //发送修改手机号短信
    @POST("/app-api/regUser/sendUpdateMobileMsg")
    fun sendUpdateMobileMsg(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>


    //添加设备授权
    @POST("/app-api/pad/permission/add")
    fun addDeviceAuthorize(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>


    //检查设备授权
    @GET("/app-api/pad/permission/authorize")
    fun checkDeviceAuthorize(@Query("padDeviceId") padDeviceId: String): Observable<BaseHttpResult<Boolean>>


    //复制权限给家庭成员
    @POST("/app-api/wechatUserAuthory/copyFamilyAuthor")
    fun copyFamilyAuthor(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    //医生端登录
    @POST("https://saas-api.clinic.example/admin-api/doctor/auth/entry")
    fun doctorLogin(@Body body: RequestBody): Observable<BaseHttpResult<DoctorLoginResponse>>
}

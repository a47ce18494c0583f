/*
 * Declares the Retrofit endpoints of the course module. Each call returns an RxJava Observable of
 * BaseHttpResult that wraps the bean type, so the request runs only when a caller subscribes. POST
 * calls take a prebuilt RequestBody, so the caller chooses the JSON and its content type.
 * getHomeCourse and getCollegeHome call the same path but parse the reply as different types.
 */
package com.elronix.course.reposity

import com.base.bean.BaseHttpResult
import com.elronix.course.bean.CollegeHomeBean
import com.elronix.course.bean.CourseBean
import com.elronix.course.bean.VideoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CourseApiService {

    // 获取视频
    @POST("/app-api/pelvicCourseContents/findDataList")
    fun getVideoList(@Body body: RequestBody):Observable<BaseHttpResult<List<VideoBean>>>

    // 获取课程
    @POST("/app-api/pelvicCourse/app/findList")
    fun getCategoryCourse (@Body body: RequestBody):Observable<BaseHttpResult<CourseBean>>

    // 获取该病种-->课程详情
    @POST("/app-api/pelvicCourse/getInfoById")
    fun getCourseDetail(@Body body: RequestBody):Observable<BaseHttpResult<CourseBean.CourseItemBean>>

    // 首页，课程指南-->获取课程
    @GET("/app-api/college/homepage/list")
    fun getHomeCourse(): Observable<BaseHttpResult<CourseBean>>

    // 首页，盆底百科-->获取科普文章列表
    @GET("/app-api/college/homepage/getList")
    fun getCollegeArticleList(@Query("typeId") typeId:Int): Observable<BaseHttpResult<List<CollegeHomeBean.QualityArticle>>>

    // 首页，查询
    @GET("/app-api/college/homepage/list")
    fun getCollegeHome(): Observable<BaseHttpResult<CollegeHomeBean>>

    // 获取历史课程
    @POST("/app-api/studyhistory/findStudyHistoryPage")
    fun getLearnRecord(@Body body: RequestBody):Observable<BaseHttpResult<CourseBean>>

    // 添加历史课程
    @POST("/app-api/studyhistory/addOrUpdateData")
    fun saveLearnRecord(@Body body: RequestBody):Observable<BaseHttpResult<Boolean>>


}

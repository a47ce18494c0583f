/*
 * Declares the Retrofit endpoints this module calls. Each one returns an RxJava Observable of a
 * BaseHttpResult that wraps the payload, and the POST calls send a prebuilt RequestBody as the
 * request body.
 */
package com.elronix.xjkmedical.data.repository

import com.base.bean.BaseHttpResult
import com.common.bean.SplashBean
import com.elronix.xjkmedical.main.bean.ArticleBean
import com.elronix.xjkmedical.main.bean.HomeBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** 网络API */
interface ApiService {

  /** 是否已经自测评估 */
  @GET("/app-api/regUser/findUserIsSelfTest") fun findSelfAppraiseIsTest(): Observable<BaseHttpResult<Boolean>>

  /**
   * 获取知识内容
   */
  @POST("/app-api/healthArticle/getList") fun getArticleList(@Body body: RequestBody?): Observable<BaseHttpResult<List<ArticleBean>>>

  /**
   * 首页数据
   * @return 首页数据 Observable
   */
  @GET("/app-api/app/homepage/data") fun getHomeBean(): Observable<BaseHttpResult<HomeBean>>

  /**
   * Unlike getArticleList, this body parameter is non-null, so callers must always supply a
   * RequestBody.
   */
  @POST("/app-api/broadcast_pic/get_popup")
  fun getSplashInfo(@Body body: RequestBody): Observable<BaseHttpResult<SplashBean>>
}

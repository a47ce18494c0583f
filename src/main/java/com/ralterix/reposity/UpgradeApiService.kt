/*
 * Retrofit declarations for the version-config endpoint; both methods GET the same path with query
 * parameters and return an RxJava Observable of BaseHttpResult<UpdateBean>.
 */
package com.ralterix.reposity

import com.base.bean.BaseHttpResult
import com.ralterix.bean.UpdateBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * getVersion also sends productCode, hardwareVersion and verCode, while getAppVersion sends only
 * platformCode and apiVersion; in both apiVersion defaults to "1".
 */
interface UpgradeApiService {

    /**
     * 获取最新APP应用版本配置
     */
    @GET("/app-api/app/versionConfig/getLastVersionConfig")
    fun getVersion(@Query("platformCode")  platformCode:String,
                   @Query("productCode")  productCode:String="",
                   @Query("hardwareVersion")  hardwareVersion:String="",
                   @Query("apiVersion")  apiVersion:String="1",
                   @Query("verCode")  verCode:String
    ): Observable<BaseHttpResult<UpdateBean>>

    /**
     * 获取APP最新应用版本配置
     */
    @GET("/app-api/app/versionConfig/getLastVersionConfig")
    fun getAppVersion(@Query("platformCode")  platformCode:String,
        @Query("apiVersion") apiVersion:String="1"
    ): Observable<BaseHttpResult<UpdateBean>>

}

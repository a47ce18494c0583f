package com.common.reposity

import com.base.bean.BaseHttpResult
import com.common.bean.CollectionRecordsBean
import com.common.bean.DeviceBinderBean
import com.common.bean.ReceiptBean
import com.common.bean.SaasAddressInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Shared requests of the modules: shipping addresses, invoice titles, collections and bound devices.
 */
interface CommonApiService {

    /**
     * 收货地址列表
     */
    @GET("/app-api/member/address/list")
    fun getSaasAddressList(
        @Query("pageNo") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseHttpResult<List<SaasAddressInfoBean>>>

    /**
     * 新增收货地址
     */
    @POST("/app-api/member/address/create")
    fun addHarvestAddress(@Body body: RequestBody): Observable<BaseHttpResult<Int>>

    /**
     * 修改收货地址
     */
    @POST("/app-api/member/address/update")
    fun updateHarvestAddress(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    /**
     * 删除收货地址
     */
    @DELETE("/app-api/member/address/delete")
    fun deleteHarvestAddress(@Query("id") id: String): Observable<BaseHttpResult<String>>

    /**
     * 发票抬头列表
     */
    @GET("/app-api/member/invoice/list")
    fun getReceiptList(): Observable<BaseHttpResult<List<ReceiptBean>>>

    /**
     * 新增发票抬头
     */
    @POST("/app-api/member/invoice/create")
    fun addReceipt(@Body body: RequestBody): Observable<BaseHttpResult<Int>>

    /**
     * 修改发票抬头
     */
    @POST("/app-api/member/invoice/update")
    fun updateReceipt(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    /**
     * 删除发票抬头
     */
    @POST("/app-api/member/invoice/delete")
    fun deleteReceipt(@Body body: RequestBody): Observable<BaseHttpResult<String>>

    /**
     * 我的收藏
     */
    @GET("/app-api/collection/list")
    fun getCollectionList(@QueryMap map: Map<String, String>): Observable<BaseHttpResult<CollectionRecordsBean>>

    /**
     * 是否已收藏
     */
    @GET("/app-api/collection/isCollection")
    fun isCollection(
        @Query("entityId") entityId: String,
        @Query("entityType") entityType: String
    ): Observable<BaseHttpResult<Boolean>>

    /**
     * 收藏
     */
    @POST("/app-api/collection/add")
    fun addCollection(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 取消收藏
     */
    @POST("/app-api/collection/cancel")
    fun cancelCollection(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 已绑定的设备
     */
    @GET("/app-api/deviceInfo/list")
    fun getDeviceList(): Observable<BaseHttpResult<List<DeviceBinderBean>>>

    /**
     * 绑定设备
     */
    @POST("/app-api/deviceInfo/bind")
    fun binderDevice(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>

    /**
     * 解绑设备
     */
    @POST("/app-api/deviceInfo/unBind")
    fun deviceUnBinder(@Body body: RequestBody): Observable<BaseHttpResult<Boolean>>
}

/*
 * Declares the Retrofit endpoints the mall module calls for goods, categories, orders, payment,
 * comments and shipping addresses. Each method returns an RxJava Observable wrapping
 * BaseHttpResult, and Retrofit sends the request only when that Observable is subscribed, once per
 * subscription. POST methods take a RequestBody the caller has already serialized. GET, PUT and
 * DELETE methods pass their arguments as query parameters instead. Every path starts with a slash,
 * so Retrofit resolves it against the host of the base URL and drops any path segments that URL
 * carries.
 */
package com.elronix.shop.reposity

import com.base.bean.BaseHttpResult
import com.common.bean.SaasAddressInfoBean
import com.elronix.shop.bean.CreateOrderBean
import com.elronix.shop.bean.GoodsBean
import com.elronix.shop.bean.MallCategoryBean
import com.elronix.shop.bean.MallOrderBean
import com.elronix.shop.bean.OrderPayBean
import com.elronix.shop.bean.pay.SaasOrderPayBean
import com.elronix.shop.bean.saas.SaasCreateOrderBean
import com.elronix.shop.bean.saasorder.SaasOrderDetailBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Two responses are loosely typed: getOrderList yields Any and getShippingAddressList a Map of
 * String to Any?, so callers must convert these into beans themselves. getOrderList always sends
 * pageNo, pageSize and status together, so callers must supply all three. The trade/order calls
 * for detail, cancel, delete and confirm receipt take the order id as an Int query parameter named
 * id.
 */
interface GoodsApiService {


    /**
     * 获取组合产品列表
     */
    @POST("/app-api/goods/findGoodsListByType")
    fun getComboList(@Body param: RequestBody?): Observable<BaseHttpResult<List<GoodsBean>>>

    /**
     * 获取产品列表
     */
    @GET("/app-api/product/spu/findGoodsListByType")
    fun getGoodsList(@Query("categoryId") type: String): Observable<BaseHttpResult<List<GoodsBean>>>

    /**
     * 获取产品分类
     */
    @GET("/app-api/product/category/findList")
    fun getGoodsCategory(): Observable<BaseHttpResult<List<MallCategoryBean>>>

    /**
     * 获取订单列表
     */
    @GET("/app-api/trade/order/page")
    fun getOrderList(
        @Query("pageNo") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") state: String
    ): Observable<BaseHttpResult<Any>>

    /**
     * 获取服务订单详情
     */
    @POST("/app-api/medical/serverOrder/findInfo")
    fun getServiceOrderDetail(@Body params: RequestBody?): Observable<BaseHttpResult<MallOrderBean>>


    /**
     * 更新服务包订单
     */
    @POST("/app-api/medical/serverOrder/update")
    fun updateServicePackageOrder(@Body params: RequestBody?): Observable<BaseHttpResult<String>>


    /**
     * 获取微信支付信息
     */
    @POST("/app-api/wxPay/appPay")
    fun getWeChatPayInfo(@Body params: RequestBody?): Observable<BaseHttpResult<OrderPayBean>>

    /**
     * 获取支付宝支付信息
     */
    @POST("/app-api/aliPay/appPay")
    fun getAliPayInfo(@Body params: RequestBody?): Observable<BaseHttpResult<String>>

    /**
     * 创建产品订单
     */
    @POST("/app-api/app/mallOrder/add")
    fun createGoodsOrder(@Body param: RequestBody?): Observable<BaseHttpResult<CreateOrderBean>>


    /**
     * 创建服务订单
     */
    @POST("/app-api/medical/serverOrder/add")
    fun createServiceOrder(@Body param: RequestBody?): Observable<BaseHttpResult<CreateOrderBean>>

    /**
     * 新版订单详情
     * @param id 订单id
     */
    @GET("/app-api/trade/order/get-detail")
    fun getSaasOrderDetail(@Query("id") id: Int): Observable<BaseHttpResult<SaasOrderDetailBean>>


    /**
     * saas创建商城订单
     */
    @POST("/app-api/trade/order/create")
    fun createSaasGoodsOrder(@Body params: RequestBody?): Observable<BaseHttpResult<SaasCreateOrderBean>>

    /**
     * saas对订单收银台
     */
    @POST("/app-api/pay/order/submit")
    fun getSaasPayInfo(@Body params: RequestBody?): Observable<BaseHttpResult<SaasOrderPayBean>>

    /**
     * saas查询默认地址
     */
    @GET("/app-api/member/address/get-default")
    fun getDefaultShippingAddress(): Observable<BaseHttpResult<SaasAddressInfoBean>>

    /**
     * 获得地址列表
     */
    @GET("/app-api/app/sendAddress/appGetList")
    fun getShippingAddressList(): Observable<BaseHttpResult<Map<String, Any?>>>


    /**
     * 新版商城取消订单
     */
    @DELETE("/app-api/trade/order/cancel")
    fun cancelGoodsOrder(@Query("id") orderId: Int): Observable<BaseHttpResult<String>>

    /**
     * 新版商城删除订单
     */
    @DELETE("/app-api/trade/order/delete")
    fun deleteOrder(@Query("id") orderId: Int): Observable<BaseHttpResult<String>>

    /**
     * 新版商城订单确认收货
     */
    @PUT("/app-api/trade/order/receive")
    fun confirmReceiptOrder(@Query("id") orderId: Int): Observable<BaseHttpResult<String>>


    /**
     *新版商城订单评价
     */
    @POST("/app-api/trade/order/item/create-comment")
    fun addAppraise(@Body params: RequestBody?): Observable<BaseHttpResult<String>>


}

/*
 * Builds one GoodsApiService from the shared BaseRetrofit instance when the object is first
 * accessed.
 */
package com.elronix.shop.reposity

import com.net.base.BaseRetrofit

object MallRetrofitUtils {
    var httpService: GoodsApiService =
        BaseRetrofit.getInstance().retrofit.create(
            GoodsApiService::class.java
        )
    /**
     * The renamed JVM name avoids clashing with the getter Kotlin already generates for
     * httpService.
     */
    @JvmName("getHttpServiceFun") fun getHttpService() = httpService
}

/*
 * Builds the common API service on first use of this object; getHttpService returns whatever
 * httpService currently holds.
 */
package com.common.reposity

import com.net.base.BaseRetrofit

/**
 * Shared holder for the common API service, built once from the shared BaseRetrofit instance.
 */
object CommonRetrofitUtils {

    @JvmField
    var httpService: CommonApiService = BaseRetrofit.getInstance().retrofit
        .create(CommonApiService::class.java)

    @JvmStatic
    fun getHttpService(): CommonApiService = httpService
}

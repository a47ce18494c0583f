/*
 * Holds one ApiService, created from the shared BaseRetrofit instance on first access.
 */
package com.elronix.xjkmedical.data.repository

import com.net.base.BaseRetrofit

object AppRetrofitUtils {
    @JvmStatic
    var httpService: ApiService

    init {
        httpService = BaseRetrofit.getInstance().retrofit.create(ApiService::class.java)
    }
}

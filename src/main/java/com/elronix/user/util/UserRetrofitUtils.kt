/*
 * Creates the UserApiService once from the shared BaseRetrofit instance when this object is first
 * accessed.
 */
package com.elronix.user.util

import com.net.base.BaseRetrofit
import com.elronix.user.reposity.UserApiService

object UserRetrofitUtils {
    @JvmField
    var httpService: UserApiService = BaseRetrofit.getInstance().retrofit.create(UserApiService::class.java)

    fun getHttpService(): UserApiService = httpService
}

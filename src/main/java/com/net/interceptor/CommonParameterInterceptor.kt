/*
 * Adds common headers to every outgoing request and then passes the rebuilt request on. It sets a
 * bearer Authorization header only when a token is stored, and a tenant-id header that falls back
 * to "100" when none is stored. It also adds a fixed terminal header.
 */
package com.net.interceptor

import com.base.util.APPUserManager
import okhttp3.Interceptor
import okhttp3.Response

class CommonParameterInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val token = APPUserManager.getToken()
        val tenantid = APPUserManager.getTenantid()
        if (token != null) {
            requestBuilder.header("Authorization", "Bearer $token")//添加请求头信息，服务器进行token有效性验证
        }
        if (tenantid != null) {
            requestBuilder.header("tenant-id", tenantid)
        } else {
            requestBuilder.header("tenant-id", "100")
        }
        requestBuilder.header("terminal", "31")
        return chain.proceed(requestBuilder.build())
    }
}

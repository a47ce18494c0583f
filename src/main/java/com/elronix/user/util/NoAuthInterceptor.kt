/*
 * Sets the tenant-id and terminal headers on every outgoing request, without touching any token,
 * then forwards it down the chain.
 */
package com.elronix.user.util

import com.base.util.APPUserManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 无AT拦截器
 * 只添加基本的header信息，不进行token验证
 */
class NoAuthInterceptor : Interceptor {
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        
        // 添加基本的header信息
        val tenantId = APPUserManager.getTenantid()
        if (tenantId != null) {
            // header replaces any existing value instead of adding a second one. A null tenant
            // falls back to a fixed id.
            builder.header("tenant-id", tenantId)
        } else {
            builder.header("tenant-id", "100")
        }
        builder.header("terminal", "31")
        
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}

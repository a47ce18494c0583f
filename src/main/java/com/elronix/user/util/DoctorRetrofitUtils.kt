/*
 * Builds and caches one Retrofit instance for the doctor platform, and creates a UserApiService
 * from it on first use. Each request passes through NoAuthInterceptor, then the logging
 * interceptor, then a rewrite that can change scheme, host and port per request. The base URL is
 * read from storage only when the instance is first built.
 */
package com.elronix.user.util

import com.base.util.MMKVUtil
import com.elronix.user.BuildConfig
import com.elronix.user.reposity.UserApiService
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object DoctorRetrofitUtils {

    /**
     * Built once by getRetrofit and reused afterwards, so a later change to BASE_URL has no effect
     * on this instance while the process lives.
     */
    private var retrofit: Retrofit? = null

    /**
     * Created on first access, which makes getRetrofit build the client if nothing was built yet.
     */
    val httpService: UserApiService by lazy { getRetrofit().create(UserApiService::class.java) }

    internal fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient.Builder()
                    .addInterceptor(NoAuthInterceptor())
                    .addInterceptor(interceptor)
                    // The setting DOCTOR_API_URL, where stored, sends the doctor platform's calls to that server instead.
                    .addInterceptor { chain ->
                        val to = MMKVUtil.getString("DOCTOR_API_URL")?.toHttpUrlOrNull()
                        val request = chain.request()
                        // Read on every request, unlike the base URL. Path and query are kept and
                        // only scheme, host and port change. A stored value that does not parse as
                        // a URL leaves the request untouched. Logging runs before this step, so
                        // logged URLs show the base host.
                        chain.proceed(if (to == null) request else request.newBuilder()
                                .url(request.url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()).build())
                    }
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    //失败后尝试重新请求
                    .retryOnConnectionFailure(true)
                    .build()

            // 添加RxJava2的CallAdapter，表示我们支持Rxjava2
            retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        return retrofit!!
    }


    private val baseUrl: String
        get() {
            return MMKVUtil.getString("BASE_URL") ?: ""
        }
}

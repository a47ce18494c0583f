/*
 * One eagerly created singleton caches a Retrofit and a single OkHttpClient. Only the Retrofit is
 * rebuilt when the URL changes, so every rebuild shares the same client, interceptor and
 * connection pool. Both getters synchronize on the singleton, so concurrent first calls build one
 * of each.
 */
package com.net.base;

import com.base.router.BaseParam;
import com.base.util.MMKVUtil;
import com.net.interceptor.CommonParameterInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit of the app's own API. Its base URL is the BASE_URL stored in MMKV; when that
 * value changes, the next getRetrofit() builds a new Retrofit for it.
 */
public class BaseRetrofit {

    private static final BaseRetrofit instance = new BaseRetrofit();

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * The URL the cached Retrofit was built with, compared on every call.
     */
    private String baseUrl;

    private BaseRetrofit() {
    }

    public static BaseRetrofit getInstance() {
        return instance;
    }

    public synchronized Retrofit getRetrofit() {
        String url = MMKVUtil.INSTANCE.getString(BaseParam.BASE_URL);
        // Objects.equals also matches two nulls. The stored value must be a URL Retrofit accepts,
        // absolute with a path ending in '/', or build throws.
        if (retrofit == null || !java.util.Objects.equals(url, baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The client adds the login token, tenant id and terminal headers to every request.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        // Built on first use only.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new CommonParameterInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}

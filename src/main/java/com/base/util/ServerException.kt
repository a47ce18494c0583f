/*
 * Carries an HTTP or server code with a message the user can read, and maps any request failure
 * onto it, so callers handle one exception type.
 */
package com.base.util

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * A request failure with the message shown to the user.
 */
class ServerException(val code: Int, message: String?) : RuntimeException(message) {

    companion object {
        /**
         * Turns a request error into a ServerException whose message the user can read.
         */
        @JvmStatic
        fun handleException(e: Throwable): ServerException {
            // A ServerException passes through unchanged. HTTP errors keep their status code,
            // every other case gets -1, and an unknown error without a message gets a fixed text.
            return when (e) {
                is ServerException -> e
                is HttpException -> ServerException(e.code(), "网络请求错误(${e.code()})")
                is ConnectException, is UnknownHostException -> ServerException(-1, "网络连接失败,请检查网络")
                is SocketTimeoutException, is TimeoutException -> ServerException(-1, "网络连接超时")
                is JsonParseException, is JSONException -> ServerException(-1, "数据解析错误")
                else -> ServerException(-1, e.message ?: "未知错误")
            }
        }
    }
}

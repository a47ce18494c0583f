/*
 * Extension helpers that run the callback only when the result is the matching case, and otherwise
 * do nothing.
 */
package com.net.base

inline fun <T> NetworkResult<T>.doSuccess(success: (value: T) -> Unit) {
    if (this is NetworkResult.Success) {
        success(value)
    }
}
inline fun <T> NetworkResult<T>.doFailure(failure: (throwable: Throwable?) -> Unit) {
    if (this is NetworkResult.Failure) {
        failure(throwable)
    }
}

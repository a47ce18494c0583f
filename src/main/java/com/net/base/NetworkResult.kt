/*
 * Wraps a network call's outcome as either a success value or a failure throwable.
 */
package com.net.base

sealed class NetworkResult<out T> {
    data class Success<out T>(val value: T): NetworkResult<T>()
    data class Failure(val throwable: Throwable?): NetworkResult<Nothing>()
}

/*
 * Exposes a result's items and total count for list paging.
 */
package com.base.viewmodel

interface IBaseList {
    val dataList: List<Any>
    val totals: Int
}

/*
 * Pairs an image resource id with a description text, each defaulted.
 */
package com.base.bean

import com.base.R

class NoDataBean(val imgResId: Int=R.mipmap.common_no_order_data, val textDesc: String="没有数据")

/*
 * Turns a plain string into styled text by giving one range, from start up to but not including
 * end, a color and a fixed size.
 */
@file:JvmName("SpanStringUtilKt")

package com.common.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.base.util.sp2px
import com.common.R

/**
 * 设置字符串的颜色和大小
 * @param content 需要处理的文字
 * @param start 起始index
 * @param end 终点index
 * @param textColor 文字的颜色
 * @param textSize 文字的大小
 */
fun Context.setSpanColor(
    content: String,
    start: Int = 0,
    end: Int = 0,
    textColor: Int = R.color.red_color,
    textSize: Int = sp2px(12)
): SpannableStringBuilder {
    // textColor is a color resource id, not a color value, and textSize is in pixels. For example,
    // ("Total 100", 6, 9) styles "100". With the default start and end of 0 the range is empty, so
    // no characters are styled.
    val spannableStringBuilder = SpannableStringBuilder(content)

    //文字颜色
    spannableStringBuilder.setSpan(
        ForegroundColorSpan(resources.getColor(textColor)),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    //字号大小
    spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(textSize),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableStringBuilder
}

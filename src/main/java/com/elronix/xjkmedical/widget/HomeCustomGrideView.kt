/*
 * The width spec passes through unchanged.
 */
package com.elronix.xjkmedical.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** 嵌在列表中的 GridView：按全部内容测量高度，不自己滚动 */
class HomeCustomGrideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A spec's mode takes its top two bits, so MAX_VALUE shr 2 fits the size field, and
        // AT_MOST with it measures every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}

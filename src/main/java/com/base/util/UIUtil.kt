/*
 * Converts dp and sp to pixels with the system display metrics, and reads view and screen sizes.
 */
package com.base.util

import android.content.Context
import android.content.res.Resources
import android.view.View

object UIUtil {

    fun dp2px(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun sp2px(sp: Float): Int {
        return (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * The view's measured height; a view not yet laid out is measured unconstrained first.
     */
    fun getWidgetHeight(view: View): Int {
        if (view.measuredHeight == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Unspecified specs let the view take its content size, so a view that sizes from its
            // parent is not measured as it will be laid out.
            view.measure(spec, spec)
        }
        return view.measuredHeight
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}

/*
 * Sets each item's offsets as RecyclerView lays it out.
 */
package com.base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.util.dp2px

/**
 * Even gaps between grid cells: half of space on each inner side, so neighbours are space apart,
 * and space below every row.
 */
class SpaceItemDecoration(private val space: Int = dp2px(10)) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams
        // Items spanning more than one column, or items outside a grid, get only the bottom gap.
        if (params is GridLayoutManager.LayoutParams && params.spanSize == 1) {
            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            // Example with space 20 and 3 columns: left and right are 20 and 10, 10 and 10, then
            // 10 and 20, so 20 px lies between each pair and at both edges.
            outRect.left = if (params.spanIndex == 0) space else space / 2
            outRect.right = if (params.spanIndex == spanCount - 1) space else space / 2
        }
        outRect.bottom = space
    }
}

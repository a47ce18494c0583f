/*
 * Gives equal outer margins and a full-space gap between the two columns, because each item adds
 * only half the space on its inner side.
 */
package com.elronix.course.view_binder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for the two-column course grid: items taking half a row (span size 1) get [space] on
 * their outer edge and half of it towards their neighbour; full-row items are left as they are.
 */
class PostItemDecoration(private val space: Int, private val spanSizeLookup: GridLayoutManager.SpanSizeLookup) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips views not yet bound to an adapter position and every item whose span size is not
        // 1.
        if (position == RecyclerView.NO_POSITION || spanSizeLookup.getSpanSize(position) != 1) return
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        // With space 16 the left column gets left 16 and right 8, the right column left 8 and
        // right 16, so the gap totals 16; with space 15 integer division gives a gap of 14.
        outRect.left = if (spanIndex == 0) space else space / 2
        outRect.right = if (spanIndex == 0) space / 2 else space
        outRect.bottom = space
    }
}

/*
 * Lays out one category tile of the college home page as a rounded image and opens that category's
 * list when the image is tapped. Unless the item asks for the full width, the tile's side margins
 * are chosen so that tiles pair up into two columns. Margins are set again on every bind because a
 * reused holder keeps those of its previous item.
 */
package com.elronix.course.view_binder

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.base.util.ImageLoaderUtils
import com.base.util.dp2px
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CollegeHomeBean
import com.elronix.course.router.CourseRouter

/**
 * 健康大学-》 首页 -》 分类 相关item
 *
 */
class CollegeHomeCategoryItemViewBinder :
    ItemViewBinder<CollegeHomeBean.CollegeListType, CollegeHomeCategoryItemViewBinder.TypeListViewHolder>() {

    override fun onBindViewHolder(
        holder: TypeListViewHolder, item: CollegeHomeBean.CollegeListType
    ) {
        val margin: Int = 14.dp2px()
        // 设置外边距
        val params = holder.ivImage.layoutParams as ViewGroup.MarginLayoutParams
        // The bottom margin is cleared on every bind, and only the left and right margins depend
        // on the item.
        params?.apply {
            bottomMargin = 0
        }

        Log.i("collegeHome", "layout position: ${holder.layoutPosition}  isFullWidth: ${item.isFullWidth}")
        if (item.isFullWidth) {
            // 如果isFullWidth为true，设置左右外边距为14dp
            params.leftMargin = margin
            params.rightMargin = margin
        } else {
            //按所在列设置左右外边距
            if ((holder.layoutPosition - 1) % 2 == 1) {
                params.leftMargin = 6.dp2px()
                params.rightMargin = margin
            } else {
                params.leftMargin = margin
                params.rightMargin = 6.dp2px()
            }

        }
        // 设置布局参数
        holder.ivImage.layoutParams = params
        //加载图片
        ImageLoaderUtils.loadImageCorners(holder.ivImage, item.imageUrl, 7)

        holder.ivImage.setOnClickListener {
            val id = item.id
            val title = item.name

            // The row's context must be an Activity, or this cast throws when the image is tapped.
            CourseRouter.startCollegeListActivity(
                holder.itemView.context as Activity, title, id
            )
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): TypeListViewHolder {
        val view = inflater.inflate(R.layout.college_home_category_list, parent, false)
        return TypeListViewHolder(view)
    }

    inner class TypeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.imageView)
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }
}

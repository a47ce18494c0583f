/*
 * Binds a course list row with a cover, a learner count, a title, a price label and a course-type
 * badge. Tapping the row opens the course detail screen for the item's id.
 */
package com.elronix.course.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CourseBean

class CourseViewBinder(private val mActivity: Activity) :
    ItemViewBinder<CourseBean.CourseItemBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.course_item, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: CourseBean.CourseItemBean) {
        ImageLoaderUtils.loadImage(
            holder.getView<View>(R.id.ivCourse) as ImageView,
            item.detailPageImage
        )
        // Counts of zero or below are shown as 1, so the label never reads 0. For example, -3 is
        // shown as 1人学习.
        holder.setText(
            R.id.tvLearnCount,
            "${(if (item.courseStudyNum <= 0) 1 else item.courseStudyNum)}人学习"
        )
        // Four leading full-width spaces push the title text to the right.
        holder.setText(R.id.tvCourseName, "　　　　${item.courseName}")
        holder.itemView.setOnClickListener {
            CommonRouter.startCourseDetailActivity(mActivity, item.id)
        }

        // Only tollType values 1, 2 and 3 set the price label. Any other value leaves whatever
        // text the view already holds.
        when (item.tollType) {
            1 -> { // 免费
                holder.setText(R.id.tvActive, "免费")
            }
            2 -> { // 限时免费
                holder.setText(R.id.tvActive, "限时免费")
            }
            3 -> { //付费
                holder.setText(R.id.tvActive, "收费")
            }
        }

        val tvCourseType = holder.getView<TextView>(R.id.tvCourseType)
        // The badge's selected state tells 1 (课程) apart from 2 (专栏). Any other value leaves the
        // badge as it was.
        when (item.courseType) {
            1 -> {
                tvCourseType.text = "课程"
                tvCourseType.isSelected = true
            }
            2 -> {
                tvCourseType.text = "专栏"
                tvCourseType.isSelected = false
            }
        }
    }
}

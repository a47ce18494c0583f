/*
 * Renders each course in a BaseQuickAdapter list into the course_item_2 row. Each row shows a
 * cover image, a learner count, the indented course name, a price label taken from tollType and a
 * course-or-column tag taken from courseType. Tapping the row opens the course detail in the
 * activity passed at construction.
 */
package com.elronix.course.view_binder

import android.app.Activity
import android.widget.TextView

import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonRouter
import com.elronix.course.R
import com.elronix.course.bean.CourseBean

class CourseAdapter2(private val mActivity: Activity) :
    BaseQuickAdapter<CourseBean.CourseItemBean, BaseViewHolder>(R.layout.course_item_2) {

    override fun convert(holder: BaseViewHolder, item: CourseBean.CourseItemBean) {

        ImageLoaderUtils.loadImage(
            holder.getView(R.id.ivCourse),
            item.detailPageImage
        )

        // A count of zero or less is shown as 1, so 0 gives "1人学习" and 25 gives "25人学习".
        holder.setText(
                R.id.tvLearnCount,
                "${if (item.courseStudyNum > 0) item.courseStudyNum else 1}人学习"
            )

        // Three full-width spaces come before the name, which indents its first line.
        holder.setText(
                R.id.tvCourseName,
                "　　　${item.courseName}"
            )

        holder.itemView.setOnClickListener {
            CommonRouter.startCourseDetailActivity(mActivity, item.id)
        }

        when (item.tollType) {
            1 -> holder.setText(R.id.tvActive, "免费")
            2 -> holder.setText(R.id.tvActive, "限时免费")
            3 -> holder.setText(R.id.tvActive, "收费")
        }

        // 1课程，2专栏
        val view = holder.getView<TextView>(R.id.tvCourseType)
        // The selected state is set in both branches, so a reused row does not keep the flag from
        // its previous course.
        when (item.courseType) {
            1 -> {
                view!!.text = "课程"
                view!!.isSelected = true
            }

            2 -> {
                view!!.text = "专栏"
                view!!.isSelected = false
            }
        }
    }
}

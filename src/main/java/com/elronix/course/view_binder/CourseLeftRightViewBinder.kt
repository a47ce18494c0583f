/*
 * Shows two entry areas, a left one for all courses and a right one for all columns. Each opens
 * the course list screen in the activity given at construction. Only the two view ids are used,
 * and the bound item's fields are never read.
 */
package com.elronix.course.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CourseBean
import com.elronix.course.router.CourseRouter

class CourseLeftRightViewBinder(private val mActivity: Activity) :
    ItemViewBinder<CourseBean.LeftRightBean, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.course_item_left_right_category, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: CourseBean.LeftRightBean) {
        // The type strings "1" and "2" match the courseType codes in CourseAdapter2, where 1 is a
        // course and 2 a column.
        holder.getView<View>(R.id.leftViewBg).setOnClickListener {
            CourseRouter.startCourseListActivity(mActivity, "全部课程", "1")
        }

        holder.getView<View>(R.id.rightViewBg).setOnClickListener {
            CourseRouter.startCourseListActivity(mActivity, "全部专栏", "2")
        }
    }
}

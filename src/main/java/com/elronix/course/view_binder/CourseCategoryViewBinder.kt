/*
 * Inflates the course_item_cateogry layout for a best-course category row. Binding does nothing,
 * so the row shows only what the layout itself defines, and none of the item's fields are read.
 */
package com.elronix.course.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CourseBean

class CourseCategoryViewBinder : ItemViewBinder<CourseBean.BestCourseCategory, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.course_item_cateogry, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: CourseBean.BestCourseCategory) {

    }
}

/*
 * Renders a VideoTagBean row for the multitype adapter: it inflates course_item_video_tag without
 * attaching it to the parent, then writes two counters into its text views.
 */
package com.elronix.course.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.VideoTagBean

/**
 * The row above a course's videos: how many videos there are and how many lessons are out.
 */
class CourseVideoTagViewBinder : ItemViewBinder<VideoTagBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.course_item_video_tag, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: VideoTagBean) {
        // For count 12 and courseNumAlready 3 the row reads 共12节 and 已学3节.
        holder.setText(R.id.tvCourseCount, "共${item.count}节")
        holder.setText(R.id.tvVideoStatus, "已学${item.courseNumAlready}节")
    }
}

/*
 * Binds video directory rows and keeps at most one VideoBean marked as playing. A tap clears the
 * flag on every VideoBean in the adapter and sets it on the tapped one. It then posts that bean
 * through EventBus and rebinds all rows so that each row's marker matches.
 */
package com.elronix.course.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.VideoBean
import org.greenrobot.eventbus.EventBus

class CourseVideoViewBinder :
    ItemViewBinder<VideoBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.course_item_video_directory, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: VideoBean) {
        holder.setText(R.id.tvCourseName, item.courseName)
        // Calling setGone with true hides the playing marker, so only the playing item shows it.
        if (item.isPlay) {
            holder.setGone(R.id.tvPlayFlag, false)
        } else {
            holder.setGone(R.id.tvPlayFlag, true)
        }

        holder.itemView.setOnClickListener {
            // The loop variable shadows the bound item. After the loop, item again refers to the
            // tapped row's bean.
            for (item in adapterItems) {
                if (item is VideoBean) {
                    item.isPlay = false
                }
            }
            item.isPlay = true
            EventBus.getDefault().post(item)
            adapter.notifyDataSetChanged()
        }
    }
}

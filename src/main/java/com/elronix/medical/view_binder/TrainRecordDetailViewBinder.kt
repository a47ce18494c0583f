/*
 * Binds one training session row: device, a 1-based session label, category, formatted duration,
 * start and end time, and a bottom divider whose top margin depends on the row's place in the
 * list.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.util.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.TrainRecordDetailBean

class TrainRecordDetailViewBinder : ItemViewBinder<TrainRecordDetailBean, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.health_train_record_detail_items, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: TrainRecordDetailBean) {
        holder.setText(R.id.tvDeviceName, item.deviceName)
        holder.setText(R.id.tvTrainRecordDesc, "训练记录(p${holder.layoutPosition + 1})")
        holder.setText(R.id.tvTitle, item.templateCategory)
        //  tvTrainDuration
        val hours: Int = (item.duration * 60) / 3600
        val minute: Int = ((item.duration * 60) % 3600) / 60
        val second: Int = (item.duration * 60) % 60
        // duration is treated as minutes and converted to seconds: 90 becomes 5400, giving hours
        // 1, minute 30, second 0 and the text 1小时30分钟0秒. second is always 0 here. At 0 or below,
        // no branch runs and the recycled view keeps its old text.
        if (hours > 0) {
            holder.setText(R.id.tvTrainDuration, hours.toString() + "小时" + minute.toString() + "分钟" + second.toString() + "秒")
        } else if (minute > 0) {
            if (second > 0) {
                holder.setText(R.id.tvTrainDuration, minute.toString() + "分钟" + second.toString() + "秒")
            } else {
                holder.setText(R.id.tvTrainDuration, minute.toString() + "分钟")
            }

        }

        holder.setText(R.id.tvStartEndTime, item.startTime + " 至 " + item.endTime)
        // 最后一项且列表数量不少于3时，底线的上边距加大
        val viewBottomLine = holder.getView<View>(R.id.viewBottomLine)
        val layoutParams = viewBottomLine.layoutParams
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Both branches set the margin because a recycled divider may still hold the other value;
        // with 5 items, only position 4 gets 41dp.
        if (holder.layoutPosition == adapter.itemCount - 1 && adapter.itemCount >= 3) {
            marginLayoutParams.topMargin = dp2px(41)
        } else {
            marginLayoutParams.topMargin = dp2px(17)
        }
        // Reassigning the params makes the view request layout, so the new margin takes effect.
        viewBottomLine.setLayoutParams(marginLayoutParams)
    }
}

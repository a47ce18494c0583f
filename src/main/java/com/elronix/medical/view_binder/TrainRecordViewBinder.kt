/*
 * Binds a per-device training summary card showing total days, session count and minutes, each
 * with its number styled, and opens that summary's detail screen on tap.
 */
package com.elronix.medical.view_binder

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.base.util.sp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.util.setSpanColor
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.TrainRecordBean
import com.elronix.medical.router.HealthRouter

class TrainRecordViewBinder : ItemViewBinder<TrainRecordBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.health_train_record_items, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: TrainRecordBean) {

        // The styled range runs from 0 to the digit count, so only the number gets the black color
        // and 21sp size; days 12 gives "12天" with 0..2 styled.
        val builder1: SpannableStringBuilder =
            holder.itemView.context.setSpanColor("${item.days}天", 0, item.days.toString().length, R.color.train_record_black, sp2px(21))

        val builder2: SpannableStringBuilder =
            holder.itemView.context.setSpanColor("${item.number}次", 0, item.number.toString().length, R.color.train_record_black, sp2px(21))

        val builder3: SpannableStringBuilder =
            holder.itemView.context.setSpanColor("${item.duration}分钟", 0, item.duration.toString().length, R.color.train_record_black, sp2px(21))
        holder.setText(R.id.tvTotalDay, builder1)
        holder.setText(R.id.tvCount, builder2)
        holder.setText(R.id.tvDuration, builder3)
        holder.setText(R.id.tvDeviceName, item.deviceName)

        // Set again on every bind, so a recycled card opens the item it currently shows.
        holder.itemView.setOnClickListener {
            HealthRouter.startTrainRecordDetailActivity(item)
        }
    }
}

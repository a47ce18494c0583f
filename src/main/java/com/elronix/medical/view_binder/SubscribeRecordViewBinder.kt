/*
 * Shows one appointment record. It fills in hospital and doctor, and adds a label to department,
 * time and room, where only the value after each label is styled. It maps the numeric state to a
 * status word, and wires two buttons: one books again and one opens this record's detail screen.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.util.sp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonRouter
import com.common.util.setSpanColor
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.SubscribeRecordBean
import com.elronix.medical.router.HealthRouter
import me.jessyan.autosize.AutoSizeCompat

class SubscribeRecordViewBinder: ItemViewBinder<SubscribeRecordBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        // Adjusts the global density of the parent's resources through AutoSizeCompat before
        // inflating, so the item layout's dimensions follow the same scaling as the rest of the
        // screen.
        AutoSizeCompat.autoConvertDensityOfGlobal(parent.resources)
        return BaseViewHolder(inflater.inflate(R.layout.health_subscribe_record_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: SubscribeRecordBean) {
        holder.setText(R.id.tvHospital, item.hospitalName)
        holder.setText(R.id.tvDoctorName, item.doctorName)
        // Index 5 skips the four-character label plus the full-width space, so only the department
        // name is coloured and sized; the end is the name's length past that point.
        var spanString = holder.itemView.context.setSpanColor("就诊科室　${item.deptName}", start = 5, end = 5+item.deptName.length, textColor = R.color.health_black, textSize = 13.sp2px())
        holder.setText(R.id.tvDepartment, spanString)
        val spanStr = "就诊时间　${item.appointTime} ${item.time}"
        // Here the span runs to the end of the string, so the date, the half-width space and the
        // time are all styled.
        spanString = holder.itemView.context.setSpanColor(spanStr, start = 5, end = spanStr.length, textColor = R.color.health_black, textSize = 13.sp2px())
        holder.setText(R.id.tvCureTime, spanString)
        spanString = holder.itemView.context.setSpanColor("预约房间　${item.roomName}", start = 5, end = 5+item.roomName.length, textColor = R.color.health_black, textSize = 13.sp2px())
        holder.setText(R.id.tvSubscribeHouse, spanString)
        // Only 0 and 1 are known; any other state shows an empty status.
        val state = when(item.state) {
            0 -> "已预约"
            1 -> "已取消"
            else -> ""
        }
        holder.setText(R.id.tvState, state)
        // Listeners are set again on each bind, so a recycled holder's closures point at the
        // current item.
        holder.getView<View>(R.id.tvSubscribeAgain).setOnClickListener {
            CommonRouter.startSubscribeServicePackageActivity()
        }
        holder.getView<View>(R.id.tvSubscribeDetail).setOnClickListener {
            HealthRouter.startSubscribeDetailActivity(subscribeRecordBean = item)
        }
    }

}

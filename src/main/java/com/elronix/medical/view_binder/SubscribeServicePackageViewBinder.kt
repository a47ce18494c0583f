/*
 * Shows one service package as a title row followed by one inflated content row per appointment.
 * The inflater captured in onCreateViewHolder builds those rows during onBindViewHolder. Each row
 * shows the state of its therapy. Only unbooked or booked entries get an action: booking goes
 * through HealthRouter, and cancelling goes through the shared OneKeySubscribeVM.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.SubscribeServicePackageBean
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.view_model.OneKeySubscribeVM

class SubscribeServicePackageViewBinder(val mViewModel: OneKeySubscribeVM): ItemViewBinder<SubscribeServicePackageBean, BaseViewHolder>() {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder, so a bind has to follow at least one
     * create on this binder.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        layoutInflater = inflater
        return BaseViewHolder(inflater.inflate(R.layout.health_subscribe_service_package_title_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: SubscribeServicePackageBean) {
        holder.setText(R.id.tvPackageName, item.productName)
        val container = holder.getView<LinearLayoutCompat>(R.id.llSubscribeServicePackage)
        // Remove the content rows left over from a previous bind
        while (2 < container.childCount) {
            // The first two children are kept. Rows are always removed at index 2, and each
            // removal shifts the next child down into that slot until only two remain.
            if (container[2]::class.java == ConstraintLayout::class.java) container.removeViewAt(2)
        }
        // Rows are freshly inflated on each bind, so no listener from an earlier bind stays on
        // them.
        for (bean in item.appointList) {
            val view = layoutInflater.inflate(R.layout.health_subscribe_service_package_content_item, container, false)
            container.addView(view)
            val tvUserName = view.findViewById<TextView>(R.id.tvUserName)
            val tvTrainCount = view.findViewById<TextView>(R.id.tvTrainCount)
            val tvState = view.findViewById<TextView>(R.id.tvState)
            val tvSubscribeTime = view.findViewById<TextView>(R.id.tvSubscribeTime)
            val tvOperation = view.findViewById<TextView>(R.id.tvOperation)
            // The user name comes from the package, not from the entry, so every row of a package
            // shows the same name.
            tvUserName.text = item.userName
            tvTrainCount.text = bean.therapyPlan
            tvSubscribeTime.text = bean.issueTime
            // Only states 2 and 3 set text and a click listener on tvOperation; for every other
            // state it keeps whatever the inflated layout gives it.
            val state: String = when (bean.therapyState) {
                1 -> "未开始"
                2 -> {
                    tvOperation.text = "去预约"
                    tvOperation.setOnClickListener {
                        HealthRouter.startSubscribeTimeActivity(null, bean.id)
                    }
                    "未预约"
                }
                3 -> {
                    tvOperation.text = "取消预约"
                    tvOperation.setOnClickListener {
                        // Cancelling is handed to the view model with the entry id turned into a
                        // String; the list is not changed here.
                        mViewModel.cancelSubscribe(bean.id.toString())
                    }
                    "已预约"
                }
                4 -> "已签到"
                5 -> "治疗完成"
                else -> "未配置"
            }
            tvState.text = state
        }
    }
}

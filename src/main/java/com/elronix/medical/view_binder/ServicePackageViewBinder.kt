/*
 * Shows a service package's progress summary. It styles the "已完成/总数" label, shows the done and
 * total counts with the "done/" part coloured, shows a whole-number percentage, and sets a
 * ProgressBar whose max is allCnt and whose progress is doneCnt.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import com.base.util.sp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.util.setSpanColor
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.ServicePackageBean

class ServicePackageViewBinder: ItemViewBinder<ServicePackageBean, BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, item: ServicePackageBean) {
        var spanString = holder.itemView.context.setSpanColor("已完成/总数", start = 0, end = 4)
        holder.setText(R.id.tvCompleteCountDesc, spanString)
        // The styled range runs to the end of "doneCnt/", so for "3/10" only "3/" gets red_color
        // at 13sp.
        spanString = holder.itemView.context.setSpanColor("${item.doneCnt}/${item.allCnt}", start = 0, end = "${item.doneCnt}/".length, textColor = R.color.red_color, textSize = 13.sp2px())
        holder.setText(R.id.tvCompleteCount, spanString)
        // The division is done in float and the result is cut to an Int, so 2 of 3 gives 66.66…
        // and shows "66%".
        val progress = (item.doneCnt * 1.0f / item.allCnt * 100).toInt()
        holder.setText(R.id.tvProgress, "$progress%")

        val progressBar = holder.getView<ProgressBar>(R.id.progressBar)
        progressBar.max = item.allCnt
        progressBar.progress = item.doneCnt
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(inflater.inflate(R.layout.health_family_tream_sumary, parent, false))
}

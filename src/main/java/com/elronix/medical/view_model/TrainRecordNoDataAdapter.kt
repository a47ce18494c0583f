/*
 * Displays a NoDataBean as an image and a caption through the shared no-data layout binding, so
 * the record list can show an empty state as an ordinary item.
 */
package com.elronix.medical.view_model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.NoDataBean
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.databinding.HealthCommonNoDataBinding

/**
 * The row shown when the chosen day has no training records.
 */
class TrainRecordNoDataAdapter : ItemViewBinder<NoDataBean, TrainRecordNoDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates against the parent without attaching, letting RecyclerView add the row itself.
        return ViewHolder(HealthCommonNoDataBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NoDataBean) {
        holder.binding.ivNoData.setImageResource(item.imgResId)
        holder.binding.tvNoData.text = item.textDesc
    }

    class ViewHolder(val binding: HealthCommonNoDataBinding) : RecyclerView.ViewHolder(binding.root)
}

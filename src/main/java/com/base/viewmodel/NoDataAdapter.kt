/*
 * Binds a NoDataBean into a MultiType list as one row inflated from CommonNoDataBinding, so an
 * empty state shows as an item of the list itself.
 */
package com.base.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.NoDataBean
import com.base.databinding.CommonNoDataBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * The empty-list row: the bean's image and text.
 */
class NoDataAdapter : ItemViewBinder<NoDataBean, NoDataAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        return ViewHolder(CommonNoDataBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NoDataBean) {
        holder.binding.ivNoData.setImageResource(item.imgResId)
        holder.binding.tvNoData.text = item.textDesc
    }

    class ViewHolder(val binding: CommonNoDataBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows one saved address per list row and reports row taps and edit-icon taps through two
 * separate optional callbacks, each given the bound bean. Both listeners are set again on every
 * bind, so a recycled row always reports the item it now shows.
 */
package com.common.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.R
import com.common.bean.SaasAddressInfoBean
import com.drakeet.multitype.ItemViewBinder

class AddressInfoAdapter : ItemViewBinder<SaasAddressInfoBean, BaseViewHolder>() {

    var onChooseAddressClickListener: ((SaasAddressInfoBean) -> Unit)? = null
    var onEditAddressClickListener: ((SaasAddressInfoBean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val itemView = inflater.inflate(R.layout.common_item_address, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, item: SaasAddressInfoBean) {
        helper.apply {
            setText(R.id.tvContactName, item.name)
            setText(R.id.tvContactPhone, item.mobile)
            // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so a hidden
            // default tag still keeps its space in the row.
            setVisible(R.id.tv_default, item.defaultStatus)
            // Area name and detail address are joined with no separator between them.
            setText(R.id.tvProvinceAndArea, item.areaName + item.detailAddress)
            getView<View>(R.id.rlChooseAddress).setOnClickListener {
                onChooseAddressClickListener?.invoke(item)
            }
            getView<View>(R.id.ivEditAddress).setOnClickListener {
                onEditAddressClickListener?.invoke(item)
            }
        }
    }
}

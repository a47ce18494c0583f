/*
 * Shows one receipt bean per row, with a second line whose content depends on billType, and passes
 * choose and edit taps to two optional callbacks. Each bind replaces both listeners, so recycled
 * rows report the item they now show.
 */
package com.common.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.R
import com.common.bean.ReceiptBean
import com.drakeet.multitype.ItemViewBinder

class ReceiptAdapter : ItemViewBinder<ReceiptBean, BaseViewHolder>() {

    var onChooseReceiptListener: ((ReceiptBean) -> Unit)? = null
    var onEditReceiptListener: ((ReceiptBean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val itemView = inflater.inflate(R.layout.common_item_receipt, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, item: ReceiptBean) {
        helper.apply {
            setText(R.id.tvReceiptTitle, item.billName)
            // billType 1 shows the taxNumber with its label; any other value, 0 included, shows
            // the recipient with its label instead.
            if (item.billType == 1) {
                setText(R.id.tvTaxId, "税号：${item.taxNumber}")
            } else {
                setText(R.id.tvTaxId, "收票人：${item.recipient}")
            }
            // setGone collapses the default tag entirely, unlike the address row, which uses
            // setVisible and keeps the space.
            setGone(R.id.tv_default, !item.isDefault)
            getView<View>(R.id.rlChooseAddress).setOnClickListener {
                onChooseReceiptListener?.invoke(item)
            }
            getView<View>(R.id.ivEditAddress).setOnClickListener {
                onEditReceiptListener?.invoke(item)
            }
        }
    }
}

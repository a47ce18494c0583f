/*
 * Binds an order's header row, showing its creation time, and passes a tap on that row to an
 * optional callback with the order's SaasOrderItemBean.
 */
package com.elronix.shop.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.util.DateUtil
import com.drakeet.multitype.ItemViewBinder
import com.elronix.shop.R
import com.elronix.shop.bean.MallOrderTopBean
import com.elronix.shop.bean.saasorder.SaasOrderItemBean

/**
 * 订单头部（下单时间）
 */
class OrderTopAdapter : ItemViewBinder<MallOrderTopBean, BaseViewHolder>() {

    /**
     * Read at tap time, not at bind time, so it may be set after rows are bound; null makes taps
     * do nothing.
     */
    var setOnItemListener: ((order: SaasOrderItemBean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.mall_item_order_top, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, item: MallOrderTopBean) {
        // issueTime must be non-null here or binding throws; it is turned into a Long before
        // DateUtil formats it.
        helper.setText(R.id.tvOrderCreateTime, DateUtil.getFormatTimeStr(item.issueTime!!.toLong()))
        // saasOrderItemBean must be non-null when the row is tapped, or the click throws.
        helper.itemView.setOnClickListener { setOnItemListener?.invoke(item.saasOrderItemBean!!) }
    }

}

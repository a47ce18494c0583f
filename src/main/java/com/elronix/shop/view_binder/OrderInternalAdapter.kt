/*
 * Binds one goods line of an order into a list row for a MultiType adapter. onCreateViewHolder
 * inflates the row and wraps it in a BaseViewHolder, and onBindViewHolder fills that holder's
 * image and texts from an OrderGoodsBasesBean.
 */
package com.elronix.shop.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.shop.R
import com.elronix.shop.bean.OrderGoodsBasesBean

/**
 * 订单商品内容
 */
class OrderInternalAdapter : ItemViewBinder<OrderGoodsBasesBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): BaseViewHolder {
        // attachToRoot is false because the list adds the row to its parent itself.
        val view = inflater.inflate(R.layout.mall_item_order_internal, viewGroup, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, item: OrderGoodsBasesBean) {
        ImageLoaderUtils.loadImageCorners(item.goodsPictures, helper.getView<ImageView>(R.id.ivGoods), 4)
        helper.setText(R.id.tvGoodsName, item.goodsName)
        // The quantity gets an x prefix, so num 3 shows as x3.
        helper.setText(R.id.tvNumber, "x${item.num}")
        helper.setText(R.id.tvGoodsPrice, item.goodsPriceAndScore)
    }

}

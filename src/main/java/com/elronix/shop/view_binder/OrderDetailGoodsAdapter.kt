/*
 * Binds one product line of an order detail list: cover image, name, an optional spec row, paid
 * amount and quantity. A tap on the row reports the parent order through setOnItemListener and
 * does nothing while that callback is null.
 */
package com.elronix.shop.view_binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.shop.R
import com.elronix.shop.bean.MallOrderBean
import com.elronix.shop.bean.MallOrderGoodsBean

class OrderDetailGoodsAdapter : ItemViewBinder<MallOrderGoodsBean, BaseViewHolder>() {

    var setOnItemListener: ((MallOrderBean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.mall_item_order_goods, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(helper: BaseViewHolder, item: MallOrderGoodsBean) {
        val imgView = helper.getView<ImageView>(R.id.ivGoods)
        ImageLoaderUtils.loadImage(item.coverUrl, imgView)
        helper.setText(R.id.tvGoodsName, item.productName)
        // The spec row is shown or hidden on every bind because a recycled holder may carry the
        // other state. A null or empty specName hides it.
        if (item.specName.isNullOrEmpty()) {
            helper.setGone(R.id.tvGoodsSpecs, true)
        } else {
            helper.setGone(R.id.tvGoodsSpecs, false)
            helper.setText(R.id.tvGoodsSpecs, "型号：" + item.specName)
        }
        helper.setText(R.id.tvPayMoney, "实付：" + item.orderPrice)
        helper.setText(R.id.tvBuyCount, "数量：" + item.goodsNum)

        helper.itemView.setOnClickListener {
            // mallOrderBean must be set by the time the row is tapped, otherwise the !! throws
            // NullPointerException.
            setOnItemListener?.invoke(item.mallOrderBean!!)
        }
    }

}

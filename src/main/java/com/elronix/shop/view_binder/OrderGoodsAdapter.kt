/*
 * Binds one product entry of an order into the shared mall_item_order_goods row: picture, spuName,
 * a single spec line, count, and a price converted from payPrice. A tap on the row passes the item
 * itself to setOnItemListener, so no parent-order lookup is needed.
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
import com.elronix.shop.bean.saas.SkuProperty
import com.elronix.shop.bean.saasorder.SaasOrderProductItemBean

class OrderGoodsAdapter : ItemViewBinder<SaasOrderProductItemBean, BaseViewHolder>() {
    var setOnItemListener: ((SaasOrderProductItemBean) -> Unit)? = null
    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        layoutInflater = inflater
        return BaseViewHolder(inflater.inflate(R.layout.mall_item_order_goods, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(helper: BaseViewHolder, item: SaasOrderProductItemBean) {
        val imgView = helper.getView<ImageView>(R.id.ivGoods)
        ImageLoaderUtils.loadImage(imgView, item.picUrl)
        helper.setText(R.id.tvGoodsName, item.spuName)
        // This list always hides tvTag and always shows tvBuyCount, overriding whatever state a
        // recycled holder carried.
        helper.setGone(R.id.tvTag, true)
        helper.setGone(R.id.tvBuyCount, false)
        // Only the first property is shown, as name and value joined by a full-width colon; for
        // example, Color and Red give Color：Red. With no properties, spuName is shown with the
        // model prefix, and the row is hidden when spuName is null or empty.
        if (item.properties.isNotEmpty()) {
            helper.setGone(R.id.tvGoodsSpecs, false)
            val saasOrderProductItemPropertyBean: SkuProperty = item.properties[0]
            val propertyName: String = saasOrderProductItemPropertyBean.propertyName
            val valueName: String = saasOrderProductItemPropertyBean.valueName
            helper.setText(R.id.tvGoodsSpecs, "$propertyName：$valueName")
        } else {
            if (item.spuName.isNullOrEmpty()) {
                helper.setGone(R.id.tvGoodsSpecs, true)
            } else {
                helper.setGone(R.id.tvGoodsSpecs, false)
                helper.setText(R.id.tvGoodsSpecs, "型号：" + item.spuName)
            }
        }
            helper.setText(R.id.tvBuyCount, "数量：" + item.count)
        // payPrice is divided by 100.0f and shown without fixed decimals, so 1250 shows as ￥12.5
        // and 1200 as ￥12.0.
        helper.setText(R.id.tvPayMoney, "￥" + item.payPrice / 100.0f)
        helper.itemView.setOnClickListener { setOnItemListener?.invoke(item) }
    }

}

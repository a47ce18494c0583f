/*
 * Binds a GoodsBean into a plain goods row. onCreateViewHolder inflates mall_item_goods_type into
 * a ViewHolder, and onBindViewHolder passes each item to setData. setData loads the first picture,
 * sets the name and price, and routes a click to the goods detail web page at the goods path.
 */
package com.elronix.shop.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.base.util.ImageLoaderUtils
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.shop.R
import com.elronix.shop.bean.GoodsBean

class GoodsAdapter : ItemViewBinder<GoodsBean, GoodsAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, item: GoodsBean) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mall_item_goods_type, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val ivGoods: AppCompatImageView = rootView.findViewById(R.id.ivGoods)
        private val tvGoodsName: TextView = rootView.findViewById(R.id.tvGoodsName)
        private val tvGoodsPrice: TextView = rootView.findViewById(R.id.tvGoodsPrice)

        fun setData(goodsBean: GoodsBean) {
            // picUrl stays null when the bean has no URL; otherwise it is the whole URL, or only
            // the text before the first comma, e.g. "x.png,y.png" gives "x.png".
            var picUrl: String? = null
            val url = goodsBean.picUrl
            if (url != null) {
                if (url.contains(",")) {
                    picUrl = url.split(",").toTypedArray()[0]
                } else {
                    picUrl = url
                }
            }
            ImageLoaderUtils.loadImage(ivGoods, picUrl)
            tvGoodsName.text = goodsBean.name
            // The price is divided by 100.0, so 2500 shows as "￥25.0".
            val price = goodsBean.price / 100.0
            tvGoodsPrice.text = "￥$price"
            // Unlike ComboAdapter, this opens GOODS_URL, passing the id as a string; the listener
            // is replaced on each bind.
            itemView.setOnClickListener {
                CommonRouter.startGoodsDetailWebActivity(
                    itemView.context,
                    CommonPath.GOODS_URL,
                    goodsBean.id.toString(),
                    goodsBean.name
                )
            }
        }
    }
}

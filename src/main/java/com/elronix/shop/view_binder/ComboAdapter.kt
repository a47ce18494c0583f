/*
 * Binds a GoodsBean into a combo list row for a MultiType list. onCreateViewHolder inflates
 * mall_item_combo into a ViewHolder, and onBindViewHolder hands each item to ViewHolder.setData.
 * setData fills in the image, the name, the struck-through market price, the current price and the
 * sales count. It then sets a click listener that opens the goods detail web page at the combo
 * path for that item's id and name.
 */
package com.elronix.shop.view_binder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.base.util.ImageLoaderUtils
import com.base.util.dp2px
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.shop.R
import com.elronix.shop.bean.GoodsBean
import com.zhy.view.flowlayout.TagFlowLayout

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ComboAdapter : ItemViewBinder<GoodsBean, ComboAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsBean) {
        holder.setData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.mall_item_combo, parent, false)
        return ViewHolder(root, inflater)
    }

    class ViewHolder(rootView: View, val inflater: LayoutInflater) :
        RecyclerView.ViewHolder(rootView) {
        private val ivComboGoods: AppCompatImageView = rootView.findViewById(R.id.ivComboGoods)
        private val tvComboGoodsName: TextView = rootView.findViewById(R.id.tvComboGoodsName)
        private val tvGoodsPrice: TextView = rootView.findViewById(R.id.tvGoodsPrice)
        private val tvExpensivePrice: TextView = rootView.findViewById(R.id.tvExpensivePrice)
        private val tvBuyCount: TextView = rootView.findViewById(R.id.tvBuyCount)
        private val tagFlowLayout: TagFlowLayout = rootView.findViewById(R.id.tagFlowLayout)

        fun setData(item: GoodsBean) {
            var picUrl: String? = item.picUrl
            // When picUrl holds several comma-separated URLs, only the first is shown, e.g.
            // "a.jpg,b.jpg" gives "a.jpg"; a single URL or null is passed on unchanged.
            if (item.picUrl != null && item.picUrl!!.contains(",")) {
                picUrl = item.picUrl!!.split(",").toTypedArray()[0]
            }
            // Rounds only the left corners, by 1 dp, and shows img_place_holder as the
            // placeholder.
            ImageLoaderUtils.loadImageCorners(
                ivComboGoods,
                picUrl,
                dp2px(1),
                R.drawable.img_place_holder,
                RoundedCornersTransformation.CornerType.LEFT
            )

            tvComboGoodsName.text = item.name
            // ORing the flag adds strike-through while keeping any paint flags already set on the
            // view.
            tvExpensivePrice.paintFlags =
                tvExpensivePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Prices are stored in cents and shown in yuan, as in GoodsAdapter.
            tvExpensivePrice.text = "￥" + item.marketPrice / 100.0
            // Dividing by 100.0 yields a Double, so 1990 shows as "￥19.9" and 2000 as "￥20.0".
            tvGoodsPrice.text = "￥" + item.price / 100.0
            tvBuyCount.text = "已销售" + item.salesCount
            // The listener is set again on every bind, so a recycled row always opens the item it
            // currently shows.
            itemView.setOnClickListener {
                CommonRouter.startGoodsDetailWebActivity(
                    itemView.context,
                    CommonPath.COMBO_URL,
                    item.id.toString(),
                    item.name
                )
            }
        }
    }
}

/*
 * Binds a list of GoodsBean to cells of a classic AdapterView, showing each good's cover, name and
 * price and opening its detail page on tap. getView reuses convertView and keeps a holder in its
 * tag, so each cell is inflated and looked up only once. setDataList only swaps the list
 * reference, so the caller must notify the adapter before the view redraws.
 */
package com.elronix.xjkmedical.main.home

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.ImageLoaderUtils
import com.base.util.UIUtil
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.GoodsBean

class HomeGoodsAdapter : BaseAdapter() {

    private var mGoodsList = emptyList<GoodsBean>()

    /**
     * No change notification is sent here.
     */
    fun setDataList(goodList: List<GoodsBean>) {
        mGoodsList = goodList
    }

    override fun getCount(): Int = mGoodsList.size

    override fun getItem(position: Int): Any = mGoodsList[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.home_grideview_item_goods, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast assumes every recycled view was inflated by this adapter and carries its
            // holder.
            holder = view.tag as ViewHolder
        }
        view.setBackgroundColor(Color.WHITE)
        holder.setData(mGoodsList[position])

        return view
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the cell's views; recycling is done by getView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivGoods: ImageView = itemView.findViewById(R.id.ivGoods)
        var tvGoodsName: TextView = itemView.findViewById(R.id.tvGoodsName)
        var tvGoodsPrice: TextView = itemView.findViewById(R.id.tvGoodsPrice)

        fun setData(goodsBean: GoodsBean) {
            ImageLoaderUtils.run { ivGoods.loadImageCorners(goodsBean.coverUrl, UIUtil.dp2px(5f)) }
            tvGoodsName.text = goodsBean.name

            val size = 11f
            // Converts 11 sp to pixels using screen density and font scale, e.g. density 3 at
            // scale 1 gives 33 px.
            val density = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                size,
                itemView.context.resources.displayMetrics
            )

            val spannableString = SpannableStringBuilder()
            spannableString.append("￥ ${goodsBean.price}")
            // The range 0 to 1 covers only the currency sign, so the sign is drawn at 11 sp while
            // the price keeps the TextView's own size.
            spannableString.setSpan(
                AbsoluteSizeSpan(density.toInt()), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvGoodsPrice.text = spannableString

            // Set again on every bind so that a recycled cell opens the good it currently shows.
            itemView.setOnClickListener {
                CommonRouter.startGoodsDetailWebActivity(
                    itemView.context,
                        CommonPath.GOODS_URL,
                        goodsBean.id.toString(),
                        goodsBean.name,
                )
            }
        }
    }
}

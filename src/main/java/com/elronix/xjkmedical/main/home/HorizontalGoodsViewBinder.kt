/*
 * Binds the recommended-goods section of the home list into a grid. Each view holder creates its
 * grid adapter once and reuses it, and every bind swaps in the section's goods list and refreshes
 * the grid.
 */
package com.elronix.xjkmedical.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean
import com.elronix.xjkmedical.widget.HomeCustomGrideView

/**
 *@description:精品推荐
 */
class HorizontalGoodsViewBinder : ItemViewBinder<HomeBean.GoodsList, HorizontalGoodsViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.home_item_grideview_goods_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HomeBean.GoodsList) {
        holder.setData(item)
    }

    /**
     * The grid and its adapter live as long as the holder, so recycling a holder reuses the same
     * adapter rather than creating a new one.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val gridView: HomeCustomGrideView
        private val adapter: HomeGoodsAdapter

         init {
              gridView = itemView.findViewById(R.id.gvGoodsList)
             adapter = HomeGoodsAdapter()
            gridView.setAdapter(adapter)
            gridView.setOnItemClickListener { parent, view, position, id ->
            }
        }

        fun setData(item: HomeBean.GoodsList) {
            // The list must be non-null here; HomeVM only adds a GoodsList section when its
            // goodsList is non-empty.
            adapter.setDataList(item.goodsList!!)
            adapter.notifyDataSetChanged()
        }
    }
}

/*
 * Shows category names as a single-selection side navigation list. Each MallCategoryBean carries
 * its own isSelected flag. onBindViewHolder reads that flag to color the row, and the row's click
 * handler rewrites it. After a click, the adapter notifies its OnItemSelectedListener with the
 * clicked position and rebinds every row.
 */
package com.elronix.shop.view_binder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elronix.shop.R
import com.elronix.shop.bean.MallCategoryBean

class LeftNaviAdapter(
    private val leftNavDataset: MutableList<MallCategoryBean>,
    private val listener: OnItemSelectedListener
) : RecyclerView.Adapter<LeftNaviAdapter.MyViewHolder>() {

    class MyViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.mall_left_navi_item, parent, false)
        return MyViewHolder(root)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvTitle.text = leftNavDataset[position].name
        val bean = leftNavDataset[position]
        // The selected row gets a white background and blue text; the rest get a light grey
        // background and black text.
        if (bean.isSelected) {
            holder.itemView.setBackgroundColor(Color.WHITE)
            holder.tvTitle.setTextColor(Color.parseColor("#5488FF"))
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"))
            holder.tvTitle.setTextColor(Color.BLACK)
        }
        holder.itemView.setOnClickListener {
            // Tapping the already selected row does nothing; otherwise all flags are cleared
            // first, so exactly one bean ends up selected.
            if (!bean.isSelected) {
                for (i in 0 until leftNavDataset.size) {
                    leftNavDataset[i].isSelected = false
                }
                bean.isSelected = true
                listener.onItemSelected(position)
                // A full rebind is needed because the previously selected row must also be
                // recolored.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = leftNavDataset.size
}

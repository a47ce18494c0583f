/*
 * Lists service package orders, each showing a rounded cover image, the product name, the expiry
 * time and an activation label. Assigning packageList replaces the data and redraws the whole
 * list. The item click listener is attached once per view holder at creation and looks up the bean
 * by position at click time, then passes it to onItemClickeListener.
 */
package com.elronix.medical.view_binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elronix.medical.R
import com.elronix.medical.bean.ServicePackageOrderBean

class ServicePackageOrderAdapter: RecyclerView.Adapter<ServicePackageOrderAdapter.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so every update must assign a new list for the view
     * to refresh.
     */
    var packageList = emptyList<ServicePackageOrderBean>()
    @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickeListener: ((ServicePackageOrderBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.health_package_list_item, parent,false)
        val viewHolder = ViewHolder(view)
        // Attached once per holder rather than on each bind. layoutPosition is read at click time,
        // so the listener follows whatever item the holder currently shows.
        viewHolder.itemView.setOnClickListener {
            onItemClickeListener?.invoke(packageList[viewHolder.layoutPosition])
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(packageList[position])
    }

    override fun getItemCount() = packageList.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val coverIamge: ImageView = itemView.findViewById(R.id.coverImage)
        private val tvName: TextView = itemView.findViewById(R.id.tvName)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val ivActive: TextView = itemView.findViewById(R.id.tvActiveState)

        fun setData(bean: ServicePackageOrderBean) {
           Glide.with(itemView)
                .load(bean.coverUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
                .into(coverIamge)
            tvName.text = bean.productName
            tvTime.text = bean.expireTime
            // Only the value 1 counts as activated; 0 or any other value shows "未激活".
            ivActive.text = if(bean.isActivated == 1) {
                "已激活"
            } else{
                "未激活"
            }
        }
    }
}

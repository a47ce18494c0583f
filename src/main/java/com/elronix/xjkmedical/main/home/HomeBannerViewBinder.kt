/*
 * Binds the home feed's banner header. Each bind gives the Banner a new HomeBannerImageAdapter
 * over the bean's advertise list and ties auto-play to the supplied lifecycle owner. It then
 * attaches the rectangle indicator from the same layout, sets margins and starts the carousel.
 */
package com.elronix.xjkmedical.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class HomeBannerViewBinder(private val lifecycleOwner: LifecycleOwner) : ItemViewBinder<HomeBean.BannerList, HomeBannerViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return HomeBannerViewBinder.ViewHolder(inflater.inflate(R.layout.item_home_header, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, banner: HomeBean.BannerList) {
        holder.mBanner.apply {
            //添加适配器
            setAdapter(HomeBannerImageAdapter(banner.advertiseList))
            //设置生命周期监听
            addBannerLifecycleObserver(lifecycleOwner)
        }
        //设置 Margin布局参数
        val params = holder.mBanner.layoutParams as ViewGroup.MarginLayoutParams
        // The margins are raw pixel values, set on the params object that is assigned back to the
        // banner below.
        params.setMargins(10, 0, 10, 40)

        // Passing false leaves the indicator where it sits in the item layout rather than adding
        // it into the banner.
        holder.mBanner.setIndicator(holder.itemView.findViewById<RectangleIndicator>(R.id.banner_indicator), false)
        holder.mBanner.layoutParams = params
        //开始轮播
        holder.mBanner.start()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBanner: Banner<HomeBean.AdvertiseListBean, HomeBannerImageAdapter> = itemView.findViewById(R.id.mBanner)
    }
}

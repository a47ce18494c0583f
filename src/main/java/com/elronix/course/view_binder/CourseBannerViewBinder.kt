/*
 * Puts an auto-playing course banner at the head of the course list. Each bind builds a new
 * CourseBannerImageAdapter from the item's jinqixinkeList and registers the banner with the given
 * lifecycle owner. It then attaches a centred circle indicator and starts playback.
 */
package com.elronix.course.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.base.util.dp2px
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CourseBean
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

class CourseBannerViewBinder(private val lifecycleOwner: LifecycleOwner) :
    ItemViewBinder<CourseBean.BannerList, CourseBannerViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.course_item_home_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, banner: CourseBean.BannerList) {
        // jinqixinkeList must not be null, because the !! throws if it is.
        holder.mBanner.setAdapter(CourseBannerImageAdapter(banner.jinqixinkeList!!))
            .addBannerLifecycleObserver(lifecycleOwner)
        // A new indicator is created on every bind. It sits 10dp above the banner's bottom edge,
        // with 10dp between its dots.
        holder.mBanner.indicator = CircleIndicator(holder.mBanner.context).apply {
            indicatorConfig.margins.bottomMargin = 10f.dp2px().toInt()
        }
        holder.mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        holder.mBanner.setIndicatorSpace(10.dp2px())
        holder.mBanner.start()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mBanner = itemView.findViewById<Banner<CourseBean.CourseItemBean, CourseBannerImageAdapter>>(R.id.mBanner)
    }
}

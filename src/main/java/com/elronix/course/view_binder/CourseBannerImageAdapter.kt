/*
 * Supplies the pages of the course banner. Each page is an ImageView created in code and filled
 * with a course's cover image with rounded corners, and tapping it opens that course's detail.
 * updateData replaces the whole data list in place and redraws every page.
 */
package com.elronix.course.view_binder

import android.view.ViewGroup
import android.widget.ImageView

import com.base.util.ImageLoaderUtils
import com.base.util.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonRouter
import com.elronix.course.bean.CourseBean
import com.youth.banner.adapter.BannerAdapter

class CourseBannerImageAdapter(dataList: List<CourseBean.CourseItemBean>) :
    BannerAdapter<CourseBean.CourseItemBean, BaseViewHolder>(dataList) {

    fun updateData(data: List<CourseBean.CourseItemBean>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val imageView = ImageView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // The 17dp margins inset each page image from the banner's left and right edges.
            leftMargin = 17.dp2px()
            rightMargin = 17.dp2px()
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BaseViewHolder(imageView)
    }

    override fun onBindView(holder: BaseViewHolder, data: CourseBean.CourseItemBean, position: Int, size: Int) {
        // The corner radius is 9dp, converted to whole pixels before the image is loaded.
        ImageLoaderUtils.loadImageCorners(holder.itemView as ImageView, data.detailPageImage, 9f.dp2px().toInt())

        holder.itemView.setOnClickListener { CommonRouter.startCourseDetailActivity(null, data.id) }
    }

}

/*
 * Supplies image pages to the home banner carousel and maps a tap on each page to a destination by
 * its entity type. Each page is a plain ImageView with 16 dp side margins. Binding loads the cover
 * with rounded corners and sets a click listener. Taps do nothing until the privacy-policy flag
 * stored in MMKV is true. updateData replaces the list contents in place and redraws the whole
 * carousel.
 */
package com.elronix.xjkmedical.main.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.ImageLoaderUtils.loadImageCorners
import com.base.util.MMKVUtil
import com.base.util.dp2px
import com.common.bean.BannerType
import com.common.bean.PageEvent
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.elronix.xjkmedical.main.bean.HomeBean
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.EventBus

class HomeBannerImageAdapter(mDataList: List<HomeBean.AdvertiseListBean>?) : BannerAdapter<HomeBean.AdvertiseListBean, HomeBannerImageAdapter.ImageHolder>(mDataList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.leftMargin = dp2px(16)
        params.rightMargin = dp2px(16)
        imageView.layoutParams = params
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: HomeBean.AdvertiseListBean, position: Int, size: Int) {
        holder.imageView.loadImageCorners(data.coverImg, 9)
        holder.itemView.setOnClickListener {
            // The flag defaults to false, so a missing flag also blocks navigation.
            if (!MMKVUtil.getBoolean("PRIVACY_POLICY", false)) {
                return@setOnClickListener
            }

            // An entity type that matches none of the branches below does nothing.
            when (data.entityType) {
                BannerType.H5_PAGE.value() -> {
                    data.entityId ?: return@setOnClickListener
                    CommonRouter.startWebView(null, data.entityId!!, "", "")
                }
                BannerType.GOODS_HOME.value() -> {
                    // Instead of starting a screen, this posts a PageEvent(3, 0) on the default
                    // EventBus, and its subscribers handle the switch.
                    EventBus.getDefault().post(PageEvent(3, 0))
                }
                BannerType.PELVIC_DETAIL.value() -> {
                    // Unlike the other branches, an empty id is also rejected here, because the id
                    // is parsed with toInt and must be numeric text.
                    if (data.entityId.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    CommonRouter.startCourseDetailActivity(null, data.entityId!!.toInt())
                }
                BannerType.REAL_GOODS.value() -> { // 实物详情
                    data.entityId ?: return@setOnClickListener
                    CommonRouter.startGoodsDetailWebActivity(null, CommonPath.GOODS_URL,
                            data.entityId.toString(), "")
                }
                BannerType.VIRTUAL_GOODS.value() -> { // 套餐详情
                    data.entityId ?: return@setOnClickListener
                    CommonRouter.startGoodsDetailWebActivity(null, CommonPath.COMBO_URL,
                            data.entityId.toString(), "")
                }
            }
        }
    }

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view as ImageView
    }

    /**
     * Changes the adapter's own list rather than replacing it, and notifyDataSetChanged redraws
     * every page.
     */
    fun updateData(data: List<HomeBean.AdvertiseListBean>) {
        //这里的代码是关键代码，如果不刷新列表，你们将看不到任何数据改变
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }
}

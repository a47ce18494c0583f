/*
 * Binds the combo section of the home list as a single rounded image of the first combo. Tapping
 * the image opens that combo's goods detail web page.
 */
package com.elronix.xjkmedical.main.home

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *@description:套餐
 */
class HorizontalComboViewBinder : ItemViewBinder<HomeBean.ComboList, BaseViewHolder>() {
    lateinit var layoutInflater: LayoutInflater

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        layoutInflater = inflater
        val view = inflater.inflate(R.layout.home_item_service_package, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: HomeBean.ComboList) {
        if (item.goodsComboList != null && item.goodsComboList!!.isNotEmpty()) {
            // Only the first combo is shown, even when the list holds several.
            val bean = item.goodsComboList!![0]
            // picUrl may hold several comma-separated URLs, and only the first is loaded:
            // "a.jpg,b.jpg" gives "a.jpg". Without a comma the whole value is used.
            ImageLoaderUtils.run { holder.getView<ImageView>(R.id.iv_image).loadImageCorners(if(bean?.picUrl!=null&&bean?.picUrl!!.contains(","))bean?.picUrl!!.split(",")[0] else bean?.picUrl, 10, 0, RoundedCornersTransformation.CornerType.ALL) }
            holder.getView<View>(R.id.iv_image).setOnClickListener {
                Log.i("HomeDebugss","click iv_image event==== ")
                // The detail page receives the combo's id as text and its name, together with the
                // goods URL path.
                CommonRouter.startGoodsDetailWebActivity(
                    holder.itemView.context,
                    CommonPath.GOODS_URL,
                    bean.id.toString() ?: "",
                    bean.name
                )
            }
        }
    }
}

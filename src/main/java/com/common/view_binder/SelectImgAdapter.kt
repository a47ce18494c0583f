/*
 * Shows each picked LocalMedia as a thumbnail with a delete icon. Both kinds of tap go to one
 * nullable callback, so the host tells them apart by whether it gets an item.
 */
package com.common.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.R
import com.drakeet.multitype.ItemViewBinder
import com.luck.picture.lib.entity.LocalMedia

class SelectImgAdapter : ItemViewBinder<LocalMedia, BaseViewHolder>() {

    var setOnSelectImgListener: ((LocalMedia?) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val itemView = inflater.inflate(R.layout.common_item_select_img, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, item: LocalMedia) {
        helper.apply {
            // The thumbnail is loaded from compressPath, not from the media's original path.
            ImageLoaderUtils.loadImage(item.compressPath, getView<ImageView>(R.id.ivSelect))
            // A delete tap passes the bound item, so the host can remove exactly that entry from
            // its list.
            getView<View>(R.id.ivDelete).setOnClickListener {
                setOnSelectImgListener?.invoke(item)
            }
            // A click on the item itself is reported with null
            itemView.setOnClickListener {
                setOnSelectImgListener?.invoke(null)
            }
        }
    }
}

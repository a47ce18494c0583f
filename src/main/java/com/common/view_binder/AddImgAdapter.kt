/*
 * Binds the add-image tile of a MultiType list: a fixed layout where a tap anywhere goes to one
 * optional host callback.
 */
package com.common.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.base.bean.AddImgBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.R
import com.drakeet.multitype.ItemViewBinder

class AddImgAdapter : ItemViewBinder<AddImgBean, BaseViewHolder>() {

    var setOnAddImgListener: (() -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val itemView = inflater.inflate(R.layout.common_mall_item_add_img, parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(helper: BaseViewHolder, item: AddImgBean) {
        helper.apply {
            // The bean's fields are never read, and a tap does nothing while setOnAddImgListener
            // is null.
            itemView.setOnClickListener { setOnAddImgListener?.invoke() }
        }
    }
}

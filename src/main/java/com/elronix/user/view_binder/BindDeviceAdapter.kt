/*
 * Shows bound devices in a RecyclerView list whose rows swipe open to reveal an unbind button.
 * convert fills each row and registers it with a SwipeItemRecyclerMangerImpl. Every swipe
 * interface method forwards to that same manager, which tracks which positions are open.
 */
package com.elronix.user.view_binder

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.bean.DeviceBinderBean
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.elronix.user.R

class BindDeviceAdapter : BaseQuickAdapter<DeviceBinderBean, BaseViewHolder>(R.layout.user_item_bind_device),
    SwipeItemMangerInterface, SwipeAdapterInterface {
    var onUnBinderListener: ((DeviceBinderBean) -> Unit)? = null
    /**
     * Given this adapter so it can find each row's SwipeLayout through getSwipeLayoutResourceId.
     */
    private val mItemManger = SwipeItemRecyclerMangerImpl(this)


    override fun convert(helper: BaseViewHolder, item: DeviceBinderBean) {
        // Must run on every bind, because recycled views change position. The manager uses the
        // position to restore each row's open or closed state.
        mItemManger.bindView(helper.itemView, helper.layoutPosition)
        // The name row always shows the same fixed label. The device's own name goes in the model
        // row.
        helper.setText(R.id.tvDeviceName, "产后修复训练仪")
        helper.setText(R.id.tvDeviceModel, item.deviceName)

        val swipeLayout: SwipeLayout = helper.getView(R.id.swipeLayout)
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
        swipeLayout.findViewById<View>(R.id.tvUnBinder)!!.setOnClickListener {
            // Only reports the item to the listener. Removing the row from the list is up to the
            // caller.
            onUnBinderListener?.invoke(item)
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipeLayout
    }

    override fun openItem(position: Int) {
        mItemManger.openItem(position)
    }

    override fun closeItem(position: Int) {
        mItemManger.closeItem(position)
    }

    override fun closeAllExcept(layout: SwipeLayout) {
        mItemManger.closeAllExcept(layout)
    }

    override fun closeAllItems() {
        mItemManger.closeAllItems()
    }

    override fun getOpenItems(): MutableList<Int> {
        return mItemManger.openItems
    }

    override fun getOpenLayouts(): MutableList<SwipeLayout> {
        return mItemManger.openLayouts
    }

    override fun removeShownLayouts(layout: SwipeLayout) {
        mItemManger.removeShownLayouts(layout)
    }

    override fun isOpen(position: Int): Boolean {
        return mItemManger.isOpen(position)
    }

    override fun getMode(): Attributes.Mode {
        return mItemManger.mode
    }

    override fun setMode(mode: Attributes.Mode) {
        mItemManger.mode = mode
    }
}

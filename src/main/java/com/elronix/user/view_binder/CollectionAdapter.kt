/*
 * Lists the user's collected items with an avatar, nickname, title and cover image, and each row
 * swipes open to reveal a delete button. convert fills the row, registers it with the swipe
 * manager and sets up two clicks: the delete button reports the item to onDeleteListener, and a
 * tap on the row opens an article. The swipe interface methods all forward to the same
 * SwipeItemRecyclerMangerImpl.
 */
package com.elronix.user.view_binder

import android.view.View
import android.widget.ImageView
import com.base.util.ImageLoaderUtils
import com.base.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.bean.CollectionBean
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.elronix.user.R
import de.hdodenhof.circleimageview.CircleImageView

class CollectionAdapter : BaseQuickAdapter<CollectionBean, BaseViewHolder>(R.layout.user_item_collection),
        SwipeItemMangerInterface, SwipeAdapterInterface {
    var onDeleteListener: ((CollectionBean) -> Unit)? = null
    /**
     * Holds the shared open-row state. It is created with this adapter so it can find each row's
     * SwipeLayout.
     */
    private val mItemManger = SwipeItemRecyclerMangerImpl(this)


    override fun convert(helper: BaseViewHolder, item: CollectionBean) {
        // Rebinds on each convert, because recycled views get new positions.
        mItemManger.bindView(helper.itemView, helper.layoutPosition)
        helper.setText(R.id.tvNickName, item.nickName)
        helper.setText(R.id.tvTitle, item.title)

        val mivAvatar = helper.getView<CircleImageView>(R.id.ivAvatar)
        val mivCollection = helper.getView<ImageView>(R.id.ivCollection)
        // Both images are loaded through ImageLoaderUtils on each bind, so a recycled view is
        // refilled for its new item.
        ImageLoaderUtils.loadImage(item.avatarUrl, mivAvatar)
        ImageLoaderUtils.loadImage(item.imageUrl, mivCollection)

        val swipeLayout: SwipeLayout = helper.getView(R.id.swipeLayout)
        swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
        swipeLayout.findViewById<View>(R.id.tvDelete)!!.setOnClickListener {
            // The adapter does not remove the row itself. The listener decides what deletion
            // means.
            onDeleteListener?.invoke(item)
        }
        swipeLayout.setOnClickListener {
            // 文章类型
            if (item.entityType == "1") {
                // An empty id shows a toast instead of opening a page that has no article to load.
                if (item.entityId == "") {
                    ToastUtils.showShort("文章不存在")
                    return@setOnClickListener
                }
                CommonRouter.startArticleWebActivity(helper.itemView.context,
                    CommonPath.COLLEGE_PAGE_URL, item.entityId.toString(), item.title)
            }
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

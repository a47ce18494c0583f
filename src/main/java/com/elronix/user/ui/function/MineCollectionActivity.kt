/*
 * Lists the user's collected items page by page through CollectionVM and lets one be removed. The
 * delete callback records the item and calls cancelCollection. A successful result removes that
 * item from the adapter. Each new list replaces the adapter contents. Each view state ends the
 * refresh and may put its message into the empty view. A successful event on the shared
 * LiveDataManger data stream resets to page 1 and reloads.
 */
package com.elronix.user.ui.function

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.base.util.LiveDataManger
import com.common.bean.CollectionBean
import com.common.viewmodel.CollectionVM
import com.elronix.user.R
import com.elronix.user.view_binder.CollectionAdapter

class MineCollectionActivity : BaseListActivity<CollectionVM>() {

    override fun createViewModel(): CollectionVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(CollectionVM::class.java)
    }

    /**
     * Assigned in registerAdapter and read by every observer in initData, so registerAdapter has
     * to run before any data arrives.
     */
    private lateinit var mCollectionAdapter: CollectionAdapter

    override fun registerAdapter() {
        setTitle("我的收藏")
        mCollectionAdapter = CollectionAdapter()
        binding.rvList.itemAnimator = null
        binding.rvList.setAnimation(null)
        binding.rvList.adapter = mCollectionAdapter
        binding.smartRefreshLayout.setBackgroundColor(Color.parseColor("#F1F1F1"))
        mCollectionAdapter.onDeleteListener = {
            // 当前删除对象
            mCollectionBean = it
            mViewModel.cancelCollection(it.entityId)
        }
    }

    /**
     * The item whose cancellation is pending; the result observer removes this same object, so it
     * is set before cancelCollection is called.
     */
    private var mCollectionBean: CollectionBean? = null

    override fun initData() {
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
        }
        // The view state's msg only shows when the adapter is empty. For example, an empty list
        // with a non-empty msg shows that msg instead of the default text.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
            setEmptyLayout(it.msg)
        }
        mViewModel.dataListLiveData.observe(this) {
            mCollectionAdapter.closeAllItems()
            // The old list is replaced (not cleared: it is the view model's own list) before the
            // new one is set, so setNewInstance takes the new one and no earlier page data stays.
            mCollectionAdapter.setNewInstance(mutableListOf())
            mCollectionAdapter.setNewInstance(it as MutableList<CollectionBean>)
            setLoadComplete()
            setEmptyLayout()
        }
        mViewModel.cancelCollectionLiveData.observe(this) {
            // 删除结果
            if (it) {
                // 只删除本地内容
                mCollectionAdapter.remove(mCollectionBean!!)
                mCollectionAdapter.closeAllItems()
                setEmptyLayout()
            }
        }

        // Failed events are ignored. A successful one sets mPage back to 1 before fetchList, so
        // the list reloads from the first page, not from the page last loaded.
        LiveDataManger.dataLiveData.observe(this){ event ->
            if(!event.isSuccess){
                return@observe
            }

            mPage = 1
            fetchList()
        }
    }

    /**
     * msg defaults to null. Calls without it, or with an empty string, show the default prompt.
     */
    private fun setEmptyLayout(msg: String? = null) {
        if (mCollectionAdapter.itemCount == 0) {
            mCollectionAdapter.notifyDataSetChanged()
            val noDataView = View.inflate(this, R.layout.common_no_data, null)
            val ivNoData = noDataView.findViewById<ImageView>(R.id.ivNoData)
            val tvNoData = noDataView.findViewById<TextView>(R.id.tvNoData)
            mCollectionAdapter.setEmptyView(noDataView)
            ivNoData.setImageResource(R.mipmap.no_collection_data)
            tvNoData.text = if (msg.isNullOrEmpty()) "您还没有收藏，去逛逛吧" else msg
        }
    }

    /**
     * Requests whichever page mPage holds; the event observer above resets it to 1 for a full
     * reload.
     */
    override fun fetchList() {
        mViewModel.getCollectionList(mPage)
    }

}

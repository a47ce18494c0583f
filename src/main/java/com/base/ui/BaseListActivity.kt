/*
 * Builds a pull-to-refresh list screen on BaseActivity, whose view model's mDataList backs the
 * adapter's items. A refresh sets mPage to 1 and a load-more increments it, and both call the
 * subclass's fetchList. The view model's noMoreDataLiveData, dataListLiveData and viewState then
 * end the refresh or load state and redraw the list. When the list ends up empty, a NoDataBean
 * placeholder row is inserted, carrying the view-state message when a load fails.
 */
package com.base.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.base.R
import com.base.bean.NoDataBean
import com.base.databinding.CommonActivityListBinding
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.NoDataAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseListActivity<T : BaseListViewModel> : BaseActivity<T>() {

    /**
     * Stays 0 until the first refresh sets it to 1; fetchList implementations can read it to pick
     * the page to request.
     */
    protected var mPage = 0
    protected val mMultiTypeAdapter = MultiTypeAdapter()
    open val binding: CommonActivityListBinding by lazy { CommonActivityListBinding.inflate(layoutInflater) }

    /**
     * 获取布局
     */
    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = linearLayoutManager
        // The adapter points at the view model's list, so rows added to mDataList appear after
        // notifyDataSetChanged without being passed in again.
        mMultiTypeAdapter.items = mViewModel.mDataList
        // The placeholder binder is registered before registerAdapter, so subclasses register only
        // their own item types.
        mMultiTypeAdapter.register(NoDataBean::class.java, NoDataAdapter())
        binding.rvList.adapter = mMultiTypeAdapter
        registerAdapter()
        // Starts the first load through the refresh layout instead of calling fetchList directly.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun initData() {
        // No more data ends the refresh and shows the no-more footer, then adds the placeholder if
        // nothing was loaded.
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
            loadDataComplete()
        }
        mViewModel.dataListLiveData.observe(this) {
            mMultiTypeAdapter.notifyDataSetChanged()
            setLoadComplete()
            loadDataComplete()
        }
        mViewModel.viewState.observe(this) {
            // A failed load-more steps the page back, so the next pull asks for the same page.
            if (binding.smartRefreshLayout.isLoading && mPage > 1) mPage--
            setLoadComplete()
            loadDataComplete(textDesc = it.msg ?: "")
        }
    }

    /**
     * Adds a NoDataBean row only when the list is empty and leaves a non-empty list as it is. The
     * defaults are used except after a failure, where the viewState message is passed, or an empty
     * string when msg is null.
     */
    internal open fun loadDataComplete(imgResId: Int = R.mipmap.common_no_order_data, textDesc: String = "没有数据") {
        if (mViewModel.mDataList.isEmpty()) {
            mViewModel.mDataList.add(NoDataBean(imgResId, textDesc))
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: after a refresh at page 1, two load-mores request pages 2 and 3.
                mPage++
                fetchList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                fetchList()
            }
        })
    }

    /**重写做其他请求操作*/
    abstract fun fetchList()

    /**注册MultiType Adapter*/
    abstract fun registerAdapter()

    /**加载完成*/
    protected fun setLoadComplete() {
        // Both are finished so that whichever of refresh or load-more is running stops.
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    /**加载完成，没有更多数据*/
    protected fun setLoadNoMoreData() {
        // Unlike setLoadComplete, this ends load-more in the no-more-data state.
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }
}

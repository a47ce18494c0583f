/*
 * Drives a paged list with pull-to-refresh and load-more. The view model's mDataList supplies the
 * adapter's items, subclasses register row binders in registerAdapter and send the request in
 * fetchList, and the refresh layout's callbacks set mPage before each fetch. Results come back
 * through three LiveData observers, which close the refresh and load-more spinners and add a
 * NoDataBean placeholder row when the list ends up empty.
 */
package com.base.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.R
import com.base.bean.NoDataBean
import com.base.databinding.CommonFragmentListBinding
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.NoDataAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseListFragment<T : BaseListViewModel> : BaseFragment<T>() {

    /**
     * The page that fetchList should request, counted from 1; it is 0 only before the first load.
     */
    protected var mPage = 0

    protected val mMultiTypeAdapter = MultiTypeAdapter()

    /**
     * This is read once in initView, so a subclass must set it before initView runs to skip the
     * animated auto-refresh.
     */
    protected var isAutoRefresh = true

    /**
     * Inflated on first access, so getLayout and initView share one binding instance.
     */
    protected val binding by lazy {
        CommonFragmentListBinding.inflate(layoutInflater)
    }

    // Java-style accessors some fragments call.
    @JvmName("getBindingFun") protected fun getBinding(): CommonFragmentListBinding = binding
    @JvmName("getMMultiTypeAdapterFun") protected fun getMMultiTypeAdapter(): MultiTypeAdapter = mMultiTypeAdapter
    @JvmName("getMPageFun") protected fun getMPage(): Int = mPage
    @JvmName("setAutoRefreshFun") protected fun setAutoRefresh(autoRefresh: Boolean) { isAutoRefresh = autoRefresh }

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        mMultiTypeAdapter.items = mViewModel.mDataList
        val lm = LinearLayoutManager(context)
        binding.rvList.layoutManager = lm
        // Without this registration the adapter has no binder for the placeholder row that
        // loadDataComplete adds.
        mMultiTypeAdapter.register(NoDataBean::class.java, NoDataAdapter())
        binding.rvList.adapter = mMultiTypeAdapter
        registerAdapter()
        // autoRefresh goes through onRefresh, which sets mPage to 1; the direct fetchList path
        // sets mPage to 1 itself.
        if (isAutoRefresh) {
            binding.smartRefreshLayout.autoRefresh()
        } else {
            mPage = 1
            fetchList()
        }

    }

    abstract fun registerAdapter()

    override fun initData() {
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
            // Any viewState emission during a load-more undoes the page step, e.g. mPage 3 goes
            // back to 2 and the next load-more asks for page 3 again; refresh loads at page 1 are
            // left alone.
            if (binding.smartRefreshLayout.isLoading && mPage > 1) mPage--
            setLoadComplete()
            loadDataComplete()
        }
    }

    /**
     * A placeholder is added only to an empty list, so repeated calls never stack placeholders;
     * subclasses override this to pass another image or text.
     */
    protected open fun loadDataComplete(
        imgResId: Int = R.mipmap.common_no_order_data,
        textDesc: String = "没有数据",
    ) {
        if (mViewModel.mDataList.isEmpty()) {
            val data = NoDataBean(imgResId, textDesc)
            mViewModel.mDataList.add(data)
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Page advances before the request; a failed load-more steps it back.
                mPage += 1
                fetchList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                fetchList()
            }
        })
    }

    abstract fun fetchList()

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun setLoadNoMoreData() {
        setLoadComplete()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }

}

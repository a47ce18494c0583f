/*
 * Shows a refreshable list of college articles for one typeId. The injector fills typeId and
 * mTitle, and initView sets the title and the RecyclerView. autoRefresh in initListener calls
 * fetchlist, which asks CourseVM for the list. initData observes articleListLiveData to replace
 * the adapter items and stop the spinner. Load-more is turned off, and any load-more callback
 * reports that there is no more data.
 */
package com.elronix.course.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.ui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.course.bean.CollegeHomeBean
import com.elronix.course.databinding.CollegeArticleListBinding
import com.elronix.course.router.CoursePath
import com.elronix.course.view_binder.CollegeHomeArticleItemViewBinder
import com.elronix.course.view_model.CourseVM

@Route(path = CoursePath.COLLEGE_ARTICLE_LIST_ACTIVITY)
class CollegeArticleListActivity : BaseActivity<CourseVM>() {

    // 由 CollegeArticleListActivity$$ARouter$$Autowired 注入
    @JvmField
    var typeId = 0

    @JvmField
    var mTitle: String? = null


    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    init {
        // Registration happens at construction, so the adapter can bind QualityArticle rows before
        // any data arrives.
        adapter.register(
            CollegeHomeBean.QualityArticle::class.java,
            CollegeHomeArticleItemViewBinder()
        )
    }

    private val binding by lazy {
        CollegeArticleListBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return binding.root
    }


    private fun fetchlist() {
        mViewModel.getArticleList(typeId)
    }

    override fun initView() {
        super.initView()
        mTitle?.let {
            this.setTitle(it)
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter

        binding.smartRefreshLayout.setEnableLoadMore(false)

    }
    override fun initData() {
        mViewModel.articleListLiveData.observe(this, { value: List<CollegeHomeBean.QualityArticle> ->
            adapter.items = value
            adapter.notifyDataSetChanged()
            setLoadComplete()
        })
        // Any view state, errors included, stops the spinner so a failed request does not leave it
        // running.
        mViewModel.viewState.observe(this, { msgCode ->
            setLoadComplete()
        })
    }

    override fun initListener() {
        super.initListener()
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                fetchlist()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                setLoadNoMoreData()
            }
        })

        // autoRefresh fires onRefresh, which triggers the first load.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun createViewModel(): CourseVM {
        // NewInstanceFactory requires CourseVM to have a no-argument constructor.
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            CourseVM::class.java
        )
    }


    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }
    private fun setLoadNoMoreData() {
        binding.smartRefreshLayout.finishRefresh()
        // Marks the footer as having no more data, so further pull-up loads stop.
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }


}

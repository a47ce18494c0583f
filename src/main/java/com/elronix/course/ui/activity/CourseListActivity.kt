/*
 * Shows a paged list of courses filtered by course type, pelvic type code and an optional course
 * name, all taken from router extras. The first refresh starts by itself in initView.
 * Pull-to-refresh and load-more set mPage and call fetchList, which passes the filters and page to
 * the view model. Three LiveData streams report back: a new list, a no-more-data signal, or a view
 * state. Each one ends the refresh or load animation and shows the empty view when nothing is
 * listed.
 */
package com.elronix.course.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.base.ui.BaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.course.bean.CourseBean
import com.elronix.course.databinding.CourseListActivityBinding
import com.elronix.course.router.CourseRouter
import com.elronix.course.view_binder.CourseAdapter2
import com.elronix.course.view_model.CourseVM

class CourseListActivity : BaseActivity<CourseVM>() {

    @JvmField
    @Autowired(name = "EXTRA_TITLE")
    var mTitle: String? = null

    @JvmField
    @Autowired(name = "EXTRA_COURSE_TYPE")
    var mCourseType: String? = null

    @JvmField
    @Autowired(name = "EXTRA_COURSE_NAME")
    var mCourseName: String? = null

    @JvmField
    @Autowired(name = "EXTRA_PELVIC_TYPE_CODE")
    var mPelvicType: String? = null

    /**
     * Current page number. It is 0 only until the first refresh sets it to 1, and it counts up
     * from there.
     */
    private var mPage = 0
    private val mCourseAdapter = CourseAdapter2(this)

    override fun createViewModel(): CourseVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CourseVM::class.java]

    private val binding by lazy {
        CourseListActivityBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle(mTitle)
        // A null or empty name hides the search bar. A given name is shown there and is also
        // passed to the request as a filter.
        if (!TextUtils.isEmpty(mCourseName)) {
            binding.tvSearch.visibility = View.VISIBLE
            binding.tvSearch.text = mCourseName
        } else {
            binding.tvSearch.visibility = View.GONE
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mCourseAdapter
        // This triggers onRefresh, so page 1 loads without the user pulling.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun initData() {
        // Ends the refresh and puts the footer into its no-more-data state, so further pulls stop
        // asking for pages.
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
            setEmptyLayout()
        }
        // Each emission replaces the adapter's whole content rather than appending to it.
        mViewModel.dataListLiveData.observe(this) { list ->
            mCourseAdapter.setNewInstance(list as MutableList<CourseBean.CourseItemBean>)
            mCourseAdapter.notifyDataSetChanged()
            setLoadComplete()
            setEmptyLayout()
        }
        // Example: mPage is 2, load-more raises it to 3, the request fails, and this step returns
        // it to 2. During a refresh isLoading is false, so page 1 stays.
        mViewModel.viewState.observe(this) {
            // A failed load-more steps the page back, so the next pull asks for the same page.
            if (binding.smartRefreshLayout.isLoading && mPage > 1) mPage--
            setLoadComplete()
            setEmptyLayout()
        }
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request; a failed load-more steps it
                // back.
                mPage++
                fetchList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts at page 1, whatever page was reached before.
                mPage = 1
                fetchList()
            }
        })
        binding.tvSearch.setOnClickListener {
            CourseRouter.startCourseSearchActivity(this)
        }
    }

    private fun fetchList() {
        mViewModel.getCategoryCourse(mCourseType, mPelvicType, mCourseName, mPage)
    }

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun setLoadNoMoreData() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Runs after every load outcome. The shared no-data view is installed only while the adapter
     * holds no items.
     */
    private fun setEmptyLayout() {
        if (mCourseAdapter.itemCount == 0) {
            mCourseAdapter.notifyDataSetChanged()
            mCourseAdapter.setEmptyView(View.inflate(this, com.base.R.layout.common_no_data, null))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 118 closes this screen. Other codes and results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                118 -> finish()
            }
        }
    }

}

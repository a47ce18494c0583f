/*
 * Shows a row of category tabs built from a supplied list, plus a paged, pull-to-refresh course
 * list for the selected tab. addCategory rebuilds the tabs and, for the selected one, resets the
 * page to 1 and fetches. The refresh and load-more callbacks change mPage and fetch again. The
 * view model's LiveData results replace the adapter data, stop the refresh and load-more
 * indicators, and attach an empty view when there are no items. mCourseCategory and
 * mSelectPosition are read in initData, so they must be set before it runs.
 */
package com.elronix.course.ui.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.ui.BaseActivity
import com.base.util.isFastClick
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.course.R
import com.elronix.course.bean.CourseBean
import com.elronix.course.databinding.CourseCategoryActivityBinding
import com.elronix.course.view_binder.CourseAdapter2
import com.elronix.course.view_model.CourseVM

class CourseCategoryActivity : BaseActivity<CourseVM>() {
    /**分类列表*/
    @JvmField
    var mCourseCategory: ArrayList<CourseBean.CourseCategoryBean>? = null

    /**
     * Index into mCourseCategory of the highlighted tab. It defaults to 0, so the first category
     * loads when no index is passed.
     */
    @JvmField
    var mSelectPosition = 0

    private var mCategoryCode: String? = null
    /**
     * Page number sent to the view model. It is set to 1 on a tab change or refresh and goes up by
     * one on load more.
     */
    private var mPage = 0
    private val mCourseAdapter = CourseAdapter2(this)

    private val binding: CourseCategoryActivityBinding by lazy {
        CourseCategoryActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun createViewModel(): CourseVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CourseVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle("分类")
        val manager = LinearLayoutManager(this)
        binding.rvList.layoutManager = manager
        binding.rvList.adapter = mCourseAdapter
    }

    override fun initData() {
        addCategory()
        // Marks load-more as exhausted in the refresh layout, so its footer shows that no more
        // data is available.
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
            setEmptyLayout()
        }
        mViewModel.dataListLiveData.observe(this) {
            // Unchecked cast, then the adapter's whole list is replaced with each emission, so
            // pages are not appended here.
            mCourseAdapter.setNewInstance(it as MutableList<CourseBean.CourseItemBean>)
            mCourseAdapter.notifyDataSetChanged()
            setLoadComplete()
            setEmptyLayout()
        }
        // Any viewState emission only stops the indicators and checks for emptiness; it leaves the
        // list unchanged.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
            setEmptyLayout()
        }
    }

    private fun addCategory() {
        // Tabs are rebuilt from scratch on every selection, so clearing first prevents duplicates.
        binding.llStart.removeAllViews()
        mCourseCategory?.forEachIndexed { index, courseCategoryBean ->
            val view = layoutInflater.inflate(
                R.layout.course_item_start_category_tag,
                binding.llStart,
                false
            )
            binding.llStart.addView(view)

            val tvCategory = view.findViewById<TextView>(R.id.tvCategory)
            val viewStartLine = view.findViewById<View>(R.id.viewStartLine)

            tvCategory.text = courseCategoryBean.typeName

            view.setOnClickListener {
                // A tap on the current tab or a too-quick repeat tap is ignored, which avoids a
                // duplicate fetch.
                if (index == mSelectPosition) return@setOnClickListener
                if (isFastClick()) return@setOnClickListener

                mSelectPosition = index
                // The rebuild re-enters the selected branch below, which fetches the new category.
                addCategory()
            }

            // Only the selected tab triggers a fetch. With three categories and mSelectPosition 1,
            // there is one fetch with the second typeCode and page 1. An out-of-range index
            // selects nothing and fetches nothing.
            if (mSelectPosition == index) {
                mCategoryCode = courseCategoryBean.typeCode
                mPage = 1
                fetchList()

                viewStartLine.visibility = View.VISIBLE
                tvCategory.isSelected = true
                view.isSelected = true
            } else {
                viewStartLine.visibility = View.GONE

                view.isSelected = false
                tvCategory.isSelected = false
            }
        }
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPage = 1
                fetchList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, for example from 1 to 2.
                mPage++
                fetchList()
            }
        })
    }

    private fun fetchList() {
        // The category code goes in the pelvicTypeCode argument and stays null until a tab has
        // been selected.
        mViewModel.getCategoryCourse(pelvicTypeCode = mCategoryCode, pageNum = mPage)
    }

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun setLoadNoMoreData() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun setEmptyLayout() {
        // The empty view is attached only when the adapter has zero items.
        if (mCourseAdapter.itemCount == 0) {
            mCourseAdapter.notifyDataSetChanged()
            val emptyView = View.inflate(this, R.layout.common_no_data, null)
            mCourseAdapter.setEmptyView(emptyView)
        }
    }
}

/*
 * Shows the course home screen: a two-column list built from several item types, a pull-to-refresh
 * wrapper and a row of up to three category tags above the list. initView sets up the layout, span
 * rules and item binders. initData subscribes to the view model's LiveData, so each new list
 * replaces the adapter items and ends the refresh spinner. initListener wires refresh and search
 * and then starts the first refresh, which asks the view model for the home data. Load-more is
 * switched off, so only pull-to-refresh reloads content.
 */
package com.elronix.course.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.base.ui.BaseFragment
import com.base.util.dp2px
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.course.bean.CourseBean
import com.elronix.course.databinding.CourseHomeBinding
import com.elronix.course.router.CourseRouter
import com.elronix.course.view_binder.CourseBannerViewBinder
import com.elronix.course.view_binder.CourseCategoryViewBinder
import com.elronix.course.view_binder.CourseLeftRightViewBinder
import com.elronix.course.view_binder.CourseViewBinder
import com.elronix.course.view_binder.PostItemDecoration
import com.elronix.course.view_model.CourseVM
import androidx.lifecycle.ViewModelProvider

class CourseFragment : BaseFragment<CourseVM>() {

    /**
     * Its whole item list is swapped each time dataListLiveData emits, so every item type must be
     * registered in initView before any list arrives.
     */
    private val mCourseAdapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun createViewModel(): CourseVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            CourseVM::class.java
        )
    }

    private val binding: CourseHomeBinding by lazy {
        CourseHomeBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Each row has two spans. A course item takes one span, so two sit side by side, while
        // banners, left-right blocks and category headers take both spans and fill the row.
        val layoutManager = GridLayoutManager(context, 2)
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The span is read from mViewModel.mDataList at the adapter position, not from the
                // adapter's own items.
                override fun getSpanSize(position: Int): Int {
                    //课程条目占半行,其余占整行
                    return if (mViewModel.mDataList[position] is CourseBean.CourseItemBean) 1 else 2
                }
            }
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.rvList.layoutManager = layoutManager
        //Banner,轮播图
        mCourseAdapter.register(CourseBean.BannerList::class.java, CourseBannerViewBinder(this))
        mCourseAdapter.register(
            CourseBean.LeftRightBean::class.java,
            CourseLeftRightViewBinder(requireActivity())
        )
        mCourseAdapter.register(
            CourseBean.BestCourseCategory::class.java,
            CourseCategoryViewBinder()
        )
        mCourseAdapter.register(
            CourseBean.CourseItemBean::class.java,
            CourseViewBinder(requireActivity())
        )
        binding.rvList.addItemDecoration(
            PostItemDecoration(
                dp2px(17), spanSizeLookup
            )
        )
        binding.rvList.adapter = mCourseAdapter
        binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Load-more stays off and onLoadMore is empty, so the footer changes only through
        // setLoadNoMoreData.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        //顶部的学习分类
        binding.llTopTag.visibility = View.INVISIBLE
    }

    override fun initData() {
        // When the view model reports no more data, the refresh is closed and the footer is put
        // into its no-more-data state.
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
        }
        mViewModel.dataListLiveData.observe(this) {
            // Each emission replaces all items and redraws the full list, then stops both refresh
            // and load-more animations.
            mCourseAdapter.items = it
            mCourseAdapter.notifyDataSetChanged()
            setLoadComplete()
        }
        // Any viewState emission ends the spinner, so a refresh is also closed when no new list is
        // posted.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
        }
        //顶部分类标签
        mViewModel.pelvicTypeLiveData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // The header starts INVISIBLE from initView and ends up VISIBLE here for a
                // non-empty list, or GONE in the else branch for a null or empty one.
                binding.llTopTag.visibility = View.VISIBLE
                //查看更多
                binding.tvMore.setOnClickListener {
                    CourseRouter.startCourseCategoryActivity(requireActivity(), list)
                }
                // Sets how many of the three tag cards show, and cards beyond the list size are
                // GONE. For example, a list of five types shows cards 1 to 3 with types 0 to 2,
                // while "more" still passes all five.
                when (list.size) {
                    1 -> {
                        binding.cardView1.visibility = View.VISIBLE
                        binding.cardView2.visibility = View.GONE
                        binding.cardView3.visibility = View.GONE
                        binding.tvTag1.text = list[0].typeName
                        binding.tvTag1.setOnClickListener {
                            CourseRouter.startCourseCategoryActivity(requireActivity(), list, 0)
                        }
                    }
                    2 -> {
                        binding.cardView1.visibility = View.VISIBLE
                        binding.cardView2.visibility = View.VISIBLE
                        binding.cardView3.visibility = View.GONE
                        binding.tvTag1.text = list[0].typeName
                        binding.tvTag2.text = list[1].typeName
                        binding.tvTag1.setOnClickListener {
                            CourseRouter.startCourseCategoryActivity(requireActivity(), list, 0)
                        }
                        binding.tvTag2.setOnClickListener {
                            CourseRouter.startCourseCategoryActivity(requireActivity(), list, 1)
                        }
                    }
                    else -> {
                        // This check always holds here, because an empty list never reaches this
                        // when and sizes 1 and 2 are handled above.
                        if (list.size > 2) {
                            binding.cardView1.visibility = View.VISIBLE
                            binding.cardView2.visibility = View.VISIBLE
                            binding.cardView3.visibility = View.VISIBLE
                            binding.tvTag1.text = list[0].typeName
                            binding.tvTag2.text = list[1].typeName
                            binding.tvTag3.text = list[2].typeName
                            binding.tvTag1.setOnClickListener {
                                CourseRouter.startCourseCategoryActivity(requireActivity(), list, 0)
                            }
                            binding.tvTag2.setOnClickListener {
                                CourseRouter.startCourseCategoryActivity(requireActivity(), list, 1)
                            }
                            binding.tvTag3.setOnClickListener {
                                CourseRouter.startCourseCategoryActivity(requireActivity(), list, 2)
                            }
                        }
                    }
                }
            } else {
                binding.llTopTag.visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        // Refresh calls getHomeCourse, and its result comes back through the dataListLiveData and
        // viewState observers set in initData.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getHomeCourse()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        binding.ivSearch.setOnClickListener {
            CourseRouter.startCourseSearchActivity(requireActivity())
        }
        // This runs after the listener is set, so the automatic refresh reaches onRefresh and
        // makes the first getHomeCourse call when the screen opens.
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Ends both refresh and load-more, so it can be called whichever one is running.
     */
    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun setLoadNoMoreData() {
        setLoadComplete()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }
}

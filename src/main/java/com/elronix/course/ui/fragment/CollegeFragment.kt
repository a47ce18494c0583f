/*
 * Builds the college home screen as one two-column grid fed by a multi-type adapter. A
 * pull-to-refresh calls the view model, and the view model's home data comes back through an
 * observer. That observer flattens the data into one ordered list: a consult header, the
 * categories, a recommend-text header, then the articles. A span lookup reads the same list to
 * decide how wide each row is. Each class put into the list has a binder registered at
 * construction, and each refresh result replaces the whole list.
 */
package com.elronix.course.ui.fragment

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.base.ui.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.course.bean.CollegeHomeBean
import com.elronix.course.bean.CollegeHomeConsultBean
import com.elronix.course.bean.CollegeHomeRecommendTextBean
import com.elronix.course.databinding.CollegeHomeBinding
import com.elronix.course.view_binder.CollegeHomeArticleItemViewBinder
import com.elronix.course.view_binder.CollegeHomeCategoryItemViewBinder
import com.elronix.course.view_binder.CollegeHomeConsulantantViewBinder
import com.elronix.course.view_binder.CollegeHomeRecommendTextViewBinder
import com.elronix.course.view_model.CollegeVM

class CollegeFragment : BaseFragment<CollegeVM>(){

    /**
     * Created lazily on first use, so getLayout and initView share the same inflated view tree.
     */
    private val binding by lazy { CollegeHomeBinding.inflate(layoutInflater) }

    val adapter = MultiTypeAdapter()

    /**
     * The four classes registered here are exactly the item types that initData puts into
     * adapter.items.
     */
    init {
        adapter.register(CollegeHomeBean.QualityArticle::class.java, CollegeHomeArticleItemViewBinder())
        adapter.register(CollegeHomeConsultBean::class.java, CollegeHomeConsulantantViewBinder())
        adapter.register(CollegeHomeBean.CollegeListType::class.java, CollegeHomeCategoryItemViewBinder())
        adapter.register(CollegeHomeRecommendTextBean::class.java, CollegeHomeRecommendTextViewBinder())
    }

    override fun createViewModel(): CollegeVM {
        // NewInstanceFactory builds CollegeVM through its no-argument constructor, and the model
        // is scoped to this fragment.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CollegeVM::class.java]
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Only pull-to-refresh is active, so the empty onLoadMore callback is never triggered.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.recycleView.adapter = adapter

        val layoutManager = GridLayoutManager(context, 2);
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // Category items share a row unless marked full width; everything else spans the row
            override fun getSpanSize(position: Int): Int {
                // Example: with items [consult, cat, cat, recommend, article], the sizes are 2, 1,
                // 1, 2, 2. The two categories share one row.
                val data = adapter.items[position]
                if (data !is CollegeHomeBean.CollegeListType || data.isFullWidth) {
                    return 2
                } else {
                    return 1
                }
            }
        }
        binding.recycleView.layoutManager = layoutManager
    }

    override fun initData() {
        // Any view-state emission stops the refresh spinner, so it does not spin forever when no
        // home data arrives.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
        }
        mViewModel.collegeHomeLiveData.observe(this) {
            Log.i("CollegeListType","count === " +  it.typeList.size);
            val list = mutableListOf<Any>()
            list.add(CollegeHomeConsultBean(""))

            val typeList = ArrayList<CollegeHomeBean.CollegeListType>()
            it.typeList.forEachIndexed { index, collegeListType ->
                // A last category left alone in its row takes the full width
                var fullwidth = false
                // Example: with 5 categories, index 4 is even and last, so it is full width. With
                // 4 categories, the last index is 3, which is odd, so none are.
                if (index%2 == 0 && index == it.typeList.size -1) {
                    fullwidth = true
                }
                Log.i("CollegeHome"," index === $index  isfullwidth === $fullwidth")
                // Sets the flag on the bean itself, which is the object the span lookup later
                // reads from adapter.items.
                collegeListType.isFullWidth = fullwidth
                typeList.add(collegeListType)
            }
            list.addAll(typeList)
            list.add(CollegeHomeRecommendTextBean(""))
            list.addAll(it.qualityArticleList)
            // Replaces the whole list and redraws every row, with no diffing against the old
            // items.
            adapter.items = list
            adapter.notifyDataSetChanged()
            setLoadComplete()
        }
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getCollegeHome()
            }
        })
        // Starts the first load through the same onRefresh path, so the spinner shows until
        // setLoadComplete runs.
        binding.smartRefreshLayout.autoRefresh()
    }

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
    }
}

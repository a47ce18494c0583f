/*
 * Shows a fixed list of picture-and-text course entries handed in by the host, with no request to
 * the view model. setData stores the list, and fetchList copies it into the view model's mDataList
 * and redraws. setData has to run before fetchList, or an empty list is shown.
 */
package com.elronix.course.ui.fragment

import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListFragment
import com.elronix.course.bean.CoursePicTextBean
import com.elronix.course.view_binder.CoursePicViewBinder
import com.elronix.course.view_model.CourseVM

class CoursePicListFragment : BaseListFragment<CourseVM>() {

    private var mPicList: List<CoursePicTextBean> = ArrayList()

    override fun createViewModel(): CourseVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            CourseVM::class.java
        )
    }

    override fun registerAdapter() {
        setAutoRefresh(false)
        mMultiTypeAdapter.register(
            CoursePicTextBean::class.java,
            CoursePicViewBinder(requireActivity())
        )
    }

    override fun fetchList() {
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // Clearing first means a repeated refresh replaces the entries instead of adding them
        // twice.
        mViewModel.mDataList.clear()
        mViewModel.mDataList.addAll(mPicList)
        mMultiTypeAdapter.notifyDataSetChanged()
        binding.smartRefreshLayout.finishRefresh()
    }

    fun setData(
        picList: List<CoursePicTextBean>
    ) {
        mPicList = picList
    }

}

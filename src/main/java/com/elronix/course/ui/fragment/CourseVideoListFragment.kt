/*
 * Shows a course's video list for the course detail passed in through setData. fetchList checks
 * that detail and asks the view model for the videos, while refreshListState marks the first video
 * as playing.
 */
package com.elronix.course.ui.fragment

import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListFragment
import com.elronix.course.bean.CourseBean
import com.elronix.course.bean.VideoBean
import com.elronix.course.bean.VideoTagBean
import com.elronix.course.view_binder.CourseVideoTagViewBinder
import com.elronix.course.view_binder.CourseVideoViewBinder
import com.elronix.course.view_model.CourseVM

class CourseVideoListFragment : BaseListFragment<CourseVM>() {

    private var mCourseDetail: CourseBean.CourseItemBean? = null

    override fun createViewModel(): CourseVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            CourseVM::class.java
        )
    }

    override fun registerAdapter() {
        mMultiTypeAdapter.register(VideoTagBean::class.java, CourseVideoTagViewBinder())
        mMultiTypeAdapter.register(VideoBean::class.java, CourseVideoViewBinder())
    }

    override fun fetchList() {
        binding.smartRefreshLayout.finishRefresh()
        // A missing course or an id of 0 shows an error popup instead of loading, and the refresh
        // spinner has already been closed above.
        if (mCourseDetail == null || mCourseDetail?.id == 0) {
            showPopup("参数传递错误!")
        } else {
            mViewModel.getVideoList(mCourseDetail)
        }
    }

    fun refreshListState() {
        //默认第0项是标签,第1项为第一个视频
        if (mMultiTypeAdapter.items.size > 1) {
            val objectVideo = mMultiTypeAdapter.items[1]
            if (objectVideo is VideoBean) {
                objectVideo.isPlay = true
            }
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }

    fun setData(courseDetail: CourseBean.CourseItemBean?) {
        mCourseDetail = courseDetail
    }

}

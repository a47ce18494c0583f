/*
 * Loads course screen data from the course HTTP service and publishes it through LiveData for
 * views to observe. Most methods fill the inherited shared mDataList and push it through
 * _dataListLiveData, so the list request that answers last decides what the list shows. The paged
 * methods use the page stored by getCommonMap to choose between clearing and appending. Every
 * request subscribes on the IO scheduler and observes on the main thread, which lets onSuccess set
 * LiveData values directly. Separate fields carry pelvic categories, course detail and article
 * lists, and a companion function saves learning progress without reporting back.
 */
package com.elronix.course.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.course.bean.CollegeHomeBean
import com.elronix.course.bean.CourseBean
import com.elronix.course.bean.VideoBean
import com.elronix.course.bean.VideoTagBean
import com.elronix.course.reposity.CourseRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CourseVM: BaseListViewModel() {

    /**
     * Each private mutable holder has a read-only LiveData view beside it, so only this class
     * publishes values.
     */
    private val _pelvicTypeLiveData = MutableLiveData<ArrayList<CourseBean.CourseCategoryBean>>()
    var pelvicTypeLiveData: LiveData<ArrayList<CourseBean.CourseCategoryBean>> = _pelvicTypeLiveData

    private val _saveLearnRecordLiveData = MutableLiveData<Boolean>()

    private val _courseDetailLiveData = MutableLiveData<CourseBean.CourseItemBean>()
    var courseDetailLiveData: LiveData<CourseBean.CourseItemBean> = _courseDetailLiveData

    private val _articleListLiveData = MutableLiveData<List<CollegeHomeBean.QualityArticle>>()
    var articleListLiveData: LiveData<List<CollegeHomeBean.QualityArticle>> = _articleListLiveData

    /** 课程首页 */
    fun getHomeCourse() {
        CourseRetrofitUtils.httpService.getHomeCourse()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<CourseBean>() {
                override fun onSuccess(result: BaseHttpResult<CourseBean>) {
                    // The list is cleared before the null check, so a reply without data shows an
                    // empty list.
                    mDataList.clear()
                    result.data?.let { data ->
                        if (data.pelvicTypeList != null) {
                            // A missing category list is published as an empty list so observers
                            // still receive a value.
                            _pelvicTypeLiveData.value = data.pelvicTypeList
                        } else {
                            _pelvicTypeLiveData.value = ArrayList()
                        }

                        // Rows are built in this order: an optional banner row wrapping
                        // jinqixinkeList, an always-present LeftRightBean row, then a
                        // BestCourseCategory header followed by the picks if jingxuanhaokeList has
                        // items; e.g. 2 banner items and 3 picks give 6 rows: banner,
                        // LeftRightBean, header, 3 courses.
                        if (!data.jinqixinkeList.isNullOrEmpty()) {
                            mDataList.add(CourseBean.BannerList().also { it1 ->
                                it1.jinqixinkeList = data.jinqixinkeList } )
                        }

                        mDataList.add(CourseBean.LeftRightBean())

                        if (!data.jingxuanhaokeList.isNullOrEmpty()) {
                            val bestCategory = CourseBean.BestCourseCategory()
                            mDataList.add(bestCategory)
                            mDataList.addAll(data.jingxuanhaokeList!!)
                        }
                    }
                    _dataListLiveData.value = mDataList
                    // The home content arrives in one response, so paging is marked finished at
                    // once.
                    _noMoreDataLiveData.value = true
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /** 文章列表 */
    fun getArticleList(typeId: Int) {
        // Only non-null data is published; otherwise the previous article list stays.
        CourseRetrofitUtils.httpService.getCollegeArticleList(typeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<CollegeHomeBean.QualityArticle>>() {
                override fun onSuccess(result: BaseHttpResult<List<CollegeHomeBean.QualityArticle>>) {
                    result.data?.let {
                        _articleListLiveData.value = it
                    }
                }
            })
    }

    // 课程详情
    fun getCourseDetail(id: Int) {
        // The id goes in a request body built from the map rather than in the URL.
        val map = HashMap<String, Any>()
        map["id"] = id
        CourseRetrofitUtils.httpService.getCourseDetail(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<CourseBean.CourseItemBean>() {

                override fun onSuccess(result: BaseHttpResult<CourseBean.CourseItemBean>) {
                    result.data?.let {
                        _courseDetailLiveData.value = it
                    }
                }
            })
    }

    /**
     * 分页查询分类课程
     *
     * @param courseType 课程类型:  1：精选好课 2：系列课程 3：盆底百科
     * @param pelvicTypeCode 盆底疾病分类编码
     * @param courseName 课程名称
     * */
    fun getCategoryCourse(courseType: String? = null, pelvicTypeCode: String? = null, courseName: String? = null, pageNum: Int = 0) {

        val map = HashMap<String, Any>()
        // Null and empty filters are both left out of the body, so a call with no filters sends
        // only the paging fields.
        if (courseType != null && courseType.isNotEmpty()) {
            map["courseType"] = courseType
        }
        if (pelvicTypeCode != null && pelvicTypeCode.isNotEmpty()) {
            map["pelvicTypeCode"] = pelvicTypeCode
        }
        if (courseName != null && courseName.isNotEmpty()) {
            map["courseName"] = courseName
        }
        // getCommonMap adds the paging fields and stores the page before the request, so onSuccess
        // can tell a first page (1) from later pages; the default 0 does not match 1 and so appends
        // without clearing.
        map.putAll(getCommonMap(pageNum))

        CourseRetrofitUtils.httpService.getCategoryCourse(
            RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<CourseBean>() {

                override fun onSuccess(result: BaseHttpResult<CourseBean>) {

                    if (mPageNum == 1) {
                        mDataList.clear()
                    }

                    result.data?.let { data ->

                        if (data.records != null) {
                            mDataList.addAll(data.records!!)
                        }
                    }

                    _dataListLiveData.value = mDataList

                    // Paging stops once the accumulated list reaches the server total; e.g. with
                    // total 25 and pages of 10, the third page brings the list to 25 and sets
                    // no-more-data, and a total of 0 stops at once.
                    if (mDataList.size >= result.total) {
                        _noMoreDataLiveData.value = true
                    }
                }
            })
    }

    /** 课程视频列表 */
    fun getVideoList(courseDetail: CourseBean.CourseItemBean?) {

        val map = HashMap<String, Any>()
        // courseDetail and its id must be non-null, otherwise the !! throws before any request is
        // made.
        map["pelvicCourseId"] = courseDetail?.id!!

        CourseRetrofitUtils.httpService.getVideoList(
            RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<List<VideoBean>>() {

                override fun onSuccess(result: BaseHttpResult<List<VideoBean>>) {
                    // Clearing happens before the null check, so a reply without data shows an
                    // empty list.
                    mDataList.clear()
                    result.data?.let { data ->
                        if (data.isNotEmpty()) {
                            // The first video is posted on the default EventBus before the list is
                            // published; an empty reply posts nothing.
                            EventBus.getDefault().post(data[0])
                        }
                        // A VideoTagBean header with the video count and courseNumAlready leads
                        // the list; e.g. 3 videos give 4 rows: header, then the 3 videos.
                        mDataList.add(VideoTagBean(data.size, courseDetail.courseNumAlready))
                        mDataList.addAll(data)
                    }
                    _dataListLiveData.value = mDataList
                }
            })
    }

    /**
     * Unlike getCategoryCourse, pageNum defaults to 1, so a plain call replaces the list instead
     * of appending.
     */
    fun getLearnRecord(pageNum: Int = 1, pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE) {

        val map = getCommonMap(pageNum, pageSize)

        CourseRetrofitUtils.httpService.getLearnRecord(
            RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<CourseBean>() {

                override fun onSuccess(result: BaseHttpResult<CourseBean>) {
                    if (mPageNum == 1) {
                        mDataList.clear()
                    }

                    result.data?.let { data ->
                        if (data.records != null) {
                            data.records?.forEach {
                                // Each record's courseId is copied into id and studyNum into
                                // courseStudyNum, so code reading those fields from list items
                                // gets the course values for these rows too.
                                it.id = it.courseId
                                it.courseStudyNum = it.studyNum
                            }
                            mDataList.addAll(data.records!!)
                        }
                    }

                    _dataListLiveData.value = mDataList

                    if (mDataList.size >= result.total) {
                        _noMoreDataLiveData.value = true
                    }
                }
            })
    }

    /**
     * Being in the companion, progress can be saved without a CourseVM instance.
     */
    companion object {

        /**
         * 保存用户学习记录
         *
         *
         * @param courseType  1：系列课程  2：盆底百科  3：盆底疾病
         * @param courseId 课程id
         * @param thisCourseNum  章节第几页
         * @param secondNum  章节页面总时长，默认单位秒
         * @param courseContentsId  章节内容id
         *
         * */
        fun saveLearnRecord(courseType: Int = 0, courseId: Int = 0, thisCourseNum: Int = 0, secondNum: Long = 0, courseContentsId: Int = 0) {

            val map = HashMap<String, Any>()
            // A zero argument counts as absent and is left out of the body, so a real 0 cannot be
            // sent; e.g. saveLearnRecord(courseType = 1, courseId = 5) sends only those two keys.
            if (courseType != 0) {
                map["courseType"] = courseType
            }
            if (courseId != 0) {
                map["courseId"] = courseId
            }
            if (thisCourseNum != 0) {
                map["thisCourseNum"] = thisCourseNum
            }
            if (secondNum != 0L) {
                map["secondNum"] = secondNum
            }
            if (courseContentsId != 0) {
                map["courseContentsId"] = courseContentsId
            }

            // There is no observeOn and both callbacks are empty, so the result and any error are
            // discarded and the caller learns nothing of the outcome.
            CourseRetrofitUtils.httpService.saveLearnRecord(
                RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }
}

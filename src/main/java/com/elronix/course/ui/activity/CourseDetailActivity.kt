/*
 * Shows one course's detail screen: a video player above a tab bar linked to a two-page ViewPager2
 * that holds a picture-and-text page and a video list page. initView checks the course id, builds
 * the page list and starts a refresh. The refresh listener set in initListener asks the view model
 * for the course detail. The observer set in initData stores each result and calls setData, which
 * fills the header, passes data to both fragments and attaches the pager adapter. Videos are
 * loaded from VideoBean events received through EventBus, and the player is paused and resumed
 * with the activity lifecycle.
 */
package com.elronix.course.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.base.bean.UserInfoBean
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.base.util.TaskPagerAdapter
import com.base.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.elronix.course.bean.CourseBean
import com.elronix.course.bean.CoursePicTextBean
import com.elronix.course.bean.VideoBean
import com.elronix.course.databinding.CourseDetailActivityBinding
import com.elronix.course.ui.fragment.CoursePicListFragment
import com.elronix.course.ui.fragment.CourseVideoListFragment
import com.elronix.course.view_model.CourseVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModelProvider

class CourseDetailActivity : BaseActivity<CourseVM>() {

    @JvmField
    var mCourseId = -1

    /**
     * Holds the latest value from courseDetailLiveData and stays null until the first load.
     * Because of that, setData and onDestroy skip the steps that need it.
     */
    private var mCourseDetail: CourseBean.CourseItemBean? = null

    private var orientationUtils: OrientationUtils? = null

    private var fragmentList = mutableListOf<Fragment>()

    private var mUserInfoBean: UserInfoBean? = null

    private val binding: CourseDetailActivityBinding by lazy { CourseDetailActivityBinding.inflate(layoutInflater) }
    override fun getLayout(): View = binding.root

    override fun createViewModel(): CourseVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[CourseVM::class.java]

    override fun initView() {
        super.initView()
        setTitle("课程详情")

        // Without a valid id, the popup's callback finishes the activity, and the early return
        // skips building the pages, the refresh and the orientation setup.
        if (mCourseId == -1) {
            showPopup(withContent = "参数传递错误", withCallback = {
                finish()
            })
            return
        }
        //获取户信息
        mUserInfoBean =
            MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        // Pages are added in the same order as the tab titles in addTabLayout, so a tab's index is
        // also its pager index.
        fragmentList.add(picListFragment)
        fragmentList.add(videoListFragment)

        //默认禁用加载更多
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // autoRefresh fires the refresh listener registered in initListener, and that listener
        // sends the course detail request.
        binding.smartRefreshLayout.autoRefresh()
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        // Sensor rotation stays off until the fullscreen button turns it on.
        orientationUtils?.setEnable(false)
    }

    private fun setData() {
        val picList = arrayListOf<CoursePicTextBean>()

        mCourseDetail?.apply {
            binding.tvCourseName.text = "　　　　　${courseName}"
            // A study count of zero or less is shown as 1. For example, courseStudyNum 0 gives
            // "1人学习".
            binding.tvLearnCount.text = "${(if (courseStudyNum <= 0) 1 else courseStudyNum)}人学习"
            binding.tvIntroduce.text = courseAlert
            // Any type other than 1 or 2 leaves the label text and its selected state unchanged.
            when (courseType) {
                1 -> {
                    binding.tvCourseType.text = "课程"
                    binding.tvCourseType.isSelected = true
                }
                2 -> {
                    binding.tvCourseType.text = "专栏"
                    binding.tvCourseType.isSelected = false
                }
            }

            // A comma-separated string becomes one item per image, and every item shares the same
            // detailPageWord. For example, "a.jpg,b.jpg" gives two items. A null string leaves the
            // list empty.
            detailPageImage?.let { image ->
                if (image.contains(",")) {
                    image.split(",").forEach {
                        picList.add(CoursePicTextBean(it, detailPageWord))
                    }
                } else {
                    picList.add(CoursePicTextBean(image, detailPageWord))
                }
            }
        }


        // This runs on every LiveData emission, so each emission replaces both fragments' data and
        // attaches a new adapter.
        picListFragment.setData(picList)
        videoListFragment.setData(mCourseDetail)


        //ViewPager2 适配器
        val taskPagerAdapter = TaskPagerAdapter(supportFragmentManager, lifecycle)
        taskPagerAdapter.setFragmentList(fragmentList)
        binding.viewPager2.adapter = taskPagerAdapter

        // Ends the refresh animation and then disables pull-to-refresh, so the detail is loaded
        // only once per screen.
        setLoadComplete()
    }

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        binding.smartRefreshLayout.setEnableRefresh(false)

    }

    override fun initListener() {
        super.initListener()

        binding.smartRefreshLayout.setOnRefreshListener {
            // With no valid id, no request is sent.
            if (mCourseId == -1) return@setOnRefreshListener

            mViewModel.getCourseDetail(mCourseId)
        }


        //两边联动
        //ViewPager2 监听
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting the tab triggers the tab listener below, which moves the pager to the
                // same position. This way a swipe and a tab tap both end on matching page and tab.
                binding.tabLayout.getTabAt(position)!!.select()
            }
        })

        //TagLayout 监听
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager2.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // The tabs are added after the tab listener is registered, so selecting tab 0 inside
        // addTabLayout also moves the pager to page 0.
        addTabLayout()

        binding.videoPlayer.keepScreenOn = true
        binding.videoPlayer.setAutoFullWithSize(true)
        binding.videoPlayer.setReleaseWhenLossAudio(true)

        binding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onClickStartIcon(url: String?, vararg objects: Any) {
                super.onClickStartIcon(url, *objects)
                //第一次播放,刷新视频列表UI
                if (isFirstStartPlayed) {
                    isFirstStartPlayed = false
                    videoListFragment.refreshListState()
                }
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any) {

                super.onQuitFullscreen(url, *objects)
                // Returns the screen to portrait, turns sensor rotation off again and shows the
                // status bar. This undoes what the fullscreen button set up.
                orientationUtils?.backToProtVideo()
                orientationUtils?.setEnable(false)
                ImmersionBar.with(this@CourseDetailActivity, false).apply {
                    fitsSystemWindows(true)
                    ImmersionBar.showStatusBar(window)
                    init()
                }

            }
        })
        binding.videoPlayer.setShowFullAnimation(false)

        //锁定
        binding.videoPlayer.setLockClickListener { _, lock ->
            orientationUtils?.setEnable(!lock)
        }

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        binding.videoPlayer.fullscreenButton.setOnClickListener {
            // Rotates the screen and opens the player in a separate fullscreen window without an
            // action bar or status bar. It then enables sensor rotation and hides the status bar
            // until onQuitFullscreen reverses these steps.
            orientationUtils!!.resolveByClick()
            //是否横屏时候带有actionBar
            binding.videoPlayer.startWindowFullscreen(this@CourseDetailActivity, false, false)
            orientationUtils?.setEnable(true)
            ImmersionBar.with(this@CourseDetailActivity, false).apply {
                fitsSystemWindows(false)
                ImmersionBar.hideStatusBar(window)
                init()
            }
        }

    }

    //第一次开始播放？
    private var isFirstStartPlayed = true

    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        // If the player was in window fullscreen, this exits fullscreen and consumes the back
        // press instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun initData() {
        mViewModel.courseDetailLiveData.observe(this) {
            mCourseDetail = it

            //设置数据,刷新UI
            setData()
        }
    }


    /**
     * The last VideoBean that had a non-empty URL. onDestroy reads its sort and id for the
     * learning record.
     */
    private var mVideoBean: VideoBean? = null

    /**
     * Registers this activity with EventBus so that onPlayVideoEvent receives posted VideoBean
     * objects.
     */
    override fun useEventBus() = true

    private val videoListFragment: CourseVideoListFragment = CourseVideoListFragment()

    private val picListFragment: CoursePicListFragment = CoursePicListFragment()

    private fun addTabLayout() {
        val titles = arrayOf("详情", "目录")
        for (title in titles) {
            val tab = binding.tabLayout.newTab()
            tab.text = title
            binding.tabLayout.addTab(tab)
        }

        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        binding.viewPager2.offscreenPageLimit = 2
        binding.tabLayout.getTabAt(0)!!.select()
    }

    @Subscribe
    fun onPlayVideoEvent(item: VideoBean) {
        //url不为空再播放
        if (!item.courseUrl.isNullOrEmpty()) {
            mVideoBean = item
            binding.videoPlayer.setUp(item.courseUrl, true, item.courseName)
            // When isPlay is false, the URL is only loaded into the player, but mVideoBean is
            // still updated.
            if (item.isPlay) {
                binding.videoPlayer.startPlayLogic()
            }
        } else {
            ToastUtils.showShort("没有视频播放地址")
        }
    }


    /**
     * Set only when onPause actually paused a playing video. This way onResume does not restart a
     * video the user had paused.
     */
    private var isPause: Boolean = false
    override fun onPause() {
        super.onPause()
        getCurPlay()?.let {
            if (it.currentState == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                getCurPlay()?.onVideoPause()
                isPause = true
            }
        }

    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            getCurPlay()?.onVideoResume(false)
            isPause = false
        }
    }

    private fun getCurPlay(): GSYVideoPlayer? {
        // In fullscreen, the window player is a separate instance, so lifecycle pause and resume
        // must target it rather than the inline player.
        return if (binding.videoPlayer.fullWindowPlayer != null) {
            binding.videoPlayer.fullWindowPlayer
        } else binding.videoPlayer
    }


    override fun onDestroy() {
        super.onDestroy()
        // A learning record is saved only when the user is logged in, a video has been set up and
        // the course detail has loaded.
        if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY) && mVideoBean != null) {
            // Integer division by 1000 drops the remainder. For example, 95400 becomes 95.
            val currentPlayPositionLong = binding.videoPlayer.currentPositionWhenPlaying
            mCourseDetail?.let {
                CourseVM.saveLearnRecord(
                    it.courseType,
                    it.id,
                    mVideoBean?.sort!!,
                    currentPlayPositionLong / 1000,
                    mVideoBean?.id!!
                )
            }
        }

        // Releases the orientation listener first, then pauses the inline player and releases it.
        orientationUtils?.releaseListener()
        binding.videoPlayer.onVideoPause()
        binding.videoPlayer.release()
    }
}

/*
 * Hosts a five-slot bottom tab bar and swaps page fragments in one container, hiding every page
 * before showing the chosen one in a single transaction. Pages are fetched once through ARouter by
 * path and kept in fields. The same path is used as the fragment tag, so copies the fragment
 * manager restores after recreation can be found, hidden and replaced. Tab taps, EventBus events
 * (login, phone binding, page jumps, logout) and restored state all end in selectedFragment, while
 * mCurrIndex tracks the current tab. onCreate cancels queued WorkManager jobs and records the
 * screen size, and initData turns the view model's splash data into a downloaded bitmap that goes
 * back to the view model to be saved.
 */
package com.elronix.xjkmedical.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.base.event.LoginEvent
import com.base.event.LogoutEvent
import com.base.event.StopCuringEvent
import com.base.page_interface.IFragmentService
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.isFastClick
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.bean.BindPhoneEvent
import com.common.bean.PageEvent
import com.common.bean.SplashBean
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.common.ui.WebViewActivity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.elronix.user.router.UserRouter
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.databinding.ActivityMainBinding
import com.elronix.xjkmedical.main.bean.TabEntity
import com.elronix.xjkmedical.main.home.HomeFragment
import com.elronix.xjkmedical.utils.ConstUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity<MainVM>() {

    private lateinit var weChatAPI: IWXAPI //微信api
    /**
     * Set when a logged-out user taps the last tab. enterMinePage opens that tab after a login or
     * phone-binding event only while this is true, then clears it.
     */
    private var isEnterMine = false
    /**
     * Read back from saved state on recreation. When true, onCreate reopens the web page described
     * by the stored SPLASH_INFO_BEAN.
     */
    private var isEnterWebView = false
    /**
     * Tab index used to pick the first page in initTab and to snap the bar back when a logged-out
     * user taps the last tab; read from TAB_PAGE on recreation.
     */
    private var mCurrIndex = 0
    private var mHomeFragment: HomeFragment? = null
    private var mUserFragmentService: IFragmentService? = null
    private var mCourseFragmentService: IFragmentService? = null
    private var mMallFragmentService: IFragmentService? = null
    /**
     * The three arrays are read at the same index in initTab, so they must keep the same length
     * and order. Index 2 is the slot that selectedFragment ignores; it has an empty title and the
     * same placeholder icon in both states.
     */
    private val mTitles = arrayOf("首页", "示例学院", "", "商城", "我的")
    private val mIconUnSelectIds = intArrayOf(
        R.mipmap.ic_bottom_home, R.mipmap.ic_bottom_college, R.drawable.home_circle_clarify_placeholder, R.mipmap.ic_bottom_mall, R.mipmap.ic_bottom_user
    )
    private val mIconSelectIds = intArrayOf(
        R.mipmap.ic_bottom_homed, R.mipmap.ic_bottom_colleged, R.drawable.home_circle_clarify_placeholder, R.mipmap.ic_bottom_malled, R.mipmap.ic_bottom_usered
    )
    private val mTabEntities = ArrayList<CustomTabEntity>()
    /**
     * Created on first access, so getLayout and initTab share one inflated view tree.
     */
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    private fun regToWx() {
        weChatAPI =
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        weChatAPI.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 取消治疗任务
        WorkManager.getInstance(this)
            .cancelAllWorkByTag("CURING_WORK_TAG")
        // 取消治疗结果任务
        WorkManager.getInstance(this)
            .cancelUniqueWork("CURING_WORK_RESULT_TAG")
        // On recreation, restores the tab index and the web page flag, and reopens the web page at
        // once if the flag was set.
        if (savedInstanceState != null) {
            mCurrIndex = savedInstanceState.getInt("TAB_PAGE")
            isEnterWebView = savedInstanceState.getBoolean(CommonParam.EXTRA_IS_ENTER_WEBVIEW, false)
            enterWebView()
        }

        if (Build.VERSION.SDK_INT >= 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        val wm = this
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val dm = DisplayMetrics()
        wm.defaultDisplay
            .getMetrics(dm)
                // 宽
        val screenWidth: Int = dm.widthPixels
        // 高
        val screenHeight: Int = dm.heightPixels
        ConstUtils.SCREEN_WIDTH = screenWidth
        // On notch screens the status bar height is added, e.g. a reported 2200 px plus an 80 px
        // status bar gives 2280.
        ConstUtils.SCREEN_HEIGHT =
            if (ImmersionBar.hasNotchScreen(this)) {
                screenHeight + (ImmersionBar.getStatusBarHeight(this)).toInt()
            } else {
                screenHeight
            }
        LogUtil.d(
            msg = "width=" + screenWidth + "----height=" + ConstUtils.SCREEN_HEIGHT + "----density px=" + dm.density
                    + "---density dp=" + dm.densityDpi
        )

        BleController.initBle(this.application)
    }

    /**
     * Opens WebViewActivity with the title and URL from the stored SplashBean. If no bean is
     * stored, both extras are null.
     */
    private fun enterWebView() {
        if (!isEnterWebView) {
            return
        }
        val bean: SplashBean? = MMKVUtil.getParcelable("SPLASH_INFO_BEAN", SplashBean::class.java)

        val intent = Intent(mActivity, WebViewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_TITLE", bean?.title)
        intent.putExtra("EXTRA_WEBVIEW_URL", bean?.htmlUrl)
        startActivity(intent)
    }

    /**
     * NewInstanceFactory builds MainVM through its no-argument constructor, scoped to this
     * activity.
     */
    override fun createViewModel(): MainVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[MainVM::class.java]
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        initTab()
        initStatusBarWhiteColor()
    }

    /**
     * Builds one TabEntity per title, wires the tab listener, then shows the page for mCurrIndex,
     * which is 0 unless it was restored. The middle button works apart from the tab bar: logged-in
     * users go to Bluetooth scanning, others go to one-key login.
     */
    private fun initTab() {
        for (i in mTitles.indices) {
            mTabEntities.add(
                TabEntity(
                    mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]
                )
            )
        }
        binding.tabLayout.setTabData(mTabEntities)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The last tab needs a login. Without one, the bar snaps back to the current tab
                // and isEnterMine is set, so a later login event can open the tab. The login
                // screen then opens unless isFastClick reports a repeated tap.
                if (!MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false) && position == 4) {
                    isEnterMine = true
                    binding.tabLayout.currentTab = mCurrIndex
                    if (isFastClick()) {
                        return
                    }
                    CommonRouter.startOneKeyLoginActivity(this@MainActivity)
                } else {
                    selectedFragment(position)
                    mCurrIndex = position
                }

            }

            override fun onTabReselect(position: Int) {
            }
        })
        selectedFragment(mCurrIndex, null)
        binding.middleButton.setOnClickListener {
            Log.i("middlebtn", "initTab: click middle button listen")
            if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false)) {
                CommonRouter.startBluetoothScanActivity(
                    mActivity
                )
            } else {
                UserRouter.startOneKeyLoginActivity(mActivity)
            }
        }
    }


    /**
     * Does nothing for slot 2. Otherwise hides every page, then shows the cached page or, on a
     * first visit, fetches it from ARouter, removes any restored fragment with the same tag and
     * adds the new one. If ARouter returns null, nothing is added and the container shows no page.
     * pageEvent matters only for the mall page, where its secondPage is passed to setCurrentPage.
     */
    private fun selectedFragment(position: Int, pageEvent: PageEvent? = null) {
        if (position == 2) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        // 先隐藏掉所有Fragment，以防止重叠
        hideFragment(ft)
        when (position) {
            0 -> if (mHomeFragment == null) {
                val fragmentService =
                    ARouter.getInstance().build("/home/HOME_FRAGMENT").navigation()
                if (fragmentService != null) {
                    // The home route is cast straight to HomeFragment. The other routes are
                    // IFragmentService objects whose getFragment() supplies the fragment.
                    mHomeFragment = fragmentService as HomeFragment
                    removeRestoredFragment(ft, "/home/HOME_FRAGMENT")
                    ft.add(R.id.main_frame_layout_content, mHomeFragment!!, "/home/HOME_FRAGMENT")
                }
            } else {
                ft.show(mHomeFragment!!)
            }

            1 -> if (mCourseFragmentService == null) {
                val fragmentService = ARouter.getInstance()
                    .build("/course/COURSE_FRAGMENT")
                    .navigation()
                if (fragmentService != null) {
                    mCourseFragmentService = fragmentService as IFragmentService
                    removeRestoredFragment(ft, "/course/COURSE_FRAGMENT")
                    ft.add(R.id.main_frame_layout_content, mCourseFragmentService!!.getFragment(), "/course/COURSE_FRAGMENT")
                }
            } else {
                ft.show(mCourseFragmentService!!.getFragment())
            }

            3 -> if (mMallFragmentService == null) {
                val fragmentService = ARouter.getInstance()
                    .build("/mall/MALL_FRAGMENT")
                    .navigation()
                if (fragmentService != null) {
                    mMallFragmentService = fragmentService as IFragmentService
                    removeRestoredFragment(ft, "/mall/MALL_FRAGMENT")
                    ft.add(R.id.main_frame_layout_content, mMallFragmentService!!.getFragment(), "/mall/MALL_FRAGMENT")
                    pageEvent?.apply { mMallFragmentService?.setCurrentPage(pageEvent.secondPage) }
                }
            } else {
                ft.show(mMallFragmentService!!.getFragment())
                pageEvent?.apply { mMallFragmentService?.setCurrentPage(pageEvent.secondPage) }
            }

            4 -> if (mUserFragmentService == null) {
                val fragmentService =
                    ARouter.getInstance().build("/user/USER_FRAGMENT").navigation()
                if (fragmentService != null) {
                    mUserFragmentService = fragmentService as IFragmentService
                    removeRestoredFragment(ft, "/user/USER_FRAGMENT")
                    ft.add(R.id.main_frame_layout_content, mUserFragmentService!!.getFragment(), "/user/USER_FRAGMENT")
                }
            } else {
                ft.show(mUserFragmentService!!.getFragment())
            }
        }
        // 提交事务
        ft.commitAllowingStateLoss()
    }


    override fun initListener() {

    }

    override fun initData() {
        // A null splash stores an empty SplashBean so that later reads find a bean. Otherwise the
        // image is downloaded without disk caching and passed to saveFile together with its bean.
        mViewModel.splashLiveData.observe(this) {
            if (it == null) {
                MMKVUtil.put("SPLASH_INFO_BEAN", SplashBean())
                return@observe
            }
            val options = RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.NONE
            )
            Glide.with(mActivity).asBitmap()
                .load(it.picUrl)
                .apply(options)

                .into(object : SimpleTarget<Bitmap>() {
                    // Runs when the bitmap is ready. The isDestroyed check skips saving through an
                    // activity that has already been destroyed.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 图片下载成功后的处理逻辑
                        // 调用 saveFile() 方法保存图片
                        if (isDestroyed) {
                            return
                        }
                        mViewModel.saveFile(mActivity, resource, it)
                    }
                })

        }
    }

    private fun hideFragment(ft: FragmentTransaction) {
        // Pages that the fragment manager restored after a recreation are hidden as well, since
        // the fields below only hold the pages this instance added.
        for (tag in arrayOf("/home/HOME_FRAGMENT", "/course/COURSE_FRAGMENT", "/mall/MALL_FRAGMENT", "/user/USER_FRAGMENT")) {
            supportFragmentManager.findFragmentByTag(tag)?.let { ft.hide(it) }
        }
        //如果不为空，就先隐藏起来
        if (mHomeFragment != null) {
            ft.hide(mHomeFragment!!)
        }
        // getFragment() is called again here, so it must return the same instance that was added,
        // or the hide has no effect on the shown page.
        mCourseFragmentService?.apply {
            ft.hide(mCourseFragmentService!!.getFragment())
        }
        mMallFragmentService?.apply {
            ft.hide(mMallFragmentService!!.getFragment())
        }
        mUserFragmentService?.apply {
            ft.hide(mUserFragmentService!!.getFragment())
        }
    }

    /**
     * Called before a newly fetched page is added, so a copy restored under the same tag is not
     * left stacked beneath it.
     */
    private fun removeRestoredFragment(ft: FragmentTransaction, tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let { ft.remove(it) }
    }

    /**
     * Back opens the launcher's home screen and consumes the key, so this activity is not finished
     * by the back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // The upgrade check is skipped whenever isFastClick reports true for the 120000 window (2
        // * 60 * 1000).
        if (isFastClick(2 * 60 * 1000)) {
            return
        }
        //检测升级
        mViewModel.upgradeService(this)
    }


    override fun useEventBus(): Boolean {
        return true
    }


    /**
     * Phone binding and login events both end in enterMinePage, which acts only when the user is
     * logged in and had asked for the last tab.
     */
    @Subscribe
    fun bindPhoneResult(event: BindPhoneEvent) {
        LogUtil.d( "----MainActivity--bindPhoneResult--$event-")
        if (event.isLogin) {
            enterMinePage()
        }
    }

    @Subscribe
    fun onEventMainThread(event: LoginEvent) {
        LogUtil.d( "----MainActivity--bindPhoneResult--$event-")
        if (event.isLogin) {
            enterMinePage()
        }
    }

    /**
     * Moves the tab bar and the page to firstPage and passes the event on, so the mall page can
     * switch to secondPage.
     */
    @Subscribe
    fun onEventMainThread(pageEvent: PageEvent) {
        binding.tabLayout.currentTab = pageEvent.firstPage
        selectedFragment(pageEvent.firstPage, pageEvent)
    }

    /**
     * On logout, sets the index, the bar and the page back to home (0).
     */
    @Subscribe
    fun onEventMainThread(event: LogoutEvent) {
        if (event.isLogout) {
            mCurrIndex = 0
            binding.tabLayout.currentTab = 0
            selectedFragment(0, null)
        }
    }

    /**
     * Clears the curing flag and sends the stop-biofeedback command at once. The stop-electronic
     * command follows 50 ms later on the main looper, so the two BLE writes are spaced apart.
     */
    @Subscribe
    fun onEventMainThread(event: StopCuringEvent) {
        BaseParam.isCuring = false
        BleController.writeData(BleOrderUtil.stopBioFeedback())

        // 获取 Handler 实例
        val mainHandler = Handler(Looper.getMainLooper())
        // 调用 postDelayed 方法，延迟 50ms 执行
        val delay = 50L
        mainHandler.postDelayed({
            BleController.writeData(BleOrderUtil.stopElectronicCured())
        }, delay)
    }

    /**
     * Runs only when the user is logged in and isEnterMine is set. It then clears the flag so that
     * later login events do not switch tabs again.
     */
    private fun enterMinePage() {
        if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false) && isEnterMine) {
            isEnterMine = false
            selectedFragment(4, null)
            binding.tabLayout.currentTab = 4
            mCurrIndex = 4
        }
    }
}

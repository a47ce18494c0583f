/*
 * Shows the home screen as a two-column grid list built from HomeVM data, reloaded through a
 * pull-to-refresh layout. A refresh, started by lazy load, a pull, login, logout or a device
 * connection, asks the view model for home data and the self-appraise flag. The resulting LiveData
 * replaces the adapter's items and ends the refresh animation, and the flag is stored in MMKV
 * through EnterSelfAppraiseSaver. The span lookup reads the view model's mDataList by position, so
 * it relies on that list matching the items the adapter shows.
 */
package com.elronix.xjkmedical.main.home

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import com.base.event.ConnDeviceEvent
import com.base.event.LoginEvent
import com.base.event.LogoutEvent
import com.base.router.BaseParam
import com.base.ui.BaseFragment
import com.base.util.MMKVUtil
import com.base.util.QMServcieUtils
import com.common.bean.UserServiceBean
import com.common.event.ToRefreshDataEvent
import com.common.router.CommonRouter
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.databinding.FragmentHomeBinding
import com.elronix.xjkmedical.main.bean.ArticleBean
import com.elronix.xjkmedical.main.bean.HomeBean
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment<HomeVM>() {
    /**
     * Maps each item class to its view binder; the item classes registered in initView decide
     * which row layout each data entry gets.
     */
    private val mHomeAdapter = MultiTypeAdapter()

    /**
     * Inflated on first access, so getLayout and every later binding access share one view tree.
     */
    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    override fun getLayout(): View = binding.root

    override fun createViewModel(): HomeVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[HomeVM::class.java]

    override fun useEventBus(): Boolean = true
    /**
     * autoRefresh plays the pull animation and fires onRefresh, so the first load takes the same
     * path as a manual pull.
     */
    override fun onLazyLoad() {
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun initView() {
        super.initView()

        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : SpanSizeLookup() {
            // With 2 spans, a UserServiceBean whose isSingleRow is false takes 1 span, so two such
            // services sit side by side; every other item, single-row services included, fills the
            // row.
            override fun getSpanSize(position: Int): Int {
                val item = mViewModel.mDataList[position]
                return if (item is UserServiceBean && !item.isSingleRow) 1 else 2
            }
        }
        binding.rvList.layoutManager = gridLayoutManager

        mHomeAdapter.register(HomeBean.BannerList::class.java, HomeBannerViewBinder(this))
        mHomeAdapter.register(
            HomeBean.QuickOperatorBean::class.java,
            HomeQuickOperatorViewBinder(requireActivity())
        )
        mHomeAdapter.register(UserServiceBean::class.java, HomeUserServiceViewBinder())
        mHomeAdapter.register(HomeBean.ComboList::class.java, HorizontalComboViewBinder())
        mHomeAdapter.register(HomeBean.GoodsList::class.java, HorizontalGoodsViewBinder())
        mHomeAdapter.register(
            HomeBean.ArticleCategoryBean::class.java,
            HomeArticleCategoryViewBinder()
        )
        mHomeAdapter.register(ArticleBean::class.java, HomeArticleViewBinder())

        binding.rvList.adapter = mHomeAdapter
        // The home list arrives in one request, so load-more is off and onLoadMore does nothing.
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getHomeBean()
                mViewModel.isTestSelfAppraise()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })

        binding.onlineSupportButton.setOnClickListener {
            // Login state comes from MMKV; a guest is sent to one-key login instead of the consult
            // chat.
            if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false)) {
                QMServcieUtils.startConsultChat()
            } else {
                CommonRouter.startOneKeyLoginActivity(requireActivity())

            }
        }

    }

    override fun initData() {
        // Marking no more data also ends any running refresh, because setLoadNoMoreData calls
        // setLoadComplete first.
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
        }

        // The whole list is replaced and redrawn at once, with no item diffing.
        mViewModel.dataListLiveData.observe(this) {
            mHomeAdapter.items = it
            mHomeAdapter.notifyDataSetChanged()
            setLoadComplete()
        }

        // Any view state emission, not only new data, stops the refresh spinner.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
        }

        mViewModel.isTestSelfAppraiseLiveData.observe(this, EnterSelfAppraiseSaver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val srcBitmap = BitmapFactory.decodeResource(resources, R.mipmap.home_top_bg)
        val dm = DisplayMetrics()
        // If the fragment is detached, dm keeps its zero width and the header height becomes 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Header background keeps the 750x530 aspect ratio of the image
        val width = dm.widthPixels * 530 / 750
        val params = binding.bgImageView.layoutParams
        params.height = width
        binding.bgImageView.layoutParams = params
        binding.bgImageView.setImageBitmap(srcBitmap)
    }

    @Subscribe
    fun onEventMainThread(event: LoginEvent) {
        // Only an event whose isLogin is true reloads; the logout handler likewise checks
        // isLogout.
        if (event.isLogin) {
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    @Subscribe
    fun onEventMainThread(event: LogoutEvent) {
        if (event.isLogout) {
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    @Subscribe
    fun onEventMainThread(event: ConnDeviceEvent) {
        binding.smartRefreshLayout.autoRefresh()
    }

    @Subscribe
    fun onEventMainThread(event: ToRefreshDataEvent) {
        // Reloads home data only, skipping the self-appraise query and the pull animation.
        mViewModel.getHomeBean()
    }

    /**
     * Both are finished because either state may be active when data or a view state arrives.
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

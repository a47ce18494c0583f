/*
 * Shows the user's orders as five OrderFragment pages in a ViewPager2, each given one order status
 * or none, with a TabLayout whose tabs are linked to the pages by index. initView first checks for
 * a stored user-info object. If there is none, it shows a login popup and stops before building
 * any pages. mCurrentPage picks the opening tab and page, so it must already hold its value when
 * initView runs.
 */
package com.elronix.shop.ui.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.base.util.TaskPagerAdapter
import com.base.viewmodel.StubViewModel
import com.common.router.CommonRouter
import com.google.android.material.tabs.TabLayout
import com.elronix.shop.R
import com.elronix.shop.bean.OrderStatus
import com.elronix.shop.databinding.MallOrderActivityBinding
import com.elronix.shop.ui.fragment.OrderFragment

class OrderListActivity : BaseActivity<StubViewModel>() {

    // Filled from the "EXTRA_TAB_PAGE" intent extra by the ARouter syringe
    @JvmField
    var mCurrentPage: Int = 0

    private val binding by lazy { MallOrderActivityBinding.inflate(layoutInflater) }
    /**
     * Page i pairs with title i only by position, so the order here must match mTitles.
     */
    var fragmentList: MutableList<Fragment> = ArrayList()
    private val mTitles = arrayOf("全部", "待付款", "待发货", "待收货", "待评价")

    override fun getLayout() = binding.root

    override fun createViewModel(): StubViewModel = ViewModelProvider(
        this,
        ViewModelProvider.NewInstanceFactory()
    )[StubViewModel::class.java]

    override fun isNeedInitStatusBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        initStatusBarWhiteColor(false, R.color.colorPrimary)
        setTitle("我的订单")
        // Only whether the stored object exists matters; its value is discarded.
        MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            ?: run {
                showPopup(content = "请先登录!", cancelClick = {
                    CommonRouter.startOneKeyLoginActivity(this)
                    finish()
                })
                // Leaving here means no adapter, pages or tabs are ever set up behind the popup.
                return
            }

        val taskPagerAdapter = TaskPagerAdapter(supportFragmentManager, lifecycle)

        // The first page passes null as its status, and each later page passes one OrderStatus
        // value in the same order as the titles.
        fragmentList.add(OrderFragment().apply { setOrderStatus(null) })
        fragmentList.add(
            OrderFragment().apply { setOrderStatus(OrderStatus.WAIT_PAY.value) })
        fragmentList.add(
            OrderFragment().apply { setOrderStatus(OrderStatus.WAIT_DELIVER_GOODS.value) })
        fragmentList.add(
            OrderFragment().apply { setOrderStatus(OrderStatus.ALREADY_DELIVER_GOODS.value) })
        fragmentList.add(
            OrderFragment().apply { setOrderStatus(OrderStatus.ALREADY_HARVEST_GOODS.value) })
        taskPagerAdapter.setFragmentList(fragmentList)
        binding.viewPager.adapter = taskPagerAdapter
        // With the limit equal to the page count (5), every page is kept alive once created, not
        // rebuilt on each swipe.
        binding.viewPager.offscreenPageLimit = fragmentList.size

        for (mTitle in mTitles) {
            val newTab = binding.tabLayout.newTab()
            newTab.text = mTitle
            binding.tabLayout.addTab(newTab)
        }

        // Opens the tab and page requested through mCurrentPage from the intent.
        binding.tabLayout.getTabAt(mCurrentPage)!!.select()
        binding.viewPager.setCurrentItem(mCurrentPage, false)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting the tab that is already selected fires onTabReselected, not
                // onTabSelected, so this two-way sync does not loop.
                binding.tabLayout.getTabAt(position)!!.select()
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.setCurrentItem(tab!!.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initData() {
    }
}

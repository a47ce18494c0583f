/*
 * Shows bookable days as swipeable pages in a ViewPager2 with a matching TabLayout, but only once
 * a stored user info bean is found. Each refresh asks the view model for the schedule. The page
 * list that comes back in dataListLiveData fills the adapter and rebuilds the tabs. Listeners on
 * the pager and the tab bar keep their selected positions in step. The observer in initData uses
 * the adapter created in initView.
 */
package com.elronix.medical.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.google.android.material.tabs.TabLayout
import com.elronix.medical.R
import com.elronix.medical.bean.OneKeySubscribeBean
import com.elronix.medical.databinding.HealthSubscribeTimeActivityBinding
import com.elronix.medical.view_binder.OneKeySubscribeAdapter
import com.elronix.medical.view_model.OneKeySubscribeVM

class SubscribeTimeActivity : BaseActivity<OneKeySubscribeVM>() {

	/**
	 * Filled from the "EXTRA_ID" intent extra by the generated injector and passed to the adapter;
	 * it stays "" when the extra is absent.
	 */
	@JvmField
	@Autowired(name = "EXTRA_ID")
	var mId: String = ""

	private val binding by lazy {
		HealthSubscribeTimeActivityBinding.inflate(layoutInflater)
	}
	override fun getLayout(): View = binding.root

	override fun createViewModel(): OneKeySubscribeVM {
		return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
			.get(OneKeySubscribeVM::class.java)
	}

	lateinit var oneKeySubscribeAdapter: OneKeySubscribeAdapter

	override fun initView() {
		super.initView()
		setTitle("预约")

		// With no stored user, the popup's click opens login and closes this screen, and the early
		// return skips all pager setup.
		if (MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java) == null) {
			showPopup(
				msg = "请先登录!",
				clickListener = {
					CommonRouter.startOneKeyLoginActivity(this)
					finish()
				}
			)
			return
		}

		binding.apply {
			viewTopLine2.visibility = View.GONE

			smartRefreshLayout.autoRefresh()
			smartRefreshLayout.setOnRefreshListener {
				mViewModel.getOneKeySubscribeSchedule()
			}

			oneKeySubscribeAdapter = OneKeySubscribeAdapter(mViewModel, mId)
			viewPager2.adapter = oneKeySubscribeAdapter

			// Any viewState emission ends the spinner, so a load that never posts data still stops
			// refreshing.
			mViewModel.viewState.observe(this@SubscribeTimeActivity) {
				smartRefreshLayout.finishRefresh()
			}

			// Pager and tabs drive each other; selecting an already selected tab only reaches the
			// empty onTabReselected, so the sync does not loop.
			viewPager2.registerOnPageChangeCallback(object :
				ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					tabLayout.getTabAt(position)!!.select()
				}
			})

			tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
				override fun onTabSelected(tab: TabLayout.Tab) {
					viewPager2.setCurrentItem(tab.position, true)
				}
				override fun onTabUnselected(tab: TabLayout.Tab) {}
				override fun onTabReselected(tab: TabLayout.Tab) {}
			})

		}
	}

	override fun initData() {
		mViewModel.dataListLiveData.observe(this) { pageList ->
			binding.smartRefreshLayout.finishRefresh()
			binding.viewTopLine2.visibility = View.VISIBLE

			// An empty list keeps the previous pages and tabs, though the spinner stops and the
			// divider shows.
			if (pageList.isEmpty()) return@observe

			// The cast requires the delivered list to be mutable at runtime.
			oneKeySubscribeAdapter.setNewInstance(pageList as MutableList<OneKeySubscribeBean>)

			addTabLayout(pageList)
		}

	}

	private fun addTabLayout(pageList: List<OneKeySubscribeBean>) {
		// Tabs are rebuilt from scratch on each load so their count matches the pages.
		binding.tabLayout.removeAllTabs()
		pageList.forEachIndexed { index, oneKeySubscribeBean ->
			val tab = binding.tabLayout.newTab()
			val tabCustomView = LayoutInflater.from(this).inflate(
				R.layout.health_item_one_key_subscribe_title,
				binding.tabLayout,
				false
			)

			val tvDay: TextView = tabCustomView.findViewById(R.id.tvDay)
			val tvDate: TextView = tabCustomView.findViewById(R.id.tvDate)
			// For five days, tabs 0 to 2 get fixed labels and tabs 3 and 4 get the weekday from
			// repDate; tab 0 starts with its text views marked selected.
			when (index) {
				0 -> {
					tvDay.text = "今天"
					tvDate.isSelected = true
					tvDay.isSelected = true
				}
				1 -> {
					tvDay.text = "明天"
				}
				2 -> {
					tvDay.text = "后天"
				}
				else -> {
					tvDay.text = DateUtil.getWeek(oneKeySubscribeBean.repDate)
				}
			}
			tvDate.text = oneKeySubscribeBean.repDate

			tab.customView = tabCustomView
			binding.tabLayout.addTab(tab)
		}

		// Keeps every page alive, so seven days keep seven pages.
		binding.viewPager2.offscreenPageLimit = pageList.size

		// The !! is safe only because empty lists return earlier.
		binding.tabLayout.getTabAt(0)!!.select()
	}
}

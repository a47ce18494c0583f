/*
 * Shows the recovery plan for one order as a pull-to-refresh list of service packages under a
 * family-treatment header, and offers a popup for activating a service package. Each refresh asks
 * the view model for the treatment list of mOrderId. The LiveData observers in initData fill the
 * adapter and stop the refresh and load-more animations. An EventBus RecoveryPlanEvent starts the
 * same refresh again, so other screens can make this list reload.
 */
package com.elronix.medical.ui

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.event.RecoveryPlanEvent
import com.base.ui.BaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.drakeet.multitype.MultiTypeAdapter
import com.elronix.medical.bean.FamilyTreatBean
import com.elronix.medical.bean.ServicePackageBean
import com.elronix.medical.databinding.HealthRecoveryPlanActivityBinding
import com.elronix.medical.view_binder.FamilyTreatHeaderViewBinder
import com.elronix.medical.view_binder.ServicePackageViewBinder
import com.elronix.medical.view_model.HealthRecoveryVM
import com.elronix.medical.widget.ActivationServicePackagePopup

import org.greenrobot.eventbus.Subscribe

class HealthRecoveryPlanActivity : BaseActivity<HealthRecoveryVM>() {
    private val binding: HealthRecoveryPlanActivityBinding by lazy {
        HealthRecoveryPlanActivityBinding.inflate(layoutInflater)
    }
    private val mMultiTypeAdapter = MultiTypeAdapter()
    /**
     * Created in initView with the RecyclerView attached, so it must not be used before initView
     * runs.
     */
    private lateinit var familyTreatHeaderViewBinder: FamilyTreatHeaderViewBinder
    private var bottomPopup: BasePopupView? = null
    /**
     * Holds the last item handed back by the header binder's click callback.
     */
    private var familyTreatBean: FamilyTreatBean? = null
    @JvmField
    var mOrderId: String = ""
    override fun getLayout(): View = binding.root

    override fun useEventBus(): Boolean = true

    override fun createViewModel(): HealthRecoveryVM{
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[HealthRecoveryVM::class.java]
    }

    override fun initView() {
        super.initView()
        setTitle("康复方案")
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // The adapter picks a binder by each item's runtime class, so dataListLiveData may only
        // carry ServicePackageBean and FamilyTreatBean items.
        mMultiTypeAdapter.register(ServicePackageBean::class.java, ServicePackageViewBinder())
        familyTreatHeaderViewBinder = FamilyTreatHeaderViewBinder(this)
        familyTreatHeaderViewBinder.setRecyclerView(binding.rvList)
        mMultiTypeAdapter.register(FamilyTreatBean::class.java, familyTreatHeaderViewBinder)
        familyTreatHeaderViewBinder.onClickRecordData = { familyTreatBean = it }
        binding.rvList.adapter = mMultiTypeAdapter
        // Starts the first load through the refresh listener registered in initListener.
        binding.smartRefreshLayout.autoRefresh()
        binding.rvList.visibility = View.VISIBLE
        binding.cardView.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        binding.smartRefreshLayout.setOnRefreshListener { mViewModel.getTreatList(mOrderId) }
        binding.tvActivation.setOnClickListener {
            // The popup is destroyed when dismissed; this field only keeps a handle to it until
            // onDestroy.
            bottomPopup = XPopup.Builder(this@HealthRecoveryPlanActivity)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .asCustom(ActivationServicePackagePopup(this@HealthRecoveryPlanActivity).also {
                    // Giving the popup this activity's view model makes the activation request run
                    // through the same instance that loads the list.
                    it.viewModel = mViewModel
                })
                .show()
        }
    }

    override fun initData() {
        mViewModel.noMoreDataLiveData.observe(this) { setLoadNoMoreData() }
        mViewModel.dataListLiveData.observe(this) {
            // Each emission replaces the whole item list, so a full notifyDataSetChanged is used
            // rather than range updates.
            mMultiTypeAdapter.items = it
            mMultiTypeAdapter.notifyDataSetChanged()
            setLoadComplete()
        }
        // Any view state change also stops the spinners, so a failed request does not leave the
        // refresh indicator running.
        mViewModel.viewState.observe(this) { setLoadComplete() }
    }

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun setLoadNoMoreData() {
        // Plain completion comes first, then the footer is switched to its no-more-data state.
        setLoadComplete()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomPopup = null
    }

    @Subscribe
    fun onRefreshData(event: RecoveryPlanEvent) {
        binding.smartRefreshLayout.autoRefresh()
    }
}

/*
 * Lists the user's service package orders and opens the recovery plan of any order that is tapped.
 * initData attaches the adapter and observes the view model's package list. It then starts the
 * request. Each result replaces the adapter's list and switches between the list and an empty
 * view. A tap on an item routes to the recovery plan screen using that item's orderId.
 */
package com.elronix.medical.ui

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.ui.BaseActivity
import com.common.router.CommonRouter
import com.elronix.medical.databinding.HealthPackageListBinding
import com.elronix.medical.view_binder.ServicePackageOrderAdapter
import com.elronix.medical.view_model.HealthRecoveryVM

class PackageServerListActivity : BaseActivity<HealthRecoveryVM>() {
    private val binding: HealthPackageListBinding by lazy {
        HealthPackageListBinding.inflate(layoutInflater)
    }

    private val adapter: ServicePackageOrderAdapter by lazy {
        ServicePackageOrderAdapter()
    }

    override fun getLayout(): View = binding.root

    override fun createViewModel(): HealthRecoveryVM{
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[HealthRecoveryVM::class.java]
    }

    override fun initView() {
        super.initView()
        setTitle("服务包列表")
    }

    override fun initData() {
        binding.packageList.layoutManager = LinearLayoutManager(this)
        binding.packageList.adapter = adapter
        mViewModel.servicePackageListLiveData.observe(this) {
            // A null result is stored as an empty list, so the adapter never holds null.
            adapter.packageList = it.orEmpty()
            adapter.notifyDataSetChanged()

            // Both a null list and an empty list show the empty view and hide the list.
            if(it.isNullOrEmpty()){
                binding.emptyView.visibility = View.VISIBLE
                binding.packageList.visibility = View.GONE
            }else {
                binding.emptyView.visibility = View.GONE
                binding.packageList.visibility = View.VISIBLE
            }
        }

        // The item's orderId is passed on and becomes EXTRA_ORDER_ID for
        // HealthRecoveryPlanActivity.
        adapter.onItemClickeListener = {
            CommonRouter.startRecoverPlanActivity(this,it.orderId)
        }

        // The request is made only after the observer is registered, so the result is delivered to
        // that observer.
        mViewModel.getServicePackageList()
    }

}

/*
 * Shows the user's doctor list on a grey background. BaseListActivity calls registerAdapter to set
 * up the adapter, then calls fetchList to ask MineDoctorVM for data. Three LiveData observers
 * connect the view model to the screen: one marks that no more data can load, one ends the loading
 * state, and one puts each emitted list into the adapter. Both the state observer and the list
 * observer then check whether the empty view should show.
 */
package com.elronix.user.ui.function

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.elronix.user.R
import com.elronix.user.bean.MineDoctorBean
import com.elronix.user.view_binder.MineDoctorAdapter
import com.elronix.user.view_model.MineDoctorVM

class MineDoctorActivity : BaseListActivity<MineDoctorVM>() {

    override fun createViewModel(): MineDoctorVM = ViewModelProvider(
        this,
        ViewModelProvider.NewInstanceFactory()
    )[MineDoctorVM::class.java]

    private lateinit var mMineDoctorAdapter: MineDoctorAdapter

    override fun registerAdapter() {
        setTitle("医生主页")
        binding.smartRefreshLayout.setBackgroundColor(Color.parseColor("#F6F6F6"))
        mMineDoctorAdapter = MineDoctorAdapter()
        // With no item animator, replacing the whole list through setNewInstance redraws the rows
        // without running change animations.
        binding.rvList.itemAnimator = null
        binding.rvList.animation = null
        binding.rvList.adapter = mMineDoctorAdapter
    }

    override fun initData() {
        mViewModel.noMoreDataLiveData.observe(this) { setLoadNoMoreData() }
        mViewModel.viewState.observe(this) {
            setLoadComplete()
            setEmptyLayout()
        }
        mViewModel.dataListLiveData.observe(this) {
            // Each emission replaces the adapter's contents rather than adding to them. The cast
            // only works if the view model emits a MutableList of MineDoctorBean.
            mMineDoctorAdapter.setNewInstance(it as MutableList<MineDoctorBean>)
            setEmptyLayout()
        }
    }

    private fun setEmptyLayout() {
        // The empty view is inflated again each time the adapter has zero items. When it has
        // items, nothing is done here.
        if (mMineDoctorAdapter.itemCount == 0) {
            mMineDoctorAdapter.notifyDataSetChanged()
            val emptyView: View = View.inflate(this, R.layout.common_no_data, null)
            mMineDoctorAdapter.setEmptyView(emptyView)
        }
    }

    override fun fetchList() {
        // No page number is passed, unlike fetchList in the report list screen.
        mViewModel.getMineDoctorList()
    }

}

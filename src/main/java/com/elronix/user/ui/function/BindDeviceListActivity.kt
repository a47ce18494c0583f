/*
 * Shows the user's bound devices through DeviceVM and lets one be unbound. registerAdapter builds
 * the adapter and its unbind callback. The callback records the tapped item and then asks the view
 * model to unbind it. initData observes the view model in three ways: each new list replaces the
 * adapter contents, a successful unbind removes the recorded item locally, and load states end the
 * refresh. Whenever the adapter is left empty, a "no bound devices" view is installed.
 */
package com.elronix.user.ui.function

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.common.bean.DeviceBinderBean
import com.common.viewmodel.DeviceVM
import com.elronix.user.R
import com.elronix.user.view_binder.BindDeviceAdapter

class BindDeviceListActivity : BaseListActivity<DeviceVM>() {

    override fun createViewModel(): DeviceVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DeviceVM::class.java)
    }

    /**
     * Assigned in registerAdapter; initData's observers use it, so they must not fire before
     * registerAdapter runs, or the lateinit access throws.
     */
    private lateinit var mDeviceBinderAdapter: BindDeviceAdapter

    override fun registerAdapter() {
        setTitle("智能设备")
        mDeviceBinderAdapter = BindDeviceAdapter()
        // Item and view animations are turned off, so replacing the whole list or removing a row
        // redraws with no animation.
        binding.rvList.itemAnimator = null
        binding.rvList.setAnimation(null)
        binding.rvList.adapter = mDeviceBinderAdapter
        mDeviceBinderAdapter.onUnBinderListener = {
            // 当前删除对象
            mDeviceBinderBean = it
            mViewModel.deviceUnBinder(it.deviceId)
        }
    }

    /**
     * Holds the item whose unbind is pending, set just before deviceUnBinder is called. The result
     * observer removes this exact object, so a second tap before the first result overwrites it.
     */
    private var mDeviceBinderBean: DeviceBinderBean? = null

    override fun initData() {

        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
        }

        mViewModel.viewState.observe(this) {
            setLoadComplete()
        }

        mViewModel.dataListLiveData.observe(this) {
            mDeviceBinderAdapter.closeAllItems()
            mDeviceBinderAdapter.setNewInstance(it as MutableList<DeviceBinderBean>)
            setEmptyLayout()
        }

        mViewModel.unbindDeviceLiveData.observe(this) {
            // 删除结果
            if (it) {
                // 只删除本地内容
                mDeviceBinderAdapter.remove(mDeviceBinderBean!!)
                mDeviceBinderAdapter.closeAllItems()
                setEmptyLayout()
            }
        }
    }

    /**
     * Does nothing while any rows remain. When the count is zero, it inflates and installs a new
     * empty view on every call.
     */
    private fun setEmptyLayout() {
        if (mDeviceBinderAdapter.itemCount == 0) {
            mDeviceBinderAdapter.notifyDataSetChanged()
            val noDataView = View.inflate(this, R.layout.common_no_data, null)
            val tvNoData = noDataView.findViewById<TextView>(R.id.tvNoData)
            mDeviceBinderAdapter.setEmptyView(noDataView)
            tvNoData.text = "您还没有绑定设备"
        }
    }

    /**
     * getDeviceList takes no page argument, so every fetch requests the whole list.
     */
    override fun fetchList() {
        mViewModel.getDeviceList()
    }

}

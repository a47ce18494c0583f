/*
 * Lists bookable service packages through the base list screen. The row binder receives this
 * screen's view model, the same instance whose cancel result initData observes. A successful
 * cancel refetches the list and shows a toast.
 */
package com.elronix.medical.ui

import com.base.event.DataEvent
import com.base.ui.BaseListActivity
import com.elronix.medical.bean.SubscribeServicePackageBean
import com.elronix.medical.view_binder.SubscribeServicePackageViewBinder
import com.elronix.medical.view_model.OneKeySubscribeVM
import es.dmoral.toasty.Toasty
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe

class SubscribeServicePackageActivity : BaseListActivity<OneKeySubscribeVM>() {

    override fun createViewModel(): OneKeySubscribeVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(OneKeySubscribeVM::class.java)

    override fun registerAdapter() {
        setTitle("预约")
        mMultiTypeAdapter.register(SubscribeServicePackageBean::class.java,
            SubscribeServicePackageViewBinder(mViewModel)
        )
    }

    override fun initData() {
        super.initData()
        mViewModel.cancelSubscribeLiveData.observe(this){
            if(it) {
                fetchList()
                Toasty.success(this, "取消预约成功").show()
            } else {
                Toasty.warning(this, "取消预约失败").show()
            }
        }
    }

    override  fun fetchList() {
        mViewModel.getSubscribeServicePackage()
    }

    /**
     * Unlike the records screen, this one refetches on every DataEvent, whatever its success flag.
     */
    @Subscribe
    fun onEventBus(dataEvent: DataEvent) {
        fetchList()
    }

    override fun useEventBus(): Boolean = true
}

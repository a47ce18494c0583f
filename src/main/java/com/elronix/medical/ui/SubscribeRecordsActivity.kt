/*
 * Lists the user's appointment records on the base list screen. It registers a row binder for
 * SubscribeRecordBean and loads data through the view model's getSubscribeRecord.
 */
package com.elronix.medical.ui

import androidx.lifecycle.ViewModelProvider
import com.base.event.DataEvent
import com.base.ui.BaseListActivity
import com.elronix.medical.bean.SubscribeRecordBean
import com.elronix.medical.view_binder.SubscribeRecordViewBinder
import com.elronix.medical.view_model.OneKeySubscribeVM
import org.greenrobot.eventbus.Subscribe

class SubscribeRecordsActivity : BaseListActivity<OneKeySubscribeVM>() {

    override fun createViewModel(): OneKeySubscribeVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(OneKeySubscribeVM::class.java)

    override fun registerAdapter() {
        setTitle("预约记录")
        mMultiTypeAdapter.register(
            SubscribeRecordBean::class.java,
            SubscribeRecordViewBinder()
        )
    }

    override fun fetchList() {
        mViewModel.getSubscribeRecord()
    }

    /**
     * Refetches only when the event reports success, as the detail screen posts after a cancel;
     * events with a false flag are ignored.
     */
    @Subscribe
    fun onEvent(dataEvent: DataEvent) {
        if(dataEvent.isSuccess) {
           fetchList()
        }
    }

    override fun useEventBus(): Boolean = true
}

/*
 * Paged list of training records: it asks TrainRecordVM for page mPage and draws TrainRecordBean
 * items with TrainRecordViewBinder. Because useEventBus returns true, onEvent receives DataEvent
 * posts, and each successful one requests the list again.
 */
package com.elronix.medical.ui

import android.graphics.Color
import com.base.event.DataEvent
import com.base.ui.BaseListActivity
import com.elronix.medical.bean.TrainRecordBean
import com.elronix.medical.view_binder.TrainRecordViewBinder
import com.elronix.medical.view_model.TrainRecordVM
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe

class TrainRecordListActivity : BaseListActivity<TrainRecordVM>() {

    override fun createViewModel(): TrainRecordVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainRecordVM::class.java)
    }

    override fun registerAdapter() {
        setTitle("训练记录")
        binding.smartRefreshLayout.setBackgroundColor(Color.parseColor("#F1F1F1"))
        mMultiTypeAdapter.register(TrainRecordBean::class.java, TrainRecordViewBinder())
    }

    override fun fetchList() {
        mViewModel.getTrainRecordList(mPage)
    }

    @Subscribe
    fun onEvent(dataEvent: DataEvent) {
        // Failed events are ignored. The reload asks for whatever page mPage holds at that moment.
        if (dataEvent.isSuccess) fetchList()
    }

    override fun useEventBus() = true
}

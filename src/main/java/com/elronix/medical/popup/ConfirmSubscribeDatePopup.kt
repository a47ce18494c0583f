/*
 * Bottom sheet that confirms a one-key booking for a given date and time slot by letting the user
 * pick a room. On creation it asks OneKeySubscribeVM for the rooms of that slot and fills a tag
 * list from the house LiveData. Tapping a tag stores the matching room, and confirm sends the
 * date, slot, room code and order id through the view model. The add-result LiveData then reports
 * success to the caller, dismisses the popup and broadcasts a DataEvent on EventBus.
 */
package com.elronix.medical.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.base.event.DataEvent
import com.base.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.elronix.medical.R
import com.elronix.medical.bean.OneKeySubscribeDateBean
import com.elronix.medical.bean.OneKeySubscribeHouseBean
import com.elronix.medical.view_model.OneKeySubscribeVM
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus

/**
 * 确认预约
 */
class ConfirmSubscribeDatePopup(
    context: Context,
    private var oneKeySubscribeDateBean: OneKeySubscribeDateBean,
    private val mViewModel: OneKeySubscribeVM,
    private val mOrderId: String,
    private val onSubscribeListener: (Boolean) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.health_confirm_subscribe
    }

    override fun onCreate() {
        super.onCreate()

        val tvConfirmSubscribe = findViewById<TextView>(R.id.tvConfirmSubscribe)
        val tvClose = findViewById<TextView>(R.id.tvClose)
        val tvTime = findViewById<TextView>(R.id.tvTime)
        val tagFlowLayout = findViewById<TagFlowLayout>(R.id.tagFlowLayout)

        tvTime.text =
            "预约时间：${oneKeySubscribeDateBean.configDate} ${oneKeySubscribeDateBean.timeslot}"

        val inflater = LayoutInflater.from(context)

        // Reassigned on each house update, so tag positions index the same list that strList was
        // built from.
        var houseList: List<OneKeySubscribeHouseBean> = emptyList()

        val strList = arrayListOf<String>()

        tagFlowLayout.adapter = object : TagAdapter<String>(strList) {
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                val tv = inflater.inflate(
                    R.layout.health_item_subscribe_house_tag,
                    tagFlowLayout,
                    false
                ) as TextView
                tv.text = s
                return tv
            }
        }

        mViewModel.getOneKeySubscribeHouse(
            oneKeySubscribeDateBean.configDate,
            oneKeySubscribeDateBean.timeslot
        )
        mViewModel.oneKeySubscribeHouseLiveData
            .observe(this) {
                houseList = it
                strList.clear()
                it.forEach { bean ->
                    strList.add(bean.roomName)
                }
                // strList is the list handed to the adapter, so it is cleared and refilled in
                // place and then the adapter is told to redraw.
                tagFlowLayout.adapter.notifyDataChanged()

                //没有房间
                if (it.isEmpty()) {
                    ToastUtils.showShort("暂时还没有房间哦,请您稍后在来吧")

                    // With no rooms, the popup closes itself 800 ms later, so the toast appears
                    // before the sheet goes.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ dismiss() }, 800)
                }
            }

        // Stays null until a tag is tapped; confirm refuses to submit while it is null.
        var oneKeySubscribeHouseBean: OneKeySubscribeHouseBean? = null
        tagFlowLayout.setOnTagClickListener { _, position, _ ->
            oneKeySubscribeHouseBean = houseList[position]
            true
        }

        tvClose.setOnClickListener { dismiss() }

        // Fires once the booking request returns. On true, the caller's callback gets true, the
        // popup dismisses and DataEvent(true) is posted. On false, the popup stays open so the
        // user can try again.
        mViewModel.addOneKeySubscribeHouseLiveData.observe(this) {
            if (it) {
                ToastUtils.showShort("预约成功")

                onSubscribeListener(it)

                dismiss()
                EventBus.getDefault().post(DataEvent(true))
            } else {
                ToastUtils.showShort("预约失败")
            }
        }

        tvConfirmSubscribe.setOnClickListener {
            //选择房间
            if (oneKeySubscribeHouseBean == null) {
                ToastUtils.showShort("请先选择预约的房间")
                return@setOnClickListener
            }
            mViewModel.addOneKeySubscribeHouse(
                oneKeySubscribeDateBean.configDate,
                oneKeySubscribeDateBean.timeslot,
                oneKeySubscribeHouseBean!!.roomCode,
                mOrderId
            )
        }

    }

    override fun beforeDismiss() {
        super.beforeDismiss()

        // Stops house-list updates from refilling the tags once dismissal begins.
        mViewModel.oneKeySubscribeHouseLiveData.removeObservers(this)
    }
}

/*
 * Renders each OneKeySubscribeBean as a card holding a four-column grid of time slots, where the
 * user picks one slot and confirms it through ConfirmSubscribeDatePopup. Every bind creates a
 * fresh inner adapter. A local selectedBean is shared by three places: the inner adapter's
 * selection callback, the loop that preselects the first slot still ahead, and the confirm
 * button's handler. The inner adapter's mHashSet holds the one highlighted slot. The outer bind
 * seeds that set before handing the slots over, so the first drawing already shows the
 * preselection. When the popup reports success, the current activity is finished through
 * AppManager.
 */
package com.elronix.medical.view_binder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.app.AppManager
import com.base.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.util.DateUtil
import com.lxj.xpopup.XPopup
import com.elronix.medical.R
import com.elronix.medical.bean.OneKeySubscribeBean
import com.elronix.medical.bean.OneKeySubscribeDateBean
import com.elronix.medical.popup.ConfirmSubscribeDatePopup
import com.elronix.medical.view_model.OneKeySubscribeVM

/**
 * 一键预约
 */
class OneKeySubscribeAdapter(val mViewModel: OneKeySubscribeVM, private val mOrderId: String) : BaseQuickAdapter<OneKeySubscribeBean, BaseViewHolder>(
    R.layout.health_subscribe_time_grid_list) {
    /**
     * A new inner adapter and listener replace the old ones on every bind, so a rebound holder
     * starts from the preselection rather than a previous tap.
     */
    override fun convert(holder: BaseViewHolder, item: OneKeySubscribeBean) {
        val rvList = holder.getView<RecyclerView>(R.id.rvList)
        rvList.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        val oneKeySubscribeDateAdapter = OneKeySubscribeDateAdapter()
        rvList.adapter = oneKeySubscribeDateAdapter
        val tvSubscribeTime = holder.getView<TextView>(R.id.tvSubscribeTime)
        // Captured by both the slot callback and the confirm handler, so the popup always receives
        // the most recent tap or, failing that, the preselected slot.
        var selectedBean: OneKeySubscribeDateBean? = null
        oneKeySubscribeDateAdapter.onSelectTimeListener = {
            tvSubscribeTime.text = "预约时间：${it.configDate} ${it.timeslot}"
            selectedBean = it
        }
        holder.getView<View>(R.id.tvConfirmSubscribe).setOnClickListener {
            // With nothing chosen, a toast is shown and no popup opens.
            if (selectedBean == null) {
                ToastUtils.showShort("请选择预约时间")
                return@setOnClickListener
            }
            XPopup.Builder(context).enableDrag(true).isDestroyOnDismiss(true)
                .asCustom(
                    ConfirmSubscribeDatePopup(
                    context,
                    selectedBean!!,
                    mViewModel,
                    mOrderId,
                ) {
                        // The popup's Boolean callback gates closing the screen; on false the user
                        // stays on the list.
                        if (it) {
                            AppManager.getInstance().finishActivity()
                        }
                    }).show()
        }
        // Preselect the first time slot that has not passed yet
        for (bean in item.timeSlots) {
            // A true result is treated as "not passed yet". For example, with slots 09:00, 10:00
            // and 11:00 on the same date where only 09:00 is past, 10:00 is chosen and the loop
            // stops there.
            if (DateUtil.dateTimeCompare("${bean.configDate} ${bean.timeslot}")) {
                selectedBean = bean
                oneKeySubscribeDateAdapter.mHashSet.add(bean)
                tvSubscribeTime.text = "预约时间：${bean.configDate} ${bean.timeslot}"
                break
            }
        }
        // The confirm button is hidden when every slot is past, since nothing could be
        // preselected.
        if (oneKeySubscribeDateAdapter.mHashSet.isEmpty()) {
            holder.getView<View>(R.id.tvConfirmSubscribe).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.tvConfirmSubscribe).visibility = View.VISIBLE
        }
        // The data is set after mHashSet is seeded, so rows are drawn with the preselected slot
        // already highlighted.
        oneKeySubscribeDateAdapter.setNewInstance(item.timeSlots)
    }

    inner class OneKeySubscribeDateAdapter :
        BaseQuickAdapter<OneKeySubscribeDateBean, BaseViewHolder>(
            R.layout.health_one_key_subscribe_date_item) {
        /**
         * Called with the tapped slot before the selection set changes; the outer adapter uses it
         * to update its label and selectedBean.
         */
        var onSelectTimeListener: ((OneKeySubscribeDateBean) -> Unit)? = null
        /**
         * Holds at most one slot: the preselect loop adds one and breaks, and each click clears
         * the set before adding. Membership relies on the bean's equals and hashCode.
         */
        val mHashSet: MutableSet<OneKeySubscribeDateBean> = linkedSetOf()

        override fun convert(helper: BaseViewHolder, item: OneKeySubscribeDateBean) {
            val tvSubscribeTime = helper.getView<TextView>(R.id.tvSubscribeTime)
            val tvSurplus = helper.getView<TextView>(R.id.tvSurplus)
            val llSubscribeDateItem = helper.getView<LinearLayout>(R.id.ll_subscribe_date_item)
            tvSubscribeTime.text = item.timeslot
            tvSurplus.text = "剩余${item.surplusNum}"
            val isAfterDate =
                DateUtil.dateTimeCompare("${item.configDate} ${item.timeslot}")
            // Slots that dateTimeCompare reports as passed are disabled on the row and on both
            // texts, so their styling shows them as unavailable.
            llSubscribeDateItem.isEnabled = isAfterDate
            tvSubscribeTime.isEnabled = isAfterDate
            tvSurplus.isEnabled = isAfterDate
            // Both selected and activated follow set membership. The explicit else resets recycled
            // views that previously showed a highlight.
            if (mHashSet.contains(item)) {
                llSubscribeDateItem.isSelected = true
                tvSurplus.isSelected = true
                tvSurplus.isActivated = true
                tvSubscribeTime.isSelected = true
                tvSubscribeTime.isActivated = true
            } else {
                llSubscribeDateItem.isSelected = false
                tvSurplus.isSelected = false
                tvSurplus.isActivated = false
                tvSubscribeTime.isActivated = false
                tvSubscribeTime.isSelected = false
            }
            llSubscribeDateItem.setOnClickListener {
                // Tapping the slot that is already chosen does nothing, so the callback does not
                // fire again.
                if (mHashSet.contains(item)) return@setOnClickListener
                onSelectTimeListener?.invoke(item)
                mHashSet.clear()
                mHashSet.add(item)
                // Redraws every row so the highlight moves from the old slot to the new one.
                notifyDataSetChanged()
            }
        }
    }
}

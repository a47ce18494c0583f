/*
 * Shows one header per FamilyTreatBean with its plan name, totals, deadline and state, and a
 * nested list that is filled only while the header is open. Open headers are held in mHashSet. A
 * click either closes the clicked header or replaces every open header with the clicked one,
 * reports the change through onClickRecordData, refreshes the whole outer list and scrolls to the
 * header. An open header hands its own therapyTemplateList to FamilyTreatPlanAdapter, together
 * with every FamilyTreatBean in the outer list, so the child can check training order across
 * headers.
 */
package com.elronix.medical.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.FamilyTreatBean

import java.util.HashSet

/**
 * @des 该表头是从上向下依次显示的, 数据是需要FamilyTreatPlanAdapter来进行提供
 */
class FamilyTreatHeaderViewBinder(private val mActivity: Activity) :
    ItemViewBinder<FamilyTreatBean, BaseViewHolder>() {

    /**
     * Membership depends on FamilyTreatBean's equals and hashCode, so a rebuilt but equal bean
     * still counts as open.
     */
    private val mHashSet = HashSet<FamilyTreatBean>()
    private var rv: RecyclerView? = null
    var onClickRecordData: ((data: FamilyTreatBean?) -> Unit)? = null

    /**
     * 打开
     */
    fun addSelectData(familyTreatBean: FamilyTreatBean?) {
        // Adds without clearing, so several headers can be open until a click clears the set; a
        // null argument is ignored.
        familyTreatBean?.let {
            mHashSet.add(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
            inflater.inflate(
                R.layout.health_family_treat_item_header, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: FamilyTreatBean) {
        holder.setText(R.id.tvCurePlan, item.therapyPlan)
        holder.setText(
            R.id.tvCurePlanTotalTime, "${item.planNum}套训练︱共${item.therapyTime}分钟"
        )

        holder.setText(
            R.id.tvTrainCompleteTime, "本训练最佳完成时间截止到${item.expireTime}"
        )

        holder.setText(
            R.id.tvPlanState, when (item.isDone) {
                0 -> "未开始"
                1 -> "已完成"
                2 -> "进行中"
                else -> ""
            }
        )

        val rvTreatPlan = holder.getView<RecyclerView>(R.id.rvTreatPlan)
        // A fresh LinearLayoutManager is made on every bind, also for recycled views.
        val layoutManager = LinearLayoutManager(holder.itemView.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvTreatPlan.layoutManager = layoutManager

        val isOpenSecondary = mHashSet.contains(item)
        if (isOpenSecondary) { // 如果当前表头是打开的
            holder.setImageResource(R.id.ivOpenPlan, R.mipmap.treat_close) // close
            // 显示虚线和空心线
            holder.setGone(R.id.viewLineDash, false)
            holder.setGone(R.id.viewBottomLine, false)

            val familyTreatList = ArrayList<FamilyTreatBean>()
            // Keeps only FamilyTreatBean items from the outer adapter, in list order; the child
            // adapter relies on that order to find earlier unfinished items.
            adapterItems.filterIsInstanceTo(familyTreatList)
            rvTreatPlan.adapter = FamilyTreatPlanAdapter(item.therapyTemplateList, mActivity, familyTreatList)

        } else {
            holder.setImageResource(R.id.ivOpenPlan, R.mipmap.treat_open)
            // 隐藏虚线和空心线
            holder.setGone(R.id.viewLineDash, true)
            holder.setGone(R.id.viewBottomLine, true)

            // Clearing the adapter keeps a recycled view from showing another header's plans.
            rvTreatPlan.adapter = null // 收起时清空子列表
        }
        holder.itemView.setOnClickListener {
            // Clicking an open header closes it and reports null; clicking a closed header clears
            // the set first, which leaves only the clicked header open.
            if (mHashSet.contains(item)) { // 作为已打开, 那么重复点之后, 认为是关闭
                mHashSet.remove(item)
                onClickRecordData?.invoke(null) // 对外部暴露一个表头关闭后的接口
            } else { // 作为未打开, 认为是打开
                mHashSet.clear()
                mHashSet.add(item)
                onClickRecordData?.invoke(item) // 对外部暴露一个表头打开后的接口
            }
            // A full refresh is used because the previously open header, wherever it is, also has
            // to rebind in its closed state.
            adapter.notifyDataSetChanged() // 刷新数据
            rv?.smoothScrollToPosition(holder.layoutPosition)
        }
    }

    fun setRecyclerView(rv: RecyclerView) {
        this.rv = rv
    }
}

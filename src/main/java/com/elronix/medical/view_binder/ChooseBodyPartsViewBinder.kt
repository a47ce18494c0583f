/*
 * Renders one body-part row per ChooseBodyPartsBean and remembers a single chosen row in hashSet,
 * seeding it with the row at position 0 the first time that row binds. A click replaces the chosen
 * row, rebinds every row between the old and new positions, scrolls to the clicked row and opens
 * the training plan detail screen with a TemplateListMedicalBean copied from the clicked item.
 * Scrolling only happens once setRecyclerView has been called, and the launch passes whatever
 * value setIsBuy last stored.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.ChooseBodyPartsBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.router.HealthRouter

import java.util.HashSet
import kotlin.math.max
import kotlin.math.min

/**
 * @des 选择部位
 */
class ChooseBodyPartsViewBinder(private val mActivity: AppCompatActivity) :
    ItemViewBinder<ChooseBodyPartsBean, ChooseBodyPartsViewBinder.ViewHolder>() {

    private val hashSet = HashSet<ChooseBodyPartsBean>()
    private var lastPosition = 0
    private var toPosition = 0 // 点击的position
    private var rv: RecyclerView? = null
    /**
     * Public, so a caller can set it back to true and have the next bind of position 0 seed the
     * selection again.
     */
    var isSelectFirst = true
    private var isBuy = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.health_choose_body_parts_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, bodyPartsBean: ChooseBodyPartsBean) {
        // Runs once, on the first bind of position 0, because the flag is cleared in the same
        // step.
        if (holder.layoutPosition == 0 && isSelectFirst) {
            isSelectFirst = false
            lastPosition = 0
            hashSet.add(bodyPartsBean)
        }
        holder.tvBody.text = bodyPartsBean.diagramRemark
        // layoutPosition is zero-based, so the top row reads "p0".
        holder.tvNumber.text = "p${holder.layoutPosition}"
        holder.itemView.setOnClickListener {
            hashSet.clear()
            hashSet.add(bodyPartsBean)

            toPosition = holder.layoutPosition
            // Rebinds the inclusive span between the previous and clicked rows; for example,
            // lastPosition 2 and toPosition 5 give start 2 and count 4, which covers rows 2 to 5.
            adapter.notifyItemRangeChanged(
                min(lastPosition, toPosition),
                max(lastPosition, toPosition) + 1 - min(lastPosition, toPosition)
            )

            lastPosition = toPosition
            // Does nothing when setRecyclerView was never called, because rv is then null.
            rv?.smoothScrollToPosition(lastPosition)

            val bean = TrainPlanBean.TemplateListMedicalBean()
            bean.templateId = bodyPartsBean.templateId
            bean.templateName = bodyPartsBean.templateName
            bean.diagramId = bodyPartsBean.diagramId
            bean.imageUrl = bodyPartsBean.imageUrl

            HealthRouter.startTrainPlanDetailActivity(it.context, bean, false, isBuy = isBuy)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBody = itemView.findViewById<TextView>(R.id.tvBody)
        val tvNumber = itemView.findViewById<TextView>(R.id.tvNumber)
    }

    fun setRecyclerView(rv: RecyclerView) {
        this.rv = rv
    }

    fun setIsBuy(isBuy: String) {
        this.isBuy = isBuy
    }
}

/*
 * Binds a two-choice self-appraisal question. The bean's isLeftCheck and isRightCheck flags are
 * the source of truth: clicks write them first, then the views are refreshed from them, so the
 * choice survives view recycling and stays on the bean for later reading.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.SelfAppraiseBean

class SelfAppraiseViewBinder : ItemViewBinder<SelfAppraiseBean, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.health_self_appraise_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: SelfAppraiseBean) {
        holder.setText(R.id.tvTitle, item.question)
        holder.setText(R.id.cbLeft, item.options0)
        holder.setText(R.id.cbRight, item.options1)
        val left = holder.getView<TextView>(R.id.cbLeft)
        val right = holder.getView<TextView>(R.id.cbRight)
        // Restores the selection from the bean, since a recycled holder may still show another
        // item's choice.
        left.isSelected = item.isLeftCheck
        right.isSelected = item.isRightCheck
        // Choosing one side always clears the other, so at most one option is selected. Once
        // either is chosen, the code offers no way back to none.
        left.setOnClickListener {
            item.isLeftCheck = true
            item.isRightCheck = false
            left.isSelected = item.isLeftCheck
            right.isSelected = item.isRightCheck
        }
        right.setOnClickListener {
            item.isLeftCheck = false
            item.isRightCheck = true
            left.isSelected = item.isLeftCheck
            right.isSelected = item.isRightCheck
        }
    }
}

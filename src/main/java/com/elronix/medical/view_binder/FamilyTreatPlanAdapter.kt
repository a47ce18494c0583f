/*
 * Lists the plan items of one open header and shows for each whether it is completed. A tap on an
 * item's button starts that training only when no unfinished item comes before it. Items are
 * checked across all headers in mFamilyList, in header order and then in item order, so sequence
 * counts across headers too.
 */
package com.elronix.medical.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elronix.medical.R
import com.elronix.medical.bean.FamilyTreatBean
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.router.HealthRouter

/**
 * @des 家庭训练二级多布局内容展示
 */
class FamilyTreatPlanAdapter(
    private val mPlanList: List<PlanDetailBean>,
    private val mActivity: Activity,
    private val mFamilyList: MutableList<FamilyTreatBean>
) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.health_family_treat_item_plan, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = mPlanList[position]
        holder.setText(R.id.tvTitle, bean.templateName)
        // The label numbers items from 1, so position 0 shows "P1".
        holder.setText(R.id.tvDuration, "P${position + 1}︱${bean.therapyTime}分钟")
        if (bean.isDone == 1) {
            holder.setText(R.id.tvStartCure, " 已完成 ")
        } else {
            holder.setText(R.id.tvStartCure, "开始训练")
        }

        // 根据该子布局点击来判断, 是否能跳入
        holder.getView<TextView>(R.id.tvStartCure).setOnClickListener {
            // indexOf counts unfinished items passed before the tapped one is reached.
            var indexOf = 0 // 之前未完成的训练数
            var startTrain = false // 父布局和子布局是从上向下顺序的
            for (bean1 in mFamilyList) { // bean1是一级布局
                if (!startTrain) { // 只要找到之后, 那么就不需要继续查找了
                    for (bean2 in bean1.therapyTemplateList) { // bean2是二级布局
                        // The count is checked at the start of the next item's step. For example,
                        // with header A holding [a1 done, a2 not done] and header B holding [b1],
                        // a tap on b1 skips a1, counts a2 and then stops on reaching b1 with the
                        // toast.
                        if (indexOf > 0) {
                            ToastUtils.showShort("请先完成之前的训练")
                            return@setOnClickListener
                        }
                        if (bean.id == bean2.id && bean.isDone == 1) {
                            ToastUtils.showShort("已完成")
                            return@setOnClickListener
                        }
                        // After a match, break leaves the inner loop, and the next outer step
                        // reaches the else branch, which ends the search.
                        if (bean.id == bean2.id && bean.isDone != 1) { // 如果当前父布局和子布局找到
                            startTrain = true
                            break // 跳出本层循环, 执行代码: HealthRouter.startTrainPlanDetailActivity
                        }
                        // Completed items never add to the count, so only unfinished items before
                        // the tapped one block it.
                        if (bean2.isDone == 1) continue
                        indexOf++
                    }
                } else break
            }
            // Passes null for the template bean, true, and the tapped PlanDetailBean.
            HealthRouter.startTrainPlanDetailActivity(mActivity, null, true, bean)
        }
    }

    override fun getItemCount(): Int {
        return mPlanList.size
    }
}

/*
 * A RecyclerView adapter lists training plan templates. Each row shows a name, an introduction and
 * an editable duration. The plus and minus buttons change therapyTime on the bean itself in
 * 5-minute steps, with 5 as the floor. Tapping a row routes by category and part count, and passes
 * along the isBuy flag set on the adapter.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.widget.AddAndMinView
import com.elronix.medical.R
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.router.HealthRouter
import es.dmoral.toasty.Toasty

class TrainPlanMedicalAdapter: RecyclerView.Adapter<TrainPlanMedicalAdapter.ViewHolder>() {

    private var mGoodsList = listOf<TrainPlanBean.TemplateListMedicalBean>()
    private var isBuy = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.health_train_item_plain,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(mGoodsList[position], isBuy)
    }

    override fun getItemCount() = mGoodsList.size

    /**
     * Only the list reference is replaced and nothing is notified, so the caller must refresh the
     * adapter afterwards.
     */
    fun setDataList(goodList: List<TrainPlanBean.TemplateListMedicalBean>){
        mGoodsList = goodList
    }

    /**
     * The flag is read at bind time, so rows already bound keep the old value until they are bound
     * again.
     */
    fun setIsBuy(isBuy: String) {
        this.isBuy = isBuy
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var tvTrainPlanTitle: TextView = itemView.findViewById(R.id.tvTrainPlanTitle)
        private var tvTrainPlanDesc: TextView = itemView.findViewById(R.id.tvTrainPlanDesc)
        val trainPlanTime: AddAndMinView = itemView.findViewById(R.id.trainPlanTime)

        fun setData(bean: TrainPlanBean.TemplateListMedicalBean, isBuy: String) {
            tvTrainPlanTitle.text = bean.templateName
            tvTrainPlanDesc.text = bean.templateIntroduce
            trainPlanTime.setText("${bean.therapyTime}min")
            // The bean in the list is changed directly, so the new duration stays with the item.
            // For example, at 5min LEFT gives 0, which is set back to 5 and shows the warning
            // toast.
            trainPlanTime.setOnClickPositionListener {
                if (it == AddAndMinView.ClickPosition.LEFT) {
                    bean.therapyTime -= 5
                } else if (it == AddAndMinView.ClickPosition.RIGHT) {
                    bean.therapyTime += 5
                }
                if (bean.therapyTime < 5) {
                    bean.therapyTime = 5
                    Toasty.warning(itemView.context, "最小时间5分钟").show()
                }
                trainPlanTime.setText("${bean.therapyTime}min")
            }
            itemView.setOnClickListener {
                // Entries with this exact category id always open the home training screen,
                // whatever their partNum.
                if (bean.categoryId == "713EF0A5-C2B0-49A9-AC6C-49572AE3BFB6") {
                    HealthRouter.startHomeTrainActivity(it.context, bean)
                    return@setOnClickListener
                }
                // partNum 1 opens the plan detail and 2 opens body-part selection; any other value
                // makes the tap do nothing.
                if (bean.partNum == 1) {
                    HealthRouter.startTrainPlanDetailActivity(it.context, bean, false, isBuy = isBuy)
                } else if (bean.partNum == 2) {
                    HealthRouter.starChooseBodyPartActivity(it.context, bean, false, isBuy)
                }
            }
        }
    }
}

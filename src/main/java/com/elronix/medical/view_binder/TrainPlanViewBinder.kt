/*
 * Shows each training plan category as a collapsible card with a nested list of templates, and
 * works as an accordion. The expanded state lives in one set shared by every holder this binder
 * creates. The first bind of position 0 seeds that set, and header taps change it and then rebind
 * the whole adapter. Expanded rows use blue styling and fill the nested adapter. Collapsed rows
 * tint pink backgrounds with the bean's color and empty the nested list.
 */
package com.elronix.medical.view_binder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.TrainPlanBean
import java.util.HashSet

@SuppressLint("SetTextI18n")
class TrainPlanViewBinder : ItemViewBinder<TrainPlanBean, TrainPlanViewBinder.ViewHolder>() {

    /** 展开 */
    var isOpen = true
    /**
     * Outer list, set only through setRecyclerView; while it is null, a tap rebinds the rows but
     * does not scroll.
     */
    private var rv: RecyclerView? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.health_train_item_plain_category, parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, bean: TrainPlanBean) {
        // One-shot auto-expand: the first time position 0 is bound while isOpen is true, its bean
        // joins the set and isOpen turns false, so later binds of position 0 keep the user's
        // choice.
        if (holder.layoutPosition == 0 && isOpen) {
            isOpen = false
            mHashSet.add(bean)
        }

        holder.tvTrainPlanCategory.text = bean.classificationName
        if (mHashSet.contains(bean)) {
            // 选中状态
            holder.ivTrainPlanTopTriangle.setImageResource(R.mipmap.train_plain_top_triangle)
            // Every bind resets the nested list because holders are reused for other beans; the !!
            // throws if an expanded bean has no template list.
            holder.trainPlanMedicalAdapter.setDataList(bean.templateListNonMedical!!)
            holder.trainPlanMedicalAdapter.notifyDataSetChanged()
            bean.isBuy?.let {
                holder.trainPlanMedicalAdapter.setIsBuy(it)
            }
            holder.itemView.setBackgroundResource(R.drawable.health_corners_4_blue)
            holder.rlTrainPlainCategory.setBackgroundResource(R.drawable.health_corners_top_left_right_4_blue)
        } else {

            holder.itemView.setBackgroundResource(R.drawable.health_corners_4_pink)
            holder.rlTrainPlainCategory.setBackgroundResource(R.drawable.health_corners_top_left_right_4_pink)
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views sharing the resource; parseColor throws if background is not a valid
            // color string.
            val gradientDrawable: GradientDrawable = holder.itemView.background.mutate() as GradientDrawable
            gradientDrawable.setColor(Color.parseColor(bean.background))

            val gradientDrawable2: GradientDrawable = holder.rlTrainPlainCategory.background.mutate() as GradientDrawable
            gradientDrawable2.setColor(Color.parseColor(bean.background))


            holder.ivTrainPlanTopTriangle.setImageResource(R.mipmap.train_plain_down_triangle)

            holder.trainPlanMedicalAdapter.setDataList(emptyList())
            holder.trainPlanMedicalAdapter.notifyDataSetChanged()
        }


        holder.rlTrainPlainCategory.setOnClickListener {
            if (mHashSet.contains(bean)) {
                mHashSet.remove(bean)
            } else {
                // Clearing before adding keeps at most one category expanded; tapping the open one
                // removes it and leaves none expanded.
                mHashSet.clear()
                mHashSet.add(bean)
            }

            // All rows are rebound, because opening one row may collapse another row anywhere in
            // the list.
            adapter.notifyDataSetChanged()
            rv?.smoothScrollToPosition(holder.layoutPosition)
        }
    }

    fun setRecyclerView(rv: RecyclerView) {
        this.rv = rv
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTrainPlanCategory: TextView = itemView.findViewById(R.id.tvTrainPlanCategory)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvTrainPlanNonMedical)
        val rlTrainPlainCategory: View = itemView.findViewById(R.id.rlTrainPlainCategory)
        val ivTrainPlanTopTriangle: ImageView = itemView.findViewById(R.id.ivTrainPlanTopTriangle)
        val trainPlanMedicalAdapter = TrainPlanMedicalAdapter()

        init {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.adapter = trainPlanMedicalAdapter
        }
    }

    /**
     * Beans currently expanded, matched by the bean's equals and hashCode.
     */
    private val mHashSet = HashSet<TrainPlanBean>()
}

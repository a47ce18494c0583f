/*
 * Binds a list of treatment stages to item views, where the left and/or right current of each
 * stage is changed in 0.5 mA steps up to maxCurrents. setDataList replaces the list, and
 * onBindViewHolder hands each stage to ViewHolder.setData. setData sets the arrow visibility,
 * rebuilds the stage tag strip, attaches click handlers and titles, then shows the stored values.
 * The handlers share per-bind local copies of the two currents and check
 * BleController.isBleConnected first. They write results back into the stage bean through
 * setElectronic, which also calls the electronic-change listener. Arrow clicks only report a
 * direction; the listener's owner moves between pages.
 */
package com.elronix.medical.view_binder

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.util.LogUtil
import com.base.util.UIUtil
import com.base.util.dp2px
import com.base.util.sp2px
import com.common.ble.BleController
import com.common.util.setSpanColor
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TemplateStageNonMedicalBean

/**
 * totalUserHeight is the pixel height shared between the two current circles of a DOUBLE stage;
 * maxCurrents is the upper bound that no add button may pass.
 */
class CurePlanSetAdapter(
    private val totalUserHeight: Int, private val maxCurrents: Int
) : RecyclerView.Adapter<CurePlanSetAdapter.ViewHolder>() {
    /**
     * setDataList replaces this reference rather than copying the list, and the holders change the
     * beans inside it in place, so the caller's beans carry every change.
     */
    private var mStageList: List<TemplateStageNonMedicalBean> = ArrayList()
    /**
     * Called instead of changing any current when a minus, add or reset button is tapped while
     * BleController reports no connection.
     */
    private var onBleDisConnectedCallListener: (() -> Unit)? = null
    /**
     * Receives the stage bean after a tap changed its currents; it is never called for the first
     * display done in setData.
     */
    private var onElectronicChangeListener: ((TemplateStageNonMedicalBean) -> Unit)? =
        null
    /**
     * Receives LEFT or RIGHT from the back and forward arrows of either block.
     */
    private var onPageChangeListener: ((ClickOrientation) -> Unit)? = null

    enum class ClickOrientation {
        LEFT, RIGHT
    }

    /**
     * Every row is rebound because the new list is not compared with the old one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(goodList: List<TemplateStageNonMedicalBean>) {
        mStageList = goodList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.health_cure_plan_set_item, parent, false)
        return ViewHolder(view, totalUserHeight, maxCurrents)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list size is passed so the holder can decide the arrows and the tag count without
        // reaching into the adapter's list.
        holder.setData(mStageList[position], mStageList.size)
    }

    override fun getItemCount(): Int {
        return mStageList.size
    }

    /**
     * Returns the index of the first stage whose selected channel still has no current. LEFT and
     * RIGHT check their own side, and DOUBLE counts as unset only when both sides are at or below
     * zero. An empty list gives 0. A list with no such stage gives 100, and so does a stage whose
     * channel matches none of the three values. Example: [LEFT 1.0, DOUBLE 0.0/0.5, RIGHT 0.0]
     * gives 2, because the DOUBLE stage has a right value.
     */
    fun indexOfStageWithoutCurrent(): Int {
        if (mStageList.isEmpty()) return 0

        //设置电极 定位DOUBLE或者RIGHT或LEFT 选则的电极数值都要大于当前的默认值0.0f
        for ((iIndex, bean) in mStageList.withIndex()) {
            when (bean.channel) {
                PlanDetailBean.Channel.LEFT.value -> if (bean.leftElectronic <= 0.0f) {
                    return iIndex
                }

                PlanDetailBean.Channel.RIGHT.value -> if (bean.rightElectronic <= 0.0f) {
                    return iIndex
                }

                PlanDetailBean.Channel.DOUBLE.value -> if (bean.leftElectronic <= 0.0f && bean.rightElectronic <= 0.0f) {
                    return iIndex
                }
            }
        }
        return 100
    }

    fun clickOnBleDisConnectedListener(onBleDisConnectedCallListener: () -> Unit) {
        this.onBleDisConnectedCallListener = onBleDisConnectedCallListener
    }

    fun setOnElectronicChangeListener(onElectronicChangeListener: ((TemplateStageNonMedicalBean) -> Unit)? = null) {
        this.onElectronicChangeListener = onElectronicChangeListener
    }

    fun setOnPageChangeListener(onPageChangeListener: (ClickOrientation) -> Unit) {
        this.onPageChangeListener = onPageChangeListener
    }

    /**
     * Inner so its click handlers can reach the adapter's three listeners; its totalUserHeight and
     * maxCurrents are the adapter's own values passed in onCreateViewHolder.
     */
    inner class ViewHolder(itemView: View, private val totalUserHeight: Int, private val maxCurrents: Int) : RecyclerView.ViewHolder(itemView) {
        /**
         * Last bean bound to this holder; the handlers use the parameter captured at bind time,
         * not this field.
         */
        var stageBean: TemplateStageNonMedicalBean? = null
        var tvStageTitle: TextView = itemView.findViewById(R.id.tvStageTitle)
        var tvStageElectric: TextView = itemView.findViewById(R.id.tvStageElectric)
        var tvStageElectricSecond: TextView = itemView.findViewById(R.id.tvStageElectricSecond)
        var tvStageTitleSecond: TextView = itemView.findViewById(R.id.tvStageTitleSecond)
        var ivCureElectronicMore: ImageView = itemView.findViewById(R.id.ivCureElectronicMore)
        var clSecond: View = itemView.findViewById(R.id.clSecond)
        var ivStageBack: View = itemView.findViewById(R.id.ivStageBack)
        var ivStageGo: View = itemView.findViewById(R.id.ivStageGo)
        val ivStageCircle: View = itemView.findViewById(R.id.ivStageCircle)
        val ivStageCircleSecond: View = itemView.findViewById(R.id.ivStageCircleSecond)
        var ivStageBackSecond: View = itemView.findViewById(R.id.ivStageBackSecond)
        var ivStageGoSecond: View = itemView.findViewById(R.id.ivStageGoSecond)
        var ivStageMinus: View = itemView.findViewById(R.id.ivStageMinus)
        var ivStageAdd: View = itemView.findViewById(R.id.ivStageAdd)
        var ivStageMinusSecond: View = itemView.findViewById(R.id.ivStageMinusSecond)
        var ivStageAddSecond: View = itemView.findViewById(R.id.ivStageAddSecond)
        var ivStageReset: View = itemView.findViewById(R.id.ivStageReset)
        var ivStageResetSecond: View = itemView.findViewById(R.id.ivStageResetSecond)
        var llTabTag: LinearLayoutCompat = itemView.findViewById(R.id.llTabTag)
        /**
         * Used to inflate one tag view per stage into llTabTag.
         */
        val layoutInflater: LayoutInflater = LayoutInflater.from(itemView.context)

        @SuppressLint("SetTextI18n")
        fun setData(stageBean: TemplateStageNonMedicalBean, stageCount: Int) {
            this.stageBean = stageBean

            // Mutable locals captured by every handler below; they stay in step with the bean
            // because each successful handler passes them to setElectronic.
            var leftElectronic = stageBean.leftElectronic
            var rightElectronic = stageBean.rightElectronic

            // The order of the cases matters: a single stage hides both arrows even though it is
            // both first and last. Example: with 3 stages, position 0 shows only forward, position
            // 2 only back, and position 1 both.
            when {
                stageCount <= 1 -> {
                    ivStageBack.visibility = View.GONE
                    ivStageGo.visibility = View.GONE
                    ivStageBackSecond.visibility = View.GONE
                    ivStageGoSecond.visibility = View.GONE
                }

                absoluteAdapterPosition == 0 -> {
                    ivStageBack.visibility = View.GONE
                    ivStageBackSecond.visibility = View.GONE
                    ivStageGo.visibility = View.VISIBLE
                    ivStageGoSecond.visibility = View.VISIBLE
                }

                absoluteAdapterPosition == stageCount - 1 -> {
                    ivStageBack.visibility = View.VISIBLE
                    ivStageBackSecond.visibility = View.VISIBLE
                    ivStageGo.visibility = View.GONE
                    ivStageGoSecond.visibility = View.GONE
                }

                else -> {
                    ivStageBack.visibility = View.VISIBLE
                    ivStageBackSecond.visibility = View.VISIBLE
                    ivStageGo.visibility = View.VISIBLE
                    ivStageGoSecond.visibility = View.VISIBLE
                }
            }

            // One-shot flag, cleared before the add button shakes, so a later rebind of the same
            // bean does not shake it again.
            if (stageBean.isShowYoYo) {
                stageBean.isShowYoYo = false
                YoYo.with(Techniques.Shake).duration(1000).playOn(ivStageAdd)
            }

            //设置tag标签
            llTabTag.removeAllViews()
            // One tag per stage, numbered from 1; recycled holders keep their old tags, hence
            // removeAllViews first. Example: 3 stages at position 1 give tags 1, 2 and 3, with
            // only 2 enabled.
            for (iIndex in 1..stageCount) {
                val tagView =
                    layoutInflater.inflate(R.layout.health_cure_plan_item_tag, llTabTag, false)
                val ivTagNumber = tagView.findViewById<View>(R.id.ivTagNumber)
                val tvTagNumber = tagView.findViewById<TextView>(R.id.tvTagNumber)
                tvTagNumber.text = "$iIndex"

                if ((iIndex - 1) == absoluteAdapterPosition) {
                    ivTagNumber.isEnabled = true
                    tvTagNumber.isEnabled = true
                } else {
                    ivTagNumber.isEnabled = false
                    tvTagNumber.isEnabled = false
                }

                llTabTag.addView(tagView)
            }

            // The arrows of both blocks send the same directions; the holder never changes its own
            // position.
            ivStageBack.setOnClickListener {
                onPageChangeListener?.invoke(ClickOrientation.LEFT)
            }

            ivStageGo.setOnClickListener {
                onPageChangeListener?.invoke(ClickOrientation.RIGHT)
            }

            ivStageBackSecond.setOnClickListener {
                onPageChangeListener?.invoke(ClickOrientation.LEFT)
            }

            ivStageGoSecond.setOnClickListener {
                onPageChangeListener?.invoke(ClickOrientation.RIGHT)
            }

            //<editor-fold desc="medicalElectronic">
            ivStageMinus.setOnClickListener {
                // Every current button checks the connection first; while disconnected, no value
                // changes and setElectronic is not called.
                if (!BleController.isBleConnected()) {
                    onBleDisConnectedCallListener?.invoke()
                } else {
                    // A RIGHT stage is shown in the first block, so this minus lowers the right
                    // value. For DOUBLE, clSecond's visibility at tap time decides: collapsed
                    // lowers both sides together, and expanded lowers only the left, since the
                    // second block owns the right.
                    when {
                        PlanDetailBean.Channel.LEFT.value == stageBean.channel -> {
                            // Steps down 0.5, then clamps at zero, so a value of 0.3 becomes -0.2
                            // and is stored as 0.0.
                            if (leftElectronic > 0) {
                                leftElectronic -= 0.5f
                            }
                            if (leftElectronic < 0) {
                                leftElectronic = 0.0f
                            }
                        }

                        PlanDetailBean.Channel.RIGHT.value == stageBean.channel -> {
                            if (rightElectronic > 0) {
                                rightElectronic -= 0.5f
                            }
                            if (rightElectronic < 0) {
                                rightElectronic = 0.0f
                            }
                        }

                        clSecond.visibility == View.GONE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value -> {
                            if (leftElectronic > 0) {
                                leftElectronic -= 0.5f
                            }
                            if (leftElectronic < 0) {
                                leftElectronic = 0.0f
                            }
                            if (rightElectronic > 0) {
                                rightElectronic -= 0.5f
                            }
                            if (rightElectronic < 0) {
                                rightElectronic = 0.0f
                            }
                        }

                        clSecond.visibility == View.VISIBLE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value -> {
                            if (leftElectronic > 0) {
                                leftElectronic -= 0.5f
                            }
                            if (leftElectronic < 0) {
                                leftElectronic = 0.0f
                            }
                        }
                    }

                    setElectronic(leftElectronic, rightElectronic, stageBean)
                }
            }

            // The second block is only visible for an expanded DOUBLE stage, and its minus only
            // ever touches the right side.
            ivStageMinusSecond.setOnClickListener {
                if (!BleController.isBleConnected()) {
                    onBleDisConnectedCallListener?.invoke()
                } else {
                    if (rightElectronic > 0) {
                        rightElectronic -= 0.5f
                    }
                    if (rightElectronic < 0) {
                        rightElectronic = 0.0f
                    }

                    setElectronic(leftElectronic, rightElectronic, stageBean)
                }
            }

            // For a single channel, a step that would pass maxCurrents ends the click before
            // setElectronic, so the listener hears nothing. With maxCurrents 10 and left 9.5, a
            // tap gives 10.0 and the next tap returns early.
            ivStageAdd.setOnClickListener {
                if (!BleController.isBleConnected()) {
                    onBleDisConnectedCallListener?.invoke()
                } else {
                    when {
                        PlanDetailBean.Channel.LEFT.value == stageBean.channel -> {
                            leftElectronic = if (leftElectronic + 0.5f > maxCurrents) {
                                return@setOnClickListener
                            } else {
                                leftElectronic + 0.5f
                            }
                        }

                        PlanDetailBean.Channel.RIGHT.value == stageBean.channel -> {
                            rightElectronic = if (rightElectronic + 0.5f > maxCurrents) {
                                return@setOnClickListener
                            } else {
                                rightElectronic + 0.5f
                            }
                        }

                        // A collapsed DOUBLE stage raises each side on its own while it stays
                        // within maxCurrents, so unequal sides meet at the cap. Example: max 10,
                        // left 10.0 and right 9.5 give 10.0 and 10.0. setElectronic still runs
                        // when neither side moved.
                        clSecond.visibility == View.GONE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value -> {

                            if (leftElectronic + 0.5f <= maxCurrents) {
                                leftElectronic += 0.5f
                            }
                            if (rightElectronic + 0.5f <= maxCurrents) {
                                rightElectronic += 0.5f
                            }
                        }

                        // An expanded DOUBLE stage raises only the left side; the second block's
                        // add button owns the right.
                        clSecond.visibility == View.VISIBLE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value -> {
                            if (leftElectronic + 0.5f <= maxCurrents) {
                                leftElectronic += 0.5f
                            }
                        }

                    }

                    setElectronic(leftElectronic, rightElectronic, stageBean)
                }
            }

            ivStageAddSecond.setOnClickListener {
                if (!BleController.isBleConnected()) {
                    onBleDisConnectedCallListener?.invoke()
                } else {
                    rightElectronic = if (rightElectronic + 0.5f > maxCurrents) {
                        return@setOnClickListener
                    } else {
                        rightElectronic + 0.5f
                    }
                    // The value only grew here, so this clamp matters only when the stored right
                    // value plus 0.5 is still negative.
                    if (rightElectronic < 0) {
                        rightElectronic = 0.0f
                    }
                    setElectronic(leftElectronic, rightElectronic, stageBean)
                }
            }

            ivStageReset.setOnClickListener {
                if (!BleController.isBleConnected()) {
                    onBleDisConnectedCallListener?.invoke()
                } else {
                    leftElectronic = 0.0f

                    // Reset on the first block always clears the left side, and it also clears the
                    // right side on a right-only stage or while a two-channel stage is collapsed.
                    if (stageBean.channel == PlanDetailBean.Channel.RIGHT.value || (clSecond.visibility == View.GONE && stageBean.channel == PlanDetailBean.Channel.DOUBLE.value)) {
                        rightElectronic = 0.0f
                    }
                    setElectronic(leftElectronic, rightElectronic, stageBean)
                }
            }

            // The second block's reset clears only the right side and keeps the left value.
            ivStageResetSecond.setOnClickListener {
                if (!BleController.isBleConnected()) {
                    onBleDisConnectedCallListener?.invoke()
                } else {
                    rightElectronic = 0.0f

                    setElectronic(leftElectronic, rightElectronic, stageBean)
                }
            }
            //</editor-fold desc="medicalElectronic">

            //<editor-fold desc="stageTitle">
            when (stageBean.channel) {
                PlanDetailBean.Channel.LEFT.value -> {
                    // layoutPosition + 1 gives the stage number starting from 1 in the title.
                    setStageLeftTitle("第${layoutPosition + 1}阶段电极(左)")
                    ivCureElectronicMore.visibility = View.GONE
                    clSecond.visibility = View.GONE
                }

                PlanDetailBean.Channel.RIGHT.value -> {
                    setStageLeftTitle("第${layoutPosition + 1}阶段电极(右)")
                    ivCureElectronicMore.visibility = View.GONE
                    clSecond.visibility = View.GONE
                }

                PlanDetailBean.Channel.DOUBLE.value -> {
                    // showMore uses stageBean.isOpen to choose the title text and whether the
                    // second block is shown.
                    showMore(stageBean)
                    //动态设置ivStageCircle高宽
                    val firstStageHeight = UIUtil.getWidgetHeight(tvStageTitle) + dp2px(13)
                    val secondStageHeight = UIUtil.getWidgetHeight(tvStageTitleSecond)
                    val llTabHeight = UIUtil.getWidgetHeight(llTabTag) + dp2px(11)
                    val moreHeight = dp2px(50)
                    val otherHeight = firstStageHeight + secondStageHeight + llTabHeight + moreHeight
                    val useHeight = (totalUserHeight - otherHeight) / 2
                    ivStageCircle.layoutParams = ivStageCircle.layoutParams.apply {
                        this.width = useHeight
                        this.height = useHeight
                    }

                    ivStageCircleSecond.layoutParams =
                        ivStageCircleSecond.layoutParams.apply {
                            this.width = useHeight
                            this.height = useHeight
                        }
                    LogUtil.d("-------ivStageMOreHeight=${moreHeight},firstStageHeight=$firstStageHeight,secondStageHeight=$secondStageHeight,otherHeight=$otherHeight,useHeight=$useHeight,totalUserHeight=${totalUserHeight}")
                }
            }
            // Toggling isOpen on the bean keeps the expanded state across rebinds; LEFT and RIGHT
            // stages hide this button, so only DOUBLE stages can reach it.
            ivCureElectronicMore.setOnClickListener {
                stageBean.isOpen = !stageBean.isOpen
                showMore(stageBean)
            }
            //</editor-fold desc="stageTitle">
            setElectronic(leftElectronic, rightElectronic, stageBean, false)
        }

        //<editor-fold desc="medicalElectronicListener">
        private fun showMore(stageBean: TemplateStageNonMedicalBean) {
            // Expanded shows the second block with separate left and right titles. Collapsed hides
            // it and puts one combined left-right title in the first block. The icon swaps between
            // the two mipmaps to match.
            ivCureElectronicMore.visibility = View.VISIBLE
            if (stageBean.isOpen) {
                clSecond.visibility = View.VISIBLE
                ivCureElectronicMore.setImageResource(R.mipmap.cure_close_more)
                setStageLeftTitle("第${layoutPosition + 1}阶段电极(左)")
                setStageRightTitle("第${layoutPosition + 1}阶段电极(右)")
            } else {
                clSecond.visibility = View.GONE
                ivCureElectronicMore.setImageResource(R.mipmap.cure_more)
                setStageLeftRightTitle("第${layoutPosition + 1}阶段电极(左右)")
            }
        }

        /**
         * Passes the range of the last three characters, the bracketed side label, with
         * colorPrimaryDark and 16sp to setSpanColor.
         */
        private fun setStageLeftTitle(content: String) {
            tvStageTitle.text = tvStageTitle.context.setSpanColor(
                content, content.length - 3, content.length, R.color.colorPrimaryDark, sp2px(16)
            )
        }

        private fun setStageRightTitle(content: String) {
            tvStageTitleSecond.text = tvStageTitleSecond.context.setSpanColor(
                content, content.length - 3, content.length, R.color.colorPrimaryDark, sp2px(16)
            )
        }

        /**
         * The range is four characters here because the combined label (左右) is one character
         * longer than a single-side label.
         */
        private fun setStageLeftRightTitle(content: String) {
            tvStageTitle.text = tvStageTitle.context.setSpanColor(
                content, content.length - 4, content.length, R.color.colorPrimaryDark, sp2px(16)
            )
        }

        /**
         * Writes the values into the bean first, so the listener and later binds see them. It
         * notifies the listener only when isSetElectronicListener is true, and setData passes
         * false, so binding alone never reports a change.
         */
        private fun setElectronic(
            leftElectronic: Float, rightElectronic: Float, stageBean: TemplateStageNonMedicalBean, isSetElectronicListener: Boolean = true
        ) {
            stageBean.leftElectronic = leftElectronic
            stageBean.rightElectronic = rightElectronic
            if (isSetElectronicListener) {
                onElectronicChangeListener?.invoke(stageBean)
            }
            var showLeftElectronic: Float
            var showRightElectronic: Float

            when (stageBean.channel) {
                PlanDetailBean.Channel.LEFT.value -> {
                    showLeftElectronic = leftElectronic
                    showRightElectronic = 0.0f
                }

                // A RIGHT stage's value goes into the first text view because its second block is
                // hidden; the second view shows 0.0mA.
                PlanDetailBean.Channel.RIGHT.value -> {
                    showLeftElectronic = rightElectronic
                    showRightElectronic = 0.0f
                }

                PlanDetailBean.Channel.DOUBLE.value -> {
                    showLeftElectronic = leftElectronic
                    showRightElectronic = rightElectronic
                }

                else -> {
                    // A channel matching none of the three values shows 0.0mA in both views,
                    // although the bean still keeps the values written above.
                    showLeftElectronic = 0.0f
                    showRightElectronic = 0.0f
                }
            }

            // Example: 2.5f becomes "2.5mA"; the span from the index of "m" to the end, here
            // characters 3 to 5, shrinks the unit to 12.5sp.
            val orientationElectronic = "${showLeftElectronic}mA"
            SpannableStringBuilder(orientationElectronic).apply {
                val startIndex = indexOf("m")
                val endIndex = length
                setSpan(AbsoluteSizeSpan(UIUtil.sp2px(12.5f)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvStageElectric.text = this
            }

            // This shadows the parameter: from here on, rightElectronic is the display string, not
            // the current.
            val rightElectronic = "${showRightElectronic}mA"
            SpannableStringBuilder(rightElectronic).apply {
                val startIndex = indexOf("m")
                val endIndex = length
                setSpan(AbsoluteSizeSpan(UIUtil.sp2px(12.5f)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvStageElectricSecond.text = this
            }
        }
        //</editor-fold desc="medicalElectronicListener">
    }
}

/*
 * Binds the footer row of one order in a MultiType list, setting a status line and building a row
 * of action buttons chosen by item.state. Each bind clears llOper, then addTextView creates the
 * buttons and appends them in left-to-right order. Each button's click goes to one of the public
 * callback properties, which the host assigns. A tap on the row itself goes to setOnItemListener,
 * and a callback left null makes its click do nothing.
 */
package com.elronix.shop.view_binder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.util.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.shop.R
import com.elronix.shop.bean.MallOrderBottomBean
import com.elronix.shop.bean.OrderStatus
import com.elronix.shop.bean.saasorder.SaasOrderItemBean

class OrderBottomAdapter : ItemViewBinder<MallOrderBottomBean, BaseViewHolder>() {

    /**
     * Receives the row's mallOrderBean on a tap anywhere in the row. The callbacks below receive
     * the whole MallOrderBottomBean, and each is fired by one or more state-specific buttons.
     */
    var setOnItemListener: ((SaasOrderItemBean) -> Unit)? = null
    var setOnCancelListener: ((MallOrderBottomBean) -> Unit)? = null
    var setOnPayListener: ((MallOrderBottomBean) -> Unit)? = null
    var setOnConfirmHarvestListener: ((MallOrderBottomBean) -> Unit)? = null
    var setOnAppraiseListener: ((MallOrderBottomBean) -> Unit)? = null
    var setOnLogisticsListener: ((MallOrderBottomBean) -> Unit)? = null
    var setOnSaleServiceListener: ((MallOrderBottomBean) -> Unit)? = null
    var setOnDeleteOrderListener: ((MallOrderBottomBean) -> Unit)? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        // attachToRoot is false so the list attaches the row itself, while the parent still lets
        // the layout's own params resolve.
        return BaseViewHolder(inflater.inflate(R.layout.mall_item_order_bottom, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(helper: BaseViewHolder, item: MallOrderBottomBean) {

        val llOper = helper.getView<LinearLayout>(R.id.llOper)
        // Rows are recycled, so buttons from the previous binding are removed first; without this
        // each rebind would append another set.
        llOper.removeAllViews()
        // Gray selector for secondary actions; textColor3, the red selector, is used only for the
        // primary action in the WAIT_PAY and ALREADY_HARVEST_GOODS states.
        val textColor1 =
            ContextCompat.getColorStateList(helper.itemView.context, R.color.text_color_gray_white_selector)!!
        val textColor3 =
            ContextCompat.getColorStateList(helper.itemView.context, R.color.text_color_red_white_selector)!!
        helper.itemView.setOnClickListener {
            // mallOrderBean must be non-null when the row is tapped, or the !! throws
            // NullPointerException.
            setOnItemListener?.invoke(item.mallOrderBean!!)
        }
        when {
            // Branches are tested top to bottom and at most one runs. A state matching none adds
            // no buttons and leaves tvOrderState with the text from the row's previous binding.
            item.state == OrderStatus.WAIT_PAY.value -> {
                helper.setText(R.id.tvOrderState, "等待您的付款")
                // Every button except the last in a state gets a 12dp right margin to space it
                // from its neighbour. The last keeps the default 0, so nothing pads the row's end.
                addTextView(llOper, "取消订单", textColor1, R.drawable.corners_3_gray_selector, dp2px(12))
                    .setOnClickListener {
                        setOnCancelListener?.invoke(item)
                    }
                addTextView(llOper, "待支付", textColor3, R.drawable.corners_3_red_selector)
                    .setOnClickListener {
                        setOnPayListener?.invoke(item)
                    }
            }
            item.state == OrderStatus.CANCEL_ORDER.value -> {
                helper.setText(R.id.tvOrderState, "已取消")
                addTextView(llOper, "删除订单", textColor1, R.drawable.corners_3_gray_selector)
                    .setOnClickListener {
                        setOnDeleteOrderListener?.invoke(item)
                    }

            }

            item.state == OrderStatus.WAIT_DELIVER_GOODS.value -> {
                helper.setText(R.id.tvOrderState, "等待发货")
                addTextView(llOper, "售后服务", textColor1, R.drawable.corners_3_gray_selector)
                    .setOnClickListener {
                        setOnSaleServiceListener?.invoke(item)
                    }

            }

            item.state == OrderStatus.ALREADY_DELIVER_GOODS.value -> {
                helper.setText(R.id.tvOrderState, "等待收货")
                // The same 12dp spacing as dp2px(12) above, taken through the Float overload and
                // truncated to Int for the margin.
                val margin = dp2px(12.0f).toInt()
                addTextView(llOper, "售后服务", textColor1, R.drawable.corners_3_gray_selector, margin)
                    .setOnClickListener {
                        setOnSaleServiceListener?.invoke(item)
                    }
                addTextView(llOper, "查看物流", textColor1, R.drawable.corners_3_gray_selector, dp2px(12.0f).toInt())
                    .setOnClickListener {
                        setOnLogisticsListener?.invoke(item)
                    }
                addTextView(llOper, "确认收获", textColor1, R.drawable.corners_3_gray_selector).setOnClickListener {
                    setOnConfirmHarvestListener?.invoke(item)
                }
            }


            item.state == OrderStatus.ALREADY_HARVEST_GOODS.value -> {
                helper.setText(R.id.tvOrderState, "等待您的评价")
                val margin = dp2px(12.0f).toInt()
                addTextView(llOper, "售后服务", textColor1, R.drawable.corners_3_gray_selector, margin)
                    .setOnClickListener {
                        setOnSaleServiceListener?.invoke(item)
                    }
                addTextView(llOper, "查看物流", textColor1, R.drawable.corners_3_gray_selector, margin)
                    .setOnClickListener {
                        setOnLogisticsListener?.invoke(item)
                    }
                addTextView(llOper, "待评价", textColor3, R.drawable.corners_3_red_selector).setOnClickListener {
                    setOnAppraiseListener?.invoke(item)
                }
            }

            item.state == OrderStatus.APPRAISE.value -> {
                helper.setText(R.id.tvOrderState, "已评价")
                addTextView(llOper, "售后服务", textColor1, R.drawable.corners_3_gray_selector)
                    .setOnClickListener {
                        setOnSaleServiceListener?.invoke(item)
                    }
            }


            item.state == OrderStatus.REFUNDED.value -> {
                helper.setText(R.id.tvOrderState, "申请退款")
                addTextView(llOper, "售后服务", textColor1, R.drawable.corners_3_gray_selector)
                    .setOnClickListener {
                        setOnSaleServiceListener?.invoke(item)
                    }
            }

            // Refund completed: status text only, with no action buttons.
            item.state == OrderStatus.REFUNDED_SUCCESS.value -> {
                helper.setText(R.id.tvOrderState, "退款成功")
            }

            item.state == OrderStatus.REFUNDED_FAILED.value -> {
                helper.setText(R.id.tvOrderState, "退款拒绝")

                addTextView(llOper, "售后服务", textColor1, R.drawable.corners_3_gray_selector)
                    .setOnClickListener {
                        setOnSaleServiceListener?.invoke(item)
                    }
            }

        }
    }

    /**
     * Creates one button-like TextView, appends it to linearLayout and returns it so the caller
     * can chain a click listener. The defaults give a gray background, no right margin, the
     * visible state and a text size of 11, which setTextSize(float) reads as sp.
     */
    private fun addTextView(
        linearLayout: LinearLayout,
        text: String,
        textColor: ColorStateList,
        resId: Int = R.drawable.corners_3_gray_selector,
        rightMargin: Int = 0,
        isVisibility: Int = View.VISIBLE,
        textSize: Float = 11f
    ): TextView {

        return TextView(linearLayout.context).apply {
            layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                this.rightMargin = rightMargin
            }
            gravity = Gravity.CENTER
            // Adds 10dp horizontal and 5dp vertical padding; the bottom value goes through the
            // Float overload and is truncated like the margins.
            setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5.0f).toInt())
            this.text = text
            this.setTextColor(textColor)
            this.textSize = textSize
            visibility = isVisibility
            setBackgroundResource(resId)
            // The view is attached inside apply, so callers get an already-added view and must not
            // add it again.
            linearLayout.addView(this)
        }
    }
}

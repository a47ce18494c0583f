/*
 * Confirms a completed payment by showing the paid amount, then offers two exits: back home, or on
 * to the order list. The order id and total price come from the same extras as the pay screen,
 * filled in by its injector class before initData checks them. Both buttons close this screen.
 */
package com.elronix.shop.ui.activity

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.app.AppManager
import com.base.ui.BaseActivity
import com.base.util.UIUtil
import com.common.router.CommonRouter
import com.elronix.shop.databinding.MallPaySuccessActivityBinding
import com.elronix.shop.view_model.ConfirmOrderVM

@SuppressLint("ResourceType", "SetTextI18n")
class OrderPaySuccessActivity @JvmOverloads constructor() : BaseActivity<ConfirmOrderVM>() {
    private val binding by lazy { MallPaySuccessActivityBinding.inflate(layoutInflater) }

    @JvmField
    var mOrderId: String? = null

    @JvmField
    var mTotalPrice: String? = null

    override fun createViewModel(): ConfirmOrderVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ConfirmOrderVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle("支付订单")
        binding.tvBackHome.setOnClickListener {
            finish()
        }
        // Starts the order list only when AppManager finds no OrderListActivity already open, so
        // no second copy is stacked; this screen finishes in both cases.
        binding.tvStartOrder.setOnClickListener {
            if (AppManager.getActivity(OrderListActivity::class.java) == null) {
                CommonRouter.startOrderListActivity(this)
            }
            finish()
        }
    }

    override fun initData() {
        // Either missing extra shows an error popup that closes the screen, and nothing is
        // displayed.
        if (mOrderId == null || mTotalPrice == null) {
            showPopup("参数传递错误!", rightCall = { finish() })
            return
        }
        // Same layout as the pay screen's amount, except that the leading currency sign is sized
        // at 14sp.
        val ssp = SpannableString("￥${mTotalPrice}")
        ssp.setSpan(
                AbsoluteSizeSpan(UIUtil.sp2px(14f)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPayMoney.text = ssp
    }
}

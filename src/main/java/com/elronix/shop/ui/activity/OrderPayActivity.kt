/*
 * Lets the user pick WeChat or Alipay for an existing order, asks the view model for payment
 * parameters, and hands them to the chosen payment SDK. The order id and total price are filled
 * into the public fields from intent extras, then checked and displayed by initData. A tap on
 * confirm disables both method rows and calls getSaasPayInfo, and saasOrderPayData or viewState
 * re-enables them. Alipay's result comes back directly from PayTask inside a coroutine. WeChat's
 * result arrives later as a ToWeiXinPayEvent, and both success paths post an OrderEvent, open the
 * success screen and finish with RESULT_OK.
 */
package com.elronix.shop.ui.activity

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.base.event.OrderEvent
import com.base.ui.BaseActivity
import com.base.util.LiveDataManger
import com.base.util.StringUtils
import com.base.util.UIUtil
import com.common.event.ToWeiXinPayEvent
import com.google.gson.Gson
import com.elronix.shop.bean.OrderPayBean
import com.elronix.shop.bean.PayResult
import com.elronix.shop.databinding.MallOrderPayActivityBinding
import com.elronix.shop.router.MallRouter
import com.elronix.shop.view_model.ConfirmOrderVM
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

@SuppressLint("SetTextI18n")
class OrderPayActivity @JvmOverloads constructor() : BaseActivity<ConfirmOrderVM>() {
    private val binding by lazy { MallOrderPayActivityBinding.inflate(layoutInflater) }

    /**
     * Set from the "EXTRA_ORDER_ID" extra by the injector class; getPayInfo and both success paths
     * force-unwrap it, so it must be non-null by then.
     */
    @JvmField
    var mOrderId: String? = null

    /**
     * Set from the "EXTRA_TOTAL_PRICE" extra; shown as-is after a currency sign and passed on to
     * the success screen.
     */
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
        // The two rows behave as a radio group: clearing both boxes first leaves only the tapped
        // one checked.
        binding.rlAli.setOnClickListener {
            resetClose()
            binding.cbAli.isChecked = true
        }
        binding.rlWeiXin.setOnClickListener {
            resetClose()
            binding.cbWeiXin.isChecked = true
        }
        binding.tvConfirmPay.setOnClickListener { getPayInfo() }
        // Each emission is one set of server payment parameters. Both rows are re-enabled first so
        // a retry can pick again, and any payType other than "微信" is handled as Alipay.
        mViewModel.saasOrderPayData.observe(this, {
            binding.rlWeiXin.isEnabled = true
            binding.rlAli.isEnabled = true
            if (it.payType == "微信") {
                // Gson yields null for empty input, in which case the popup either re-requests the
                // pay info or closes the screen.
                val wxPayBean = Gson().fromJson(it.displayContent, OrderPayBean::class.java)
                if (wxPayBean == null) {
                    showPopup("点击确认后重试", "获取支付信息失败", rightCall = { getPayInfo() }, leftCall = { finish() })
                    return@observe
                }
                // The same server-supplied appId is used to create the API, to register it and in
                // the request itself.
                val api = WXAPIFactory.createWXAPI(this, wxPayBean.appId, true)
                if (!api.isWXAppInstalled) {
                    showPopup(title = "请先安装微信后完成支付")
                    return@observe
                }
                api.registerApp(wxPayBean.appId)
                val req = PayReq()
                req.appId = wxPayBean.appId
                req.partnerId = wxPayBean.partnerId //商户号
                req.prepayId = wxPayBean.prepayId //预支付交易会话ID
                req.packageValue = wxPayBean.packageValue //扩展字段
                req.nonceStr = wxPayBean.nonceStr //随机字符串
                req.timeStamp = wxPayBean.timeStamp //时间戳
                req.sign = wxPayBean.sign //签名 二次签名
                // sendReq only hands the request to WeChat; the payment outcome reaches this
                // screen later through onEventMainThread.
                api.sendReq(req)
            } else {
                // payV2 blocks until Alipay returns, so it runs on the IO dispatcher, and the
                // result is handled back on Main, where views and navigation are touched.
                lifecycleScope.launch(Dispatchers.IO) {
                    // 支付宝支付逻辑
                    val alipay = PayTask(this@OrderPayActivity)
                    val result = alipay.payV2(it.displayContent, true)
                    withContext(Dispatchers.Main) {
                        // Only the statuses 9000 and 4000 get a reaction; any other status leaves
                        // the screen unchanged with the rows enabled.
                        val resultObj = PayResult(result)
                        val resultStatus = resultObj.resultStatus
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (StringUtils.equals(resultStatus, "9000")) {
                            // Same success sequence as the WeChat path: broadcast
                            // OrderEvent(true), open the success screen with price and id, return
                            // RESULT_OK, then close.
                            LiveDataManger.setOrderEvent(OrderEvent(true))
                            MallRouter.startPaySuccessActivity(this@OrderPayActivity, mTotalPrice!!, mOrderId!!)
                            setResult(RESULT_OK)
                            finish()
                        } else if (StringUtils.equals(resultStatus, "4000")) {
                            // 支付失败
                            showPopup(title = "支付失败", rightCall = { finish() })
                        }
                    }
                }
            }
        })
        // Any viewState emission is treated as a failed pay-info request: the rows are unlocked
        // and the popup offers a retry or leaving.
        mViewModel.viewState.observe(this, {
            binding.rlWeiXin.isEnabled = true
            binding.rlAli.isEnabled = true
            showPopup("点击确认后重试", "支付失败", rightCall = { getPayInfo() }, leftCall = { finish() })
        })
    }

    /**
     * Locks both rows until an answer arrives so the method cannot change mid-request. WeChat is
     * checked first and maps to "wx_app", Alipay to "alipay_app".
     */
    private fun getPayInfo() {
        binding.rlWeiXin.isEnabled = false
        binding.rlAli.isEnabled = false
        if (binding.cbWeiXin.isChecked) {
            mViewModel.getSaasPayInfo(mOrderId!!, "wx_app")
        } else if (binding.cbAli.isChecked) {
            mViewModel.getSaasPayInfo(mOrderId!!, "alipay_app")
        }
    }

    private fun resetClose() {
        binding.cbAli.isChecked = false
        binding.cbWeiXin.isChecked = false
    }

    /**
     * Either missing extra shows an error popup that closes the screen, and returns before the
     * price is drawn.
     */
    override fun initData() {
        if (mOrderId == null || mTotalPrice == null) {
            showPopup("参数传递错误!", rightCall = { finish() })
            return
        }
        // Example: mTotalPrice "12.50" gives "￥12.50", and the span from index 0 to 1 sizes only
        // the currency sign, at 19sp.
        val ssp = SpannableString("￥${mTotalPrice}")
        ssp.setSpan(
                AbsoluteSizeSpan(UIUtil.sp2px(19f)),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPayMoney.text = ssp
    }

    /**
     * Receives the WeChat payment outcome, which depends on useEventBus returning true. Code 0
     * runs the success sequence, -1 shows a failure popup that closes the screen, and any other
     * code is ignored.
     */
    @Subscribe
    fun onEventMainThread(event: ToWeiXinPayEvent) {
        when (event.code) {
            0 -> {
                LiveDataManger.setOrderEvent(OrderEvent(true))
                MallRouter.startPaySuccessActivity(this, mTotalPrice!!, mOrderId!!)
                setResult(RESULT_OK)
                finish()
            }
            -1 -> showPopup(title = "支付失败", rightCall = { finish() })
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}

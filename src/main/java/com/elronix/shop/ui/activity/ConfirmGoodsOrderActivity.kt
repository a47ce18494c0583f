/*
 * Shows the order confirmation screen for a single goods SKU and submits it as an order. The SKU
 * and SPU arrive as JSON strings and the quantity as an int, all injected into public fields
 * before initData runs. initData parses the JSON, fills in the goods, price and quantity stepper,
 * and asks ConfirmOrderVM for the default shipping address. Submitting builds one order item. The
 * view model's order result then opens the payment screen with the total last computed by
 * setGoodsPrice. mWantCount, mPrice, mTotalPrice and mAddressInfoBean are shared between the
 * stepper, price display, address handling and createOrder.
 */
package com.elronix.shop.ui.activity

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.bean.UserInfoBean
import com.base.event.LoginEvent
import com.base.ui.BaseActivity
import com.base.util.CurrencyUtils
import com.base.util.ImageLoaderUtils
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.util.setOnClickListener1
import com.base.widget.AddAndMinView
import com.common.bean.SaasAddressInfoBean
import com.common.router.CommonRouter
import com.google.gson.Gson
import com.elronix.shop.R
import com.elronix.shop.bean.saas.GoodsSkuBean
import com.elronix.shop.bean.saas.GoodsSpuBean
import com.elronix.shop.bean.saas.SaasOrderItemBean
import com.elronix.shop.databinding.MallConfirmGoodsOrderActivityBinding
import com.elronix.shop.router.MallRouter
import com.elronix.shop.view_model.ConfirmOrderVM
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal

class ConfirmGoodsOrderActivity : BaseActivity<ConfirmOrderVM>() {

    private val binding: MallConfirmGoodsOrderActivityBinding by lazy {
        MallConfirmGoodsOrderActivityBinding.inflate(
            layoutInflater
        )
    }
    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle("确认订单")
    }

    override fun initListener() {
        super.initListener()
        binding.tvSubmitOrder.setOnClickListener1 {
            // The button stays disabled until a validation failure, a view-state change or the
            // order result re-enables it, so repeated taps cannot submit twice.
            binding.tvSubmitOrder.isEnabled = false
            createOrder()
        }
        binding.rlAddress.setOnClickListener {
            CommonRouter.startAddressListActivity(this, true)
        }
    }

    /**
     * Checks, in order, that a user id is stored under "USER_INFO_BEAN", that the quantity is
     * positive and that an address with an id is selected. Each failed check re-enables submit and
     * shows a popup.
     */
    private fun createOrder() {
        val userInfo = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        // Every path inside this block returns, so the login prompt below runs only when no user
        // id is stored.
        userInfo?.userInfo?.userId?.let {
            if (mWantCount <= 0) {
                binding.tvSubmitOrder.isEnabled = true
                showPopup("购买的商品数量不能小于0")
                return
            }
            if (null == mAddressInfoBean) {
                binding.tvSubmitOrder.isEnabled = true
                showPopup("请先选择收获地址")
                return
            }
            val addressId = mAddressInfoBean?.id
            // An address object can be present without an id, so the id is checked on its own.
            if (null == addressId) {
                binding.tvSubmitOrder.isEnabled = true
                showPopup("请先选择收获地址")
                return
            }

            val orderItemList = arrayListOf<SaasOrderItemBean>()
            val itemBean =
                SaasOrderItemBean(mSelectSku?.id!!, mWantCount)
            orderItemList.add(itemBean)

            mViewModel.createSaasGoodsOrder(
                items = orderItemList,
                remark = binding.tvOrderRemark.text.toString(),
                addressId = addressId
            )
            return
        }
        binding.tvSubmitOrder.isEnabled = true
        // After a successful login, onEventMainThread calls createOrder again.
        showPopup("请先登录!", confirmListener = { CommonRouter.startOneKeyLoginActivity(this@ConfirmGoodsOrderActivity) })
    }

    override fun createViewModel(): ConfirmOrderVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ConfirmOrderVM::class.java)

    /**
     * These fields are plain JVM fields so the generated injector can assign them straight from
     * the intent extras.
     */
    @JvmField
    var mSelectSkuJson: String? = null

    @JvmField
    var mGoodsSpuJson: String? = null

    var mSelectSku: GoodsSkuBean? = null
    var mGoodsSpu: GoodsSpuBean? = null

    @JvmField
    var mWantCount = 0

    override fun initData() {
        LogUtil.i("---------mSelectSkuJson=$mSelectSkuJson")
        LogUtil.i("---------mGoodsSpuJson=$mGoodsSpuJson")

        // Both JSON extras are required; without either the screen closes once the popup is
        // confirmed.
        if (null == mSelectSkuJson || null == mGoodsSpuJson) {
            showPopup("参数传递错误!", confirmListener = { finish() })
            return
        }
        mSelectSkuJson?.let {
            mSelectSku = Gson().fromJson(mSelectSkuJson, GoodsSkuBean::class.java)
        }
        mGoodsSpuJson?.let {
            mGoodsSpu = Gson().fromJson(mGoodsSpuJson, GoodsSpuBean::class.java)
        }

        mViewModel.viewState.observe(this) {
            // Any view-state change re-enables submit, so the user can retry after a failed
            // request.
            binding.tvSubmitOrder.isEnabled = true
        }

        mViewModel.createSaasOrderLiveData.observe(this) {
            binding.tvSubmitOrder.isEnabled = true
            val payOrderId = it.payOrderId
            // mTotalPrice is the formatted string from the latest setGoodsPrice call.
            MallRouter.startPayActivity(this, mTotalPrice, payOrderId.toString())
        }


        mViewModel.defaultShippingAddressLiveData.observe(this) {
            // With no default address, only the prompt to pick one is shown.
            if (null == it) {
                binding.tvHarvestAddress.setVisibility(View.VISIBLE)
                binding.tvAddress.setVisibility(View.GONE)
                binding.tvContactPhone.setVisibility(View.GONE)
                binding.tvContactName.setVisibility(View.GONE)
                return@observe
            }
            setAddressInfo(it)
        }

        // The address rows start out visible and the combo-goods block hidden; the address
        // observer switches them once the lookup returns.
        binding.rlAddress.setVisibility(View.VISIBLE)
        binding.tvHarvestAddress.setVisibility(View.GONE)
        binding.clGoods.setVisibility(View.VISIBLE)
        binding.clComboGoods.setVisibility(View.GONE)
        binding.tvAddress.setVisibility(View.VISIBLE)
        binding.tvContactPhone.setVisibility(View.VISIBLE)
        binding.tvContactName.setVisibility(View.VISIBLE)

        // The result arrives asynchronously through the defaultShippingAddressLiveData observer
        // above.
        mViewModel.getDefaultShippingAddress()

        val picUrl = mSelectSku?.picUrl
        ImageLoaderUtils.loadImage(picUrl, binding.ivGoods)
        binding.tvGoodsName.text = mGoodsSpu?.name
        mSelectSku?.let {
            // Price is stored in cents, so 1990 becomes 19.9; a null price counts as 0.
            mPrice = (it.price ?: 0) / 100.0
        } ?: kotlin.run {
            showPopup("没有商品规格信息", confirmListener = { finish() })
            return
        }

        // Only the first property is read, for the spec label; the price and quantity stepper are
        // set up whether or not it exists.
        val property1 = mSelectSku?.properties?.getOrNull(0)
        property1?.let {
            val valueName = it.valueName
            binding.tvGoodsSpecs.text = "型号：$valueName"
        }
        run {
            val priceStr = CurrencyUtils.formatCurrentDecimal(mPrice)
            binding.tvGoodsPrice.text = "￥$priceStr"

            binding.tvGoodsCount.text = "x$mWantCount"
            //数量加减
            binding.viewAddMin.setOnClickPositionListener { clickPosition ->
                if (clickPosition == AddAndMinView.ClickPosition.LEFT) {
                    // Decrement is floored at 1: at a count of 1, 0 < 1 shows the toast and leaves
                    // the count unchanged.
                    if ((mWantCount - 1) < 1) {
                        ToastUtils.showShort("最少购买1件")
                        return@setOnClickPositionListener
                    }
                    mWantCount -= 1
                } else if (clickPosition == AddAndMinView.ClickPosition.RIGHT) {
                    if ((mWantCount + 1) < 1) {
                        ToastUtils.showShort("最少购买1件")
                        return@setOnClickPositionListener
                    }
                    mWantCount += 1
                }
                // After each change, the count label, stepper text and both totals are refreshed.
                binding.tvGoodsCount.text = "x$mWantCount"
                binding.viewAddMin.text = mWantCount.toString()
                setGoodsPrice()
            }
            setGoodsPrice()
        }
    }

    /**
     * Stores the address that createOrder sends and fills the contact rows. It is called by the
     * default-address observer and by the address picker result, and a null address shows the
     * pick-address prompt instead.
     */
    private fun setAddressInfo(addressInfoBean: SaasAddressInfoBean?) {
        mAddressInfoBean = addressInfoBean
        addressInfoBean?.let {
            binding.tvContactName.text = it.name
            binding.tvContactPhone.text = it.mobile
            binding.tvAddress.text = it.areaName + " " + it.detailAddress
        }

        if (null == addressInfoBean) {
            binding.tvHarvestAddress.setVisibility(View.VISIBLE)
            binding.tvAddress.setVisibility(View.GONE)
            binding.tvContactPhone.setVisibility(View.GONE)
            binding.tvContactName.setVisibility(View.GONE)
        } else {
            binding.tvHarvestAddress.setVisibility(View.GONE)
            binding.tvAddress.setVisibility(View.VISIBLE)
            binding.tvContactPhone.setVisibility(View.VISIBLE)
            binding.tvContactName.setVisibility(View.VISIBLE)
        }
    }

    private var mAddressInfoBean: SaasAddressInfoBean? = null

    private var mPrice: Double = 0.0
    private var mTotalPrice: String = ""

    private fun setGoodsPrice() {
        // BigDecimal multiplies the unit price by the count, e.g. 19.9 × 3 = 59.7, before
        // formatting.
        mTotalPrice = CurrencyUtils.formatCurrentDecimal(BigDecimal(mPrice).multiply(BigDecimal(mWantCount)).toDouble())
        val spannableString = SpannableString("共${mWantCount}件 和计：￥$mTotalPrice")
        val foregroundColorSpan =
            ForegroundColorSpan(resources.getColor(R.color.mall_goods_price))
        // The span runs from "￥" to the end, so only the amount is coloured.
        spannableString.setSpan(
            foregroundColorSpan,
            spannableString.indexOf("￥"),
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvGoodsTotalPrice.text = spannableString
        // The same "合计" text goes to two views; the "小计" variant below goes to the combo total
        // view.
        binding.tvTotalPrice.text = spannableString

        val spannableString2 =
            SpannableString("共${mWantCount}件 小计：￥$mTotalPrice")
        val foregroundColorSpan2 =
            ForegroundColorSpan(resources.getColor(R.color.mall_goods_price))
        spannableString2.setSpan(
            foregroundColorSpan2,
            spannableString2.indexOf("￥"),
            spannableString2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.viewAddMin.text = mWantCount.toString()
        binding.tvComboGoodsTotalPrice.text = spannableString2
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; any other result is ignored.
        if (resultCode != -1) {
            return
        }
        when (requestCode) {
            118 -> {
                // This screen closes and passes RESULT_OK back to its caller.
                setResult(-1)
                finish()
            }
            119 -> {
                // The chosen address comes back as JSON in EXTRA_INFO and replaces the current
                // one.
                val json = data?.getStringExtra("EXTRA_INFO") ?: ""
                val addressInfoBean = Gson().fromJson(json, SaasAddressInfoBean::class.java)
                setAddressInfo(addressInfoBean)
            }
        }
    }

    @Subscribe
    fun onEventMainThread(event: LoginEvent) {
        if (event.isLogin) {
            createOrder()
        }
    }

    /**
     * Enables event-bus registration so onEventMainThread receives LoginEvent.
     */
    override fun useEventBus(): Boolean = true

}

/*
 * Shows one order's details and the actions its status allows. initData checks orderId, registers
 * the LiveData observers, sets up the goods list and starts a refresh. Each refresh calls
 * getOrderData, the ViewModel later posts a SaasOrderDetailBean, and setOrderData fills the views
 * and rebuilds the action buttons. Cancel, delete and confirm-receipt results each publish an
 * OrderEvent, and a successful OrderEvent seen here starts another refresh. mHotLine is reloaded
 * on every fill and is read by callPhone from the after-sales buttons.
 */
package com.elronix.shop.ui.activity

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.bean.UserInfoBean
import com.base.event.OrderEvent
import com.base.ui.BaseActivity
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.dp2px
import com.common.PhoneNumberUtils
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.elronix.shop.R
import com.elronix.shop.bean.OrderStatus
import com.elronix.shop.bean.saasorder.SaasOrderDetailBean
import com.elronix.shop.bean.saasorder.SaasOrderProductItemBean
import com.elronix.shop.databinding.MallOrderDetailBinding
import com.elronix.shop.router.MallRouter
import com.elronix.shop.router.MallPath
import com.elronix.shop.view_binder.OrderGoodsAdapter
import com.elronix.shop.view_model.OrderVM

/**
 * 订单详情
 */
@Route(path = MallPath.ORDER_DETAIL_ACTIVITY)
class OrderDetailActivity : BaseActivity<OrderVM>() {

    // 由 OrderDetailActivity$$ARouter$$Autowired 注入
    @JvmField
    var orderId: Int = 0

    //平台客服热线
    private var mHotLine = ""

    /**
     * One adapter lives for the whole screen, and setOrderData replaces its item list on every
     * load.
     */
    private val mMultiTypeAdapter = MultiTypeAdapter()

    /**
     * Lazy, so inflation happens on first access, which is getLayout handing the root view to the
     * base class.
     */
    private val binding: MallOrderDetailBinding by lazy {
        MallOrderDetailBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory builds OrderVM through its no-argument constructor, and the instance is
     * scoped to this activity.
     */
    override fun createViewModel(): OrderVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(OrderVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        initStatusBarWhiteColor(false, R.color.colorPrimary, isDarkFont = false, isDarkIcon = false)
        setTitle("订单详情")


        // These sections stay hidden until the first detail arrives; setOrderData shows the order
        // code and goods, and shows the address only for shipped orders.
        binding.llOrderCode.visibility = View.GONE
        binding.rlAddress.visibility = View.GONE
        binding.clGoods.visibility = View.GONE

    }

    override fun initListener() {
        super.initListener()

        // Only pull-to-refresh is used, because the detail is a single record with nothing to
        // page.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            getOrderData()
        }
    }

    override fun initData() {
        // 0 is what orderId keeps when the intent carries no order id, so it is treated as a bad
        // argument and the screen closes once the popup is confirmed.
        if (orderId == 0) {
            showPopup("参数传递错误！", onConfirm = { finish() })
            return
        }
        //取消订单
        mViewModel.cancelOrderLiveData.observe(this) {
            // Only a true result acts; cancel and confirm-receipt keep the screen open so the
            // reload can show the new status.
            if (it) {
                showPopup("订单已取消")
                LiveDataManger.setOrderEvent(OrderEvent(true))
            }
        }
        //删除订单
        mViewModel.deleteOrderLiveData.observe(this) {
            if (it) {
                // After a delete the order no longer exists, so the activity closes when the popup
                // is confirmed.
                showPopup("订单已删除", onConfirm = { finish() })
                LiveDataManger.setOrderEvent(OrderEvent(true))
            }
        }
        //确认收货
        mViewModel.confirmHarvestLiveData.observe(this) {
            if (it) {
                showPopup("确认收获成功")
                LiveDataManger.setOrderEvent(OrderEvent(true))
            }
        }

        // Events with isSuccess false are ignored; any other event re-runs autoRefresh, which
        // reloads through the refresh listener.
        LiveDataManger.orderEventLiveData.observe(this) {
            if (!it.isSuccess) {
                return@observe
            }
            binding.smartRefreshLayout.autoRefresh()
        }
        //网络状态
        mViewModel.viewState.observe(this) {
            // Whatever state is posted, the spinner is stopped, so it also ends when no detail
            // arrives.
            binding.smartRefreshLayout.finishRefresh()
        }

        mViewModel.orderDetailLiveData.observe(this) {
            // The whole bean is serialized to JSON on every update just for this log line.
            LogUtil.d("订单详情数据======" + Gson().toJson(it))
            setOrderData(it)
        }

        val manager = LinearLayoutManager(this)
        binding.rvGoods.layoutManager = manager
        // The binder must be registered before the adapter is attached; each
        // SaasOrderProductItemBean row is drawn by OrderGoodsAdapter.
        mMultiTypeAdapter.register(SaasOrderProductItemBean::class.java, OrderGoodsAdapter())
        binding.rvGoods.adapter = mMultiTypeAdapter

        // Called last, so the observers and the list are ready before the first result arrives;
        // autoRefresh fires the refresh listener, which calls getOrderData.
        binding.smartRefreshLayout.autoRefresh()

    }

    //获取订单详情
    private fun getOrderData() {
        // Nothing is returned here: the result comes back later through orderDetailLiveData, and
        // the view state through viewState.
        mViewModel.getSaasOrderDetail(orderId)
    }

    //填充订单详情
    private fun setOrderData(
        orderDetailBean: SaasOrderDetailBean
    ) {
        // The spinner is stopped here as well, so a successful load ends it even if viewState
        // posts nothing.
        binding.smartRefreshLayout.finishRefresh()
        // The list is swapped as a whole, so a full notifyDataSetChanged is used instead of
        // item-level updates.
        mMultiTypeAdapter.items = orderDetailBean.items
        mMultiTypeAdapter.notifyDataSetChanged()

        binding.llOrderCode.visibility = View.VISIBLE
        // The total shown next divides payPrice by 100f, so 1999 shows as ￥19.99 and 2000 as
        // ￥20.0.
        binding.clGoods.visibility = View.VISIBLE

        //总金额
        binding.tvTotalPrice.text = "￥" + orderDetailBean.payPrice / 100f
        //已发货时显示地址和配送时间，否则隐藏
        if (orderDetailBean.status == OrderStatus.ALREADY_DELIVER_GOODS.value.toInt()) {
            // status is an Int while the OrderStatus values are strings, so the value is converted
            // to Int for this comparison.
            binding.rlAddress.visibility = View.VISIBLE
            binding.llDeliveryTime.visibility = View.VISIBLE
            binding.tvDeliveryTime.text = DateUtil.getFormatTimeStr(orderDetailBean.receiveTime)
            binding.tvAddress.text =
                orderDetailBean.receiverAreaName + orderDetailBean.receiverDetailAddress
            binding.tvContactName.text = orderDetailBean.receiverName
            binding.tvContactPhone.text = orderDetailBean.receiverMobile
        } else {
            // Every other status hides the address and delivery time, including orders that have
            // already been received.
            binding.rlAddress.visibility = View.GONE
            binding.llDeliveryTime.visibility = View.GONE
        }


        binding.tvOrderCode.text = orderDetailBean.no!!
        binding.tvCreateTime.text = DateUtil.getFormatTimeStr(orderDetailBean.createTime)

        //隐藏支付时间和支付单号
        binding.llPayTime.visibility = View.GONE
        // The pay time and pay number rows are hidden on every load, whatever the status.
        binding.llPayCode.visibility = View.GONE


        val llOper = binding.llOper
        // The hotline is reread on each fill; if the key is missing it becomes empty, and
        // callPhone then shows a popup instead of dialing.
        mHotLine = MMKVUtil.getString("HOT_LINE") ?: ""
        // Old buttons are cleared first, so repeated refreshes do not stack duplicate actions.
        llOper.removeAllViews()
        val colorGray = ContextCompat.getColorStateList(this, R.color.text_color_gray_white_selector)!!
        val colorWhite = ContextCompat.getColorStateList(this, R.color.text_color_red_white_selector)!!
        val userInfo = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)

        // Matching is done on the status as a string, against the string values of OrderStatus; a
        // status that matches no branch adds no buttons and leaves the state labels as they were.
        when (orderDetailBean.status.toString()) {
            //待付款
            OrderStatus.WAIT_PAY.value -> {
                binding.tvOrderState.text = "待付款"
                binding.tvTotalPriceDesc.text = "应付款"
                // Buttons appear in the order they are added, and the margin spaces this one from
                // the button that follows.
                addTextView(llOper, "取消订单", colorGray, R.drawable.corners_3_gray_selector, dp2px(12f).toInt())
                    .setOnClickListener {
                        val listener = OnConfirmListener {
                            // The cancel request runs only after the user confirms, and its result
                            // returns through cancelOrderLiveData.
                            mViewModel.cancelGoodsOrder(orderDetailBean.id)
                        }
                        showPopup("确认取消订单吗？", isHideCancel = false, onConfirm = listener)

                    }
                addTextView(llOper, "待支付", colorWhite, R.drawable.corners_3_red_selector).setOnClickListener {
                    // The pay screen receives the same amount as the total label, as a float
                    // string, for example "19.99", along with payOrderId as text.
                    MallRouter.startPayActivity(
                        this@OrderDetailActivity,
                        (orderDetailBean.payPrice / 100f).toString(),
                        orderDetailBean.payOrderId.toString()
                    )
                }
            }
            /** 已取消 */
            OrderStatus.CANCEL_ORDER.value -> {
                binding.tvOrderState.text = "已取消"
                binding.tvTotalPriceDesc.text = "应付款"
                addTextView(llOper, "删除订单", colorGray, R.drawable.corners_3_gray_selector).setOnClickListener {
                    val listener = OnConfirmListener {
                        // The delete request runs only after the user confirms; the
                        // deleteOrderLiveData observer then closes this screen.
                        mViewModel.deleteOrder(orderDetailBean.id)
                    }
                    showPopup("确认删除订单吗？", isHideCancel = false, onConfirm = listener)
                }
            }
            /** 待发货 */
            OrderStatus.WAIT_DELIVER_GOODS.value -> {
                binding.tvOrderState.text = "待发货"
                binding.tvTotalPriceDesc.text = "实付款"
                addTextView(llOper, "售后服务", colorGray, R.drawable.corners_3_gray_selector).setOnClickListener {

                    // The hotline comes from the value loaded in setOrderData.
                    callPhone()
                }
            }
            /** 已发货 */
            OrderStatus.ALREADY_DELIVER_GOODS.value -> {
                binding.tvOrderState.text = "已发货"
                binding.tvTotalPriceDesc.text = "实付款"

                // Every button except the last gets this right margin, which keeps the row evenly
                // spaced.
                val margin = dp2px(12f).toInt()
                addTextView(llOper, "售后服务", colorGray, R.drawable.corners_3_gray_selector, margin).setOnClickListener {
                    callPhone()
                }
                addTextView(llOper, "查看物流", colorGray, R.drawable.corners_3_gray_selector, dp2px(12f).toInt())
                    .setOnClickListener {
                        // The tracking number is appended to the query as it is, and a null
                        // logisticsNo becomes an empty value.
                        val url =
                            "https://static.shop.example/express_details.html?expressNo=" + (orderDetailBean.logisticsNo
                                ?: "")
                        LogUtil.d("-----物流查看URL=$url")

                        CommonRouter.startWebView(this@OrderDetailActivity, url, "查看物流")
                    }
                addTextView(llOper, "确认收获", colorGray, R.drawable.corners_3_gray_selector).setOnClickListener {
                    // Confirmation runs confirmHarvest, and confirmHarvestLiveData reports the
                    // result.
                    showPopup("确认收货吗？", isHideCancel = false, onConfirm = { mViewModel.confirmHarvest(orderDetailBean.id) })
                }
            }
            /** 已收货，待评价 */
            OrderStatus.ALREADY_HARVEST_GOODS.value -> {
                binding.tvOrderState.text = "待评价"
                binding.tvTotalPriceDesc.text = "实付款"

                val margin = dp2px(12f).toInt()
                addTextView(llOper, "售后服务", colorGray, R.drawable.corners_3_gray_selector, margin).setOnClickListener {
                    callPhone()
                }
                addTextView(llOper, "查看物流", colorGray, R.drawable.corners_3_gray_selector, margin).setOnClickListener {
                    val url =
                        "https://static.shop.example/express_details.html?expressNo=" + (orderDetailBean.logisticsNo
                            ?: "")
                    LogUtil.d("-----物流查看URL=$url")
                    CommonRouter.startWebView(this@OrderDetailActivity, url, "查看物流")
                }
                addTextView(llOper, "待评价", colorWhite, R.drawable.corners_3_red_selector).setOnClickListener {
                    // Only the first item's id and picUrl are passed to the review screen, so the
                    // review targets the first product listed.
                    MallRouter.startOrderAppraiseActivity(
                        this@OrderDetailActivity,
                        orderDetailBean.items[0].id.toString(),
                        orderDetailBean.items[0].picUrl!!
                    )
                }
            }
            /** 已评价 */
            OrderStatus.APPRAISE.value -> {
                binding.tvOrderState.text = "已评价"
                binding.tvTotalPriceDesc.text = "实付款"
                addTextView(llOper, "售后服务", colorGray, R.drawable.corners_3_gray_selector).setOnClickListener {
                    callPhone()
                }
            }
            /** 申请退款 */
            OrderStatus.REFUNDED.value -> {
                binding.tvOrderState.text = "申请退款"
                binding.tvTotalPriceDesc.text = "实付款"
                addTextView(llOper, "售后服务", colorGray, R.drawable.corners_3_gray_selector).setOnClickListener {
                    callPhone()
                }
            }
            /** 退款成功 */
            OrderStatus.REFUNDED_SUCCESS.value -> {
                // A completed refund offers no actions, so the button row stays empty.
                binding.tvOrderState.text = "退款成功"
                binding.tvTotalPriceDesc.text = "实付款"
            }
            /** 退款拒绝 */
            OrderStatus.REFUNDED_FAILED.value -> {
                binding.tvOrderState.text = "退款拒绝"
                binding.tvTotalPriceDesc.text = "实付款"
                addTextView(llOper, "售后服务", colorGray, R.drawable.corners_3_gray_selector).setOnClickListener {
                    callPhone()
                }
            }

        }

    }

    /**
     * Until the first load finishes, mHotLine is "", so the popup is shown.
     */
    private fun callPhone() {
        if (mHotLine.isEmpty()) {
            showPopup("暂时没有服务热线")
        } else {
            PhoneNumberUtils.callPhone(this, mHotLine)
        }
    }

    /**
     * Builds one action button and appends it to the row, then returns it so the caller can attach
     * a click listener.
     */
    private fun addTextView(
        linearLayout: LinearLayout, text: String, textColor: ColorStateList,
        backgroundDrawableRes: Int = R.drawable.corners_3_gray_selector,
        marginEndPx: Int = 0, isVisibility: Int = View.VISIBLE, textSize: Float = 11f
    ): TextView {
        val tv = TextView(linearLayout.context)
        val aa = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        aa.rightMargin = marginEndPx

        tv.layoutParams = aa
        tv.gravity = Gravity.CENTER
        // Padding is 10 dp horizontally and 5 dp vertically, each passed through dp2px.
        tv.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5f).toInt())
        tv.text = text
        tv.setTextColor(textColor)
        // The single-argument setTextSize reads the value in sp, so the default of 11f is 11 sp.
        tv.setTextSize(textSize)
        tv.visibility = isVisibility
        tv.setBackgroundResource(backgroundDrawableRes)
        // addView appends, so the call order in setOrderData is the display order.
        linearLayout.addView(tv)

        return tv
    }

}

/*
 * Shows a paged list of shop orders, filtered by the status stored through setOrderStatus, with
 * each order drawn as a top row, product rows and a bottom action row by the multi-type adapter.
 * The bottom-row buttons either open another screen or, after a confirm popup, call the view
 * model. The view model's boolean results show a message and post a shared order event. Every
 * successful order event resets to page one and reloads through fetchList, which sends the current
 * filter and page.
 */
package com.elronix.shop.ui.fragment

import androidx.lifecycle.ViewModelProvider
import com.base.bean.NoDataBean
import com.base.bean.UserInfoBean
import com.base.event.OrderEvent
import com.base.ui.BaseListFragment
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.viewmodel.NoDataAdapter
import com.common.PhoneNumberUtils
import com.common.router.CommonRouter
import com.elronix.shop.bean.MallOrderBottomBean
import com.elronix.shop.bean.MallOrderTopBean
import com.elronix.shop.bean.saasorder.SaasOrderProductItemBean
import com.elronix.shop.router.MallRouter
import com.elronix.shop.view_binder.OrderBottomAdapter
import com.elronix.shop.view_binder.OrderGoodsAdapter
import com.elronix.shop.view_binder.OrderTopAdapter
import com.elronix.shop.view_model.OrderVM

class OrderFragment : BaseListFragment<OrderVM>() {

    /**
     * Stays null until setOrderStatus is called, and is read again on every fetch, so a new value
     * applies from the next load.
     */
    private var mOrderStatus: String? = null
    /**
     * Index of the bean acted on last in mDataList. It is set before delete, pay and confirm, and
     * indexOf gives -1 when the bean is not in the list.
     */
    private var mPosition = 0

    override fun createViewModel(): OrderVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            OrderVM::class.java
        )
    }

    override fun registerAdapter() {
        val orderTopAdapter = OrderTopAdapter()
        val orderGoodsAdapter = OrderGoodsAdapter()
        val orderBottomAdapter = OrderBottomAdapter()
        mMultiTypeAdapter.register(MallOrderTopBean::class.java, orderTopAdapter)
        mMultiTypeAdapter.register(SaasOrderProductItemBean::class.java, orderGoodsAdapter)
        mMultiTypeAdapter.register(MallOrderBottomBean::class.java, orderBottomAdapter)
        // NoDataBean gets its own binder so an empty-result placeholder row can be drawn.
        mMultiTypeAdapter.register(NoDataBean::class.java, NoDataAdapter())

        // The !! throws if the tapped item or its orderId is null.
        orderGoodsAdapter.setOnItemListener = { item ->
            MallRouter.startOrderDetailActivity(requireActivity(), item?.orderId!!)
        }

        val userInfo = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)

        // These three observers act only on true, so a false result shows nothing. The
        // OrderEvent(true) they post reaches this fragment's own event observer below, which
        // reloads the list from page one.
        mViewModel.cancelOrderLiveData.observe(this) {
            if (it) {
                showPopup(content = "订单已取消")
                LiveDataManger.setOrderEvent(OrderEvent(true))
            }
        }
        mViewModel.deleteOrderLiveData.observe(this) {
            if (it) {
                showPopup(content = "订单已删除")
                LiveDataManger.setOrderEvent(OrderEvent(true))
            }
        }
        mViewModel.confirmHarvestLiveData.observe(this) {
            if (it) {
                showPopup(content = "确认收获成功")
                LiveDataManger.setOrderEvent(OrderEvent(true))
            }
        }

        // Nothing is sent to the view model until the popup is confirmed.
        orderBottomAdapter.setOnCancelListener = {
            showPopup(content = "确认取消订单吗？", listener = {
                mViewModel.cancelGoodsOrder(it.id)
            })
        }
        orderBottomAdapter.setOnDeleteOrderListener = {
            showPopup(content = "确认删除订单吗？", listener = {
                mPosition = mViewModel.mDataList.indexOf(it)
                LogUtil.d("--------$mPosition")
                mViewModel.deleteOrder(it.id)
            })
        }
        // Payment opens straight away with no popup, and the !! throws if orderId is null.
        orderBottomAdapter.setOnPayListener = {
            mPosition = mViewModel.mDataList.indexOf(it)
            MallRouter.startPayActivity(
                requireActivity(),
                it.realTotalMoney.toString(),
                it.orderId!!
            )
        }
        orderBottomAdapter.setOnConfirmHarvestListener = {
            showPopup(content = "确认收货吗？", listener = {
                mPosition = mViewModel.mDataList.indexOf(it)
                mViewModel.confirmHarvest(it.id)
            })
        }
        orderBottomAdapter.setOnLogisticsListener = {
            val url =
                "https://static.shop.example/express_details.html?expressNo=${it.expressNo ?: ""}"

            LogUtil.d("-----物流查看URL=$url")
            CommonRouter.startWebView(requireActivity(), url, "查看物流")
        }
        orderBottomAdapter.setOnAppraiseListener = {
            MallRouter.startOrderAppraiseActivity(
                requireActivity(),
                it.id.toString(),
                it.productPhoto!!
            )
        }
        // The hotline is read once when the adapters are registered, so a later change in storage
        // is not seen by this listener.
        val hotLine = MMKVUtil.getString("HOT_LINE") ?: ""
        orderBottomAdapter.setOnSaleServiceListener = {
            if (hotLine.isEmpty()) {
                showPopup(content = "暂时没有服务热线")
            } else {
                PhoneNumberUtils.callPhone(
                    requireActivity(),
                    hotLine
                )
            }
        }

        LiveDataManger.getOrderEventLiveData()
            .observe(this) {
                // Failed events are ignored. A success sets mPage to 1 so the reload starts again
                // from the first page.
                if (!it.isSuccess) return@observe
                mPage = 1
                fetchList()
            }
    }

    override fun fetchList() {
        mViewModel.getOrderList(mOrderStatus, mPage)
    }

    fun setOrderStatus(orderStatus: String?) {
        mOrderStatus = orderStatus
    }
}

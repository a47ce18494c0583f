/*
 * Holds the confirm-order screen's network calls and exposes each result as read-only LiveData
 * backed by a private MutableLiveData. Most request methods pack their arguments into a map that
 * RequestBodyUtil turns into the request body, send it through MallRetrofitUtils' service,
 * subscribe on the io scheduler and observe on the main thread. A success with non-null data
 * updates that call's own LiveData, while any failure is written to the shared view state from
 * get_viewState() as a ViewStateWithMsg. createServerOrder and createGoodsOrder both post into
 * createOrderLiveData, so its observers cannot tell which call produced a value.
 */
package com.elronix.shop.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseObserver
import com.base.viewmodel.BaseViewModel
import com.common.bean.SaasAddressInfoBean
import com.google.gson.Gson
import com.net.util.RequestBodyUtil
import com.elronix.shop.bean.CreateOrderBean
import com.elronix.shop.bean.OrderPayBean
import com.elronix.shop.bean.pay.SaasOrderPayBean
import com.elronix.shop.bean.saas.SaasCreateOrderBean
import com.elronix.shop.bean.saas.SaasOrderItemBean
import com.elronix.shop.reposity.MallRetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ConfirmOrderVM : BaseViewModel() {
    /**
     * Shared by createServerOrder and createGoodsOrder; the last successful response wins.
     */
    private val _createOrderLiveData = MutableLiveData<CreateOrderBean>()
    val createOrderLiveData: LiveData<CreateOrderBean> = _createOrderLiveData

    /**
     * Filled only by createSaasGoodsOrder.
     */
    private val _createSaasOrderLiveData = MutableLiveData<SaasCreateOrderBean>()
    val createSaasOrderLiveData: LiveData<SaasCreateOrderBean> = _createSaasOrderLiveData

    /**
     * Holds the Alipay info payload as the raw string the server returns.
     */
    private val _aliPayInfoLiveData = MutableLiveData<String>()
    val aliPayInfoLiveData: LiveData<String> = _aliPayInfoLiveData

    private val _weChatPayLiveData = MutableLiveData<OrderPayBean>()
    val weChatPayLiveData: LiveData<OrderPayBean> = _weChatPayLiveData

    /**
     * Filled only by getSaasPayInfo.
     */
    private val _saasOrderPayData = MutableLiveData<SaasOrderPayBean>()
    val saasOrderPayData: LiveData<SaasOrderPayBean> = _saasOrderPayData

    /**
     * Posted on every successful address-list response, unlike the other LiveData here, which skip
     * null data.
     */
    private val _shippingAddressListLiveData = MutableLiveData<List<SaasAddressInfoBean>>()
    val shippingAddressListLiveData: LiveData<List<SaasAddressInfoBean>> = _shippingAddressListLiveData

    private val _defaultShippingAddressLiveData = MutableLiveData<SaasAddressInfoBean>()
    val defaultShippingAddressLiveData: LiveData<SaasAddressInfoBean> = _defaultShippingAddressLiveData

    /**
     * 创建开通服务订单
     */
    fun createServerOrder(totalBuyMoney: String, productId: String, userId: String, totalBuyNumber: String) {

        val map = HashMap<String, Any>()
        map["totalBuyMoney"] = totalBuyMoney
        map["userId"] = userId
        map["productId"] = productId
        map["totalBuyNumber"] = totalBuyNumber
        // The four string arguments go into the body map unchanged, under the keys shown.
        MallRetrofitUtils.getHttpService().createServiceOrder(RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CreateOrderBean>(mCompositeDisposable) {
                    override fun onSuccess(result: BaseHttpResult<CreateOrderBean>) {
                        // A success with null data posts nothing, so observers get neither a value
                        // nor an error in that case.
                        if (result.data != null) {
                            _createOrderLiveData.value = result.data!!
                        }
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        // Failures from every request in this class go to this one view state,
                        // carrying errMsg and the ViewState passed in.
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                })
    }

    /**
     * SaaS创建商品订单
     */
    fun createSaasGoodsOrder(
            items: List<SaasOrderItemBean>,
            deliveryType: String = "1",
            pointStatus: Boolean = false,
            remark: String = "",
            addressId: Int
    ) {

        // addressId has no default and comes last, so callers who rely on the defaults for
        // deliveryType, pointStatus and remark must pass it by name. items goes into the map as a
        // list and pointStatus as a Boolean, not as strings.
        val map = HashMap<String, Any>()
        map["items"] = items
        map["deliveryType"] = deliveryType
        map["pointStatus"] = pointStatus
        map["remark"] = remark
        map["addressId"] = addressId
        MallRetrofitUtils.getHttpService().createSaasGoodsOrder(RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<SaasCreateOrderBean>(mCompositeDisposable) {
                    override fun onSuccess(result: BaseHttpResult<SaasCreateOrderBean>) {
                        if (result.data != null) {
                            // Kept apart from createOrderLiveData because the SaaS response has a
                            // different type, SaasCreateOrderBean.
                            _createSaasOrderLiveData.value = result.data!!
                        }
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                })
    }

    /**
     * 创建商品订单
     */
    fun createGoodsOrder(
            specId: String,
            totalBuyNumber: String,
            productId: String,
            sendAddressId: String
    ) {

        // Follows the createServerOrder pattern, with specId and sendAddressId in place of
        // totalBuyMoney and userId.
        val map = HashMap<String, Any>()
        map["specId"] = specId
        map["totalBuyNumber"] = totalBuyNumber
        map["productId"] = productId
        map["sendAddressId"] = sendAddressId
        MallRetrofitUtils.getHttpService().createGoodsOrder(RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CreateOrderBean>(mCompositeDisposable) {
                    override fun onSuccess(result: BaseHttpResult<CreateOrderBean>) {
                        if (result.data != null) {
                            _createOrderLiveData.value = result.data!!
                        }
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                })
    }

    /**
     * 获取支付宝信息
     */
    fun getAliPayInfo(mallOrderId: String) {
        val map = HashMap<String, Any>()
        // The order id is sent under the key mallOrderId; getSaasPayInfo sends its id under id
        // instead.
        map["mallOrderId"] = mallOrderId

        MallRetrofitUtils.getHttpService().getAliPayInfo(RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>(mCompositeDisposable) {
                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                    override fun onSuccess(result: BaseHttpResult<String>) {
                        if (result.data != null) {
                            // The string is posted as received, and any parsing is left to the
                            // observer.
                            _aliPayInfoLiveData.value = result.data
                        }
                    }
                })
    }

    /**
     * 获取微信支付信息
     */
    fun getWechatPayInfo(mallOrderId: String) {
        // Mirrors getAliPayInfo but expects a structured OrderPayBean instead of a string.
        val map = HashMap<String, Any>()
        map["mallOrderId"] = mallOrderId

        MallRetrofitUtils.getHttpService().getWeChatPayInfo(RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<OrderPayBean>(mCompositeDisposable) {
                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                    override fun onSuccess(result: BaseHttpResult<OrderPayBean>) {
                        if (result.data != null) {
                            _weChatPayLiveData.value = result.data!!
                        }
                    }
                })
    }

    /**
     * 获取Saas订单支付信息
     */
    fun getSaasPayInfo(mallOrderId: String, channelCode: String) {
        val map = HashMap<String, Any>()
        // The SaaS pay endpoint takes the order id as id, together with the channelCode the caller
        // chose.
        map["id"] = mallOrderId
        map["channelCode"] = channelCode

        MallRetrofitUtils.getHttpService().getSaasPayInfo(RequestBodyUtil.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<SaasOrderPayBean>(mCompositeDisposable) {
                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                    override fun onSuccess(result: BaseHttpResult<SaasOrderPayBean>) {
                        if (result.data != null) {
                            _saasOrderPayData.value = result.data!!
                        }
                    }
                })
    }

    /**
     * 获得配送地址列表
     */
    fun getShippingAddress(pageSize: Int = 1, pageNum: Int = 10) {
        val map = HashMap<String, Any>()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = pageNum.toString()
        MallRetrofitUtils.getHttpService().getShippingAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Map<String, Any?>>(mCompositeDisposable) {
                    override fun onSuccess(result: BaseHttpResult<Map<String, Any?>>) {
                        // data is an untyped map, so the value under "list" holds generic JSON
                        // values rather than SaasAddressInfoBean objects.
                        val list = result.data?.get("list")
                        // Writing that value back to JSON and parsing it as
                        // Array<SaasAddressInfoBean> turns each element into a typed bean, with
                        // fields matched by Gson's name mapping.
                        val json = Gson().toJson(list)
                        val array = Gson().fromJson(json, Array<SaasAddressInfoBean>::class.java)
                        // An empty or missing "list" yields an empty list, which is still posted so
                        // observers can clear old addresses.
                        _shippingAddressListLiveData.value = array?.toList() ?: emptyList()
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                })
    }

    /**
     * 获得首选配送地址*/
    fun getDefaultShippingAddress() {
        // No parameters are sent; the response alone decides which address comes back.
        MallRetrofitUtils.getHttpService().getDefaultShippingAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<SaasAddressInfoBean>(mCompositeDisposable) {
                    override fun onSuccess(result: BaseHttpResult<SaasAddressInfoBean>) {
                        if (result.data != null) {
                            // A response with null data leaves the last posted default address in
                            // place for observers.
                            _defaultShippingAddressLiveData.value = result.data!!
                        }
                    }

                    override fun onFailure(errMsg: String, viewState: ViewState) {
                        get_viewState().value = ViewStateWithMsg(errMsg, viewState, 0)
                    }

                })
    }
}

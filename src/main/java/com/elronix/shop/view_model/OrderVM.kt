/*
 * Backs the order screens. getOrderList fetches one page of orders through the Retrofit service
 * and flattens each order into a header row, its item rows and a footer row in mDataList. The
 * order actions (cancel, delete, confirm receipt, appraise, service package update) each report
 * the result's isSuccessFul flag through their own LiveData. These Rx calls subscribe on the IO
 * scheduler and observe on the main thread, so their callbacks can set LiveData.value directly.
 * Image upload runs in a coroutine that makes one blocking OkHttp multipart call per file.
 * mResponse is shared between uploads and onCleared so that the last response gets closed.
 */
package com.elronix.shop.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.bean.BaseHttpResult
import com.base.router.BaseParam
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseListViewModel
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.net.base.BaseRetrofit
import com.net.util.RequestBodyUtil
import com.elronix.shop.bean.MallOrderBottomBean
import com.elronix.shop.bean.MallOrderTopBean
import com.elronix.shop.bean.saasorder.SaasOrderDetailBean
import com.elronix.shop.bean.saasorder.SaasOrderItemBean
import com.elronix.shop.reposity.MallRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class OrderVM : BaseListViewModel() {
    /**
     * Set by cancelGoodsOrder, and also by updateServicePackageOrder when it is called with
     * isCancel.
     */
    private val _cancelOrderLiveData = MutableLiveData<Boolean>()
    val cancelOrderLiveData: LiveData<Boolean> = _cancelOrderLiveData
    /**
     * Set by deleteOrder, and also by updateServicePackageOrder when it is called with isDelete.
     */
    private val _deleteOrderLiveData = MutableLiveData<Boolean>()
    val deleteOrderLiveData: LiveData<Boolean> = _deleteOrderLiveData
    private val _confirmHarvestLiveData = MutableLiveData<Boolean>()
    val confirmHarvestLiveData: LiveData<Boolean> = _confirmHarvestLiveData
    private val _addAppraiseLiveData = MutableLiveData<Boolean>()
    val addAppraiseLiveData: LiveData<Boolean> = _addAppraiseLiveData
    /**
     * Gets one value per file, in upload order; an empty string marks a failed upload.
     */
    private val _uploadImgLiveData = MutableLiveData<String>() // 用于回调图片URL
    val uploadImgLiveData: LiveData<String> = _uploadImgLiveData
    /**
     * Holds the 1-based index of the file now being uploaded, set before that file's request
     * starts.
     */
    private val _uploadProgressLiveData = MutableLiveData<Int>() // 上传进度回调
    val uploadProgressLiveData: LiveData<Int> = _uploadProgressLiveData

    // 订单详情LiveData
    private val _orderDetailLiveData = MutableLiveData<SaasOrderDetailBean>()
    val orderDetailLiveData: LiveData<SaasOrderDetailBean> = _orderDetailLiveData

    /**
     * Keeps the latest upload response so the next upload or onCleared can close it.
     */
    var mResponse: Response? = null

    /**
     * 获取订单列表
     */
    fun getOrderList(state: String? = null, pageNum: Int = 1, pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE) {
        // 获取公共分页参数
        val params = getCommonMap(pageNum, pageSize)

        // 添加订单状态参数
        if (!state.isNullOrEmpty()) {
            params["state"] = state
        }

        // The request takes pageNum, pageSize and state directly; a null state is sent as an empty
        // string.
        MallRetrofitUtils.getHttpService().getOrderList(
            pageNum,
            pageSize,
            state ?: ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Any>() {
                override fun onSuccess(result: BaseHttpResult<Any>) {
                    // When mPageNum is 1 the flat list is cleared, so a refresh replaces the rows;
                    // later pages append to them.
                    if (mPageNum == 1) {
                        mDataList.clear()
                    }
                    // data arrives as an untyped map. Its "list" entry is serialized back to JSON
                    // and parsed twice: once into order beans, and once as a raw JSONArray so
                    // expressNo and expressType can be read from the same positions.
                    val map = result.data as Map<*, *>?
                    val list = map?.get("list")
                    val listJ = Gson().toJson(list)
                    val jsonArray = JSONArray(listJ)
                    val listD = Gson().fromJson(listJ, Array<SaasOrderItemBean>::class.java).toList()
                    LogUtil.d("orderList===== $listD")

                    // 订单列表数据转换和处理
                    var i = 0
                    // The counter i keeps the JSONArray index in step with listD, since both come
                    // from the same JSON. optJSONObject returns null past the end, so the express
                    // fields then fall back to "".
                    listD.forEach { item ->
                        // 创建顶部订单信息
                        val current = jsonArray.optJSONObject(i++)
                        val expressNo = current?.optString("expressNo", "") ?: ""
                        val expressType = current?.optString("expressType", "")?:""
                        LogUtil.d("-----提取的物流信息: expressNo=$expressNo, expressType=$expressType")
                        // Each order adds one header, then its items, then one footer; an order
                        // with 2 items adds 4 rows.
                        mDataList.add(
                            MallOrderTopBean(
                                item.createTime.toString(),
                                saasOrderItemBean = item
                            )
                        )

                        mDataList.addAll(item.items)
                        // 创建底部订单信息
                        val firstItem = if (item.items.isNotEmpty()) item.items[0] else null
                        // payPrice is divided by 100 for display, so 1999 becomes "19.99". The
                        // photo comes from the first item and is null when the order has no items.
                        val bot = MallOrderBottomBean(
                            id = item.id,
                            orderId = item.payOrderId.toString(),
                            state = item.status.toString(),
                            realTotalMoney = (item.payPrice / 100.0f).toString(),
                            expressNo = expressNo, // 使用提取的物流单号
                            expressType = expressType,
                            totalBuyNumber = item.productCount,
                            productPhoto = firstItem?.picUrl,
                            mallOrderBean = item
                        )
                        mDataList.add(bot)
                    }

                    // Observers get only this page's parsed orders, not the flattened rows.
                    _dataListLiveData.value = listD
                    // Counting header rows counts all orders loaded across pages. With total 25
                    // and pages of 10, the third page brings the count to 25 and sets the
                    // no-more-data flag.
                    if (mDataList.count { it is MallOrderTopBean } >= result.total) _noMoreDataLiveData.value = true
                }
            })
    }

    /**
     * 取消订单
     */
    fun cancelGoodsOrder(orderId: Int) {
        MallRetrofitUtils.getHttpService().cancelGoodsOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _cancelOrderLiveData.value = result.isSuccessFul
                }
            })
    }

    /**
     * 更新服务的订单状态
     */
    fun updateServicePackageOrder(
        id: String,
        isCancel: String? = null,
        isDelete: String? = null,
    ) {
        // state is put in the body only when isCancel is given, isDelete only when it is given,
        // and id is always included.
        val map = HashMap<String, String>().apply {
            isCancel?.let {
                this["state"] = it
            }
            isDelete?.let {
                this["isDelete"] = it
            }
            this["id"] = id
        }
        MallRetrofitUtils.getHttpService().updateServicePackageOrder(
            RequestBodyUtil.getUnencryptedBody(map)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    // If both flags are given, only the delete LiveData is updated; if neither is
                    // given, no LiveData changes.
                    if (isDelete != null) {
                        _deleteOrderLiveData.value = result.isSuccessFul
                    } else if (isCancel != null) {
                        _cancelOrderLiveData.value = result.isSuccessFul
                    }
                }
            })
    }

    /**
     * 删除订单
     */
    fun deleteOrder(orderId: Int) {
        MallRetrofitUtils.getHttpService().deleteOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _deleteOrderLiveData.value = result.isSuccessFul
                }
            })
    }

    /**
     * 确认收货
     */
    fun confirmHarvest(orderId: Int) {
        MallRetrofitUtils.getHttpService().confirmReceiptOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _confirmHarvestLiveData.value = result.isSuccessFul
                }
            })
    }

    /**
     * 提交商品评价
     */
    fun addAppraise(map: HashMap<String, Any>) {
        MallRetrofitUtils.getHttpService().addAppraise(
            RequestBodyUtil.getUnencryptedBody(map)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _addAppraiseLiveData.value = result.isSuccessFul
                }
            })
    }

    /**
     * 上传文件
     */
    fun uploadFile(fileList: List<LocalMedia>) {
        // The coroutine runs on Main so progress can be set with value. withContext suspends until
        // each upload ends, so files go one at a time; three files give progress 1, 2, 3 and three
        // URL posts in that order.
        viewModelScope.launch(Dispatchers.Main) {
            fileList.forEachIndexed { index, media ->
                _uploadProgressLiveData.value = index + 1
                withContext(Dispatchers.IO) {
                    try {
                        // 以压缩后的图片文件上传
                        val imageUrl = uploadFile(File(media.compressPath))
                        // A null or empty URL and any thrown exception all post "", so observers
                        // get one value per file either way.
                        if (imageUrl.isNullOrEmpty()) {
                            _uploadImgLiveData.postValue("")
                        } else {
                            _uploadImgLiveData.postValue(imageUrl)
                        }
                    } catch (e: Exception) {
                        _uploadImgLiveData.postValue("")
                    }
                }
            }
        }
    }

    /**
     * Makes a blocking network call, so it must be run off the main thread; the coroutine above
     * runs it on Dispatchers.IO.
     */
    private fun uploadFile(file: File): String?{
        // The host is read from the MMKV key BASE_URL and the upload path is appended to it.
        val url = MMKVUtil.getString("BASE_URL")+"/app-api/infra/file/upload"
        val okHttpClient = BaseRetrofit.getInstance().okHttpClient

        // The file is sent as the form part "file" with type image/png, whatever its actual
        // format.
        val fileBody = file.asRequestBody("image/png".toMediaTypeOrNull())
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, fileBody)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // The previous response is closed before the field is overwritten, so only the latest one
        // stays open.
        mResponse?.close()
        mResponse = okHttpClient.newCall(request).execute()
        var resStr: String? = null
        // A non-2xx response returns null. A successful body must be JSON, otherwise JSONObject
        // throws and the caller's catch posts "".
        if (mResponse?.isSuccessful == true) {
            resStr  = mResponse?.body?.source()?.readUtf8()
            if (resStr != null) {
                val json = JSONObject(resStr)
                // optString returns "" when "data" is missing, which the caller treats as a
                // failure.
                resStr =  json.optString("data")
            }
        }
        return resStr
    }

    // 在ViewModel销毁时关闭响应
    override fun onCleared() {
        super.onCleared()
        // Closes the last upload response, which stays referenced after uploadFile returns.
        mResponse?.close()
        mResponse = null
    }

    /**
     * 获取订单详情
     * @param id 订单ID
     */
    fun getSaasOrderDetail(id: Int) {
        MallRetrofitUtils.getHttpService().getSaasOrderDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<SaasOrderDetailBean>() {
                override fun onSuccess(result: BaseHttpResult<SaasOrderDetailBean>) {
                    // result.data is posted as received, without checking for null.
                    _orderDetailLiveData.value = result.data
                }
            })
    }
}

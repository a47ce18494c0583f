/*
 * Loads mall data over the network for a screen. Each request runs on an IO thread and delivers on
 * the main thread. The category request publishes its list through categoryListLiveData and
 * reports failures through the inherited view state. The goods and combo requests instead hand
 * their results to the list observer supplied by the base class.
 */
package com.elronix.shop.view_model

import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.net.util.RequestBodyUtil
import com.elronix.shop.bean.MallCategoryBean
import com.elronix.shop.reposity.MallRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class MallVM : BaseListViewModel() {
    private val _categoryListLiveData: MutableLiveData<List<MallCategoryBean>> = MutableLiveData()
    /**
     * The public handle is the same LiveData instance as the private field.
     */
    val categoryListLiveData: MutableLiveData<List<MallCategoryBean>> = _categoryListLiveData

    fun getGoodsCategory() {
        MallRetrofitUtils.httpService
            .getGoodsCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<List<MallCategoryBean>>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<List<MallCategoryBean>>) {
                    // Setting value must happen on the main thread, which observeOn guarantees.
                    _categoryListLiveData.value = result.data
                }

                // On failure, the category list keeps its previous value.
                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * The type id is passed straight to the service call, not wrapped in a body.
     */
    fun getGoodsList(goodsTypeId: String) {
        MallRetrofitUtils.httpService
            .getGoodsList(goodsTypeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    fun getComboList(page: Int, goodsTypeId: String) {
        val map: HashMap<String, String> = HashMap()
        // The body carries only the type id, under the key goodTypeId.
        map["goodTypeId"] = goodsTypeId
        MallRetrofitUtils.httpService.getComboList(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())

    }
}

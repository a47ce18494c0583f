/*
 * Builds the home screen's list from one server response and separately reports whether the
 * logged-in user has done a self-appraisal. getHomeBean rebuilds the shared mDataList in a fixed
 * section order: banner, quick operations, service modules, combos, then goods. It publishes the
 * list once through LiveData. Both requests run on the io scheduler and deliver on the main
 * thread, which is why the LiveData values can be set directly.
 */
package com.elronix.xjkmedical.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.router.BaseParam
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.common.bean.UserServiceBean
import com.common.ble.BleController
import com.elronix.xjkmedical.data.repository.AppRetrofitUtils
import com.elronix.xjkmedical.main.bean.HomeBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeVM : BaseListViewModel() {


    fun getHomeBean() {
        AppRetrofitUtils.httpService.getHomeBean()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<HomeBean>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<HomeBean>) {
                    // The list is cleared before rebuilding so repeated refreshes don't duplicate
                    // sections; if data is null the list stays empty and nothing is published.
                    mDataList.clear()
                    if (result.data != null) {
                        if (result.data?.advertiseList != null && result.data?.advertiseList!!.isNotEmpty()) { //banner
                            val bannerList=HomeBean.BannerList()
                            bannerList.advertiseList=result.data?.advertiseList
                            mDataList.add(bannerList)
                        }
                        mDataList.add(HomeBean.QuickOperatorBean())//快捷操作
                        val llServiceList = mutableListOf<UserServiceBean>()
                        // The cached module count sits under its own key and each module under the
                        // same prefix plus its index; entries that fail to load are skipped, so
                        // the list can be shorter than the count.
                        val serviceListSize=MMKVUtil.getInt("HARDWARE_MODULELISTsize")
                        if (serviceListSize>0){
                            for (i in 0 until serviceListSize){
                                MMKVUtil.getParcelable("HARDWARE_MODULELIST"+i,UserServiceBean::class.java)?.let { llServiceList.add(it) }
                            }
                        }
                        // Cached modules replace the server's device list only while Bluetooth is
                        // connected and the cache has entries; otherwise userAuthoryDeviceList is
                        // used.
                        if(BleController.isBleConnected()&&llServiceList.isNotEmpty()){ //蓝牙已连接
                            // Only the last item's flag is set: 5 modules give true, so it fills a
                            // row alone; 4 give false.
                            llServiceList[llServiceList.size-1].isSingleRow=llServiceList.size%2!=0 //如果是奇数那么就是单行的
                            mDataList.addAll(llServiceList)
                        }else{
                            if (result.data?.userAuthoryDeviceList!=null && result.data?.userAuthoryDeviceList!!.isNotEmpty()){
                                result.data?.userAuthoryDeviceList?.get( result.data?.userAuthoryDeviceList!!.size-1)?.isSingleRow= result.data?.userAuthoryDeviceList!!.size%2!=0 //如果是奇数那么就是单行的
                                mDataList.addAll(result.data?.userAuthoryDeviceList!!)//可用产品列表=自己服务模块
                            }
                        }
                        if (result.data?.goodsComboList!=null&&result.data?.goodsComboList!!.isNotEmpty()){
                            mDataList.add(HomeBean.ComboList().apply {
                                goodsComboList=result.data?.goodsComboList
                            })
                        }
                        if (result.data?.goodsList!=null&&result.data?.goodsList!!.isNotEmpty()){
                            mDataList.add(HomeBean.GoodsList().apply {
                                goodsList=result.data?.goodsList
                            })
                        }

                        // The whole home list arrives in one response, so it is published once and
                        // paging is marked finished.
                        _dataListLiveData.value = mDataList
                        _noMoreDataLiveData.value = true
                    }
                }

                // On failure the previous list is kept, and only the error state is posted.
                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    /**
     * 是否已做自评
     */
    fun isTestSelfAppraise(){
        // Without a login no request is made, and the LiveData keeps whatever value it had.
        if (!MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY)) {
            return
        }
        AppRetrofitUtils.httpService.findSelfAppraiseIsTest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SimpleObserver<Boolean>(){
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    _isTestSelfAppraiseLiveData.value=result.data
                }
            })
    }

    private val _isTestSelfAppraiseLiveData = MutableLiveData<Boolean>()
    val isTestSelfAppraiseLiveData: LiveData<Boolean> get() = _isTestSelfAppraiseLiveData

}

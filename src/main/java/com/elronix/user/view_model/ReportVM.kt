package com.elronix.user.view_model

import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.elronix.user.util.UserRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportVM : BaseListViewModel() {

    /**
     * pageSize is never read, so the request size is whatever the service call uses; only pageNum
     * is stored for the list logic.
     */
    fun getReportList(pageNum:Int =1,pageSize:Int=BaseParam.DEFAULT_PAGE_SIZE){
        mPageNum = pageNum
        // Runs before the request, though the map it builds is not passed to mineReportList here.
        getCommonMap()
        UserRetrofitUtils.getHttpService().getMineReportList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getBaseListObserver())
    }


}

package com.elronix.user.view_model

import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.elronix.user.util.UserRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportVM : BaseListViewModel() {

    /**
     * The page number and size are sent as query parameters; getCommonMap also stores the page
     * number for the list logic.
     */
    fun getReportList(pageNum:Int =1,pageSize:Int=BaseParam.DEFAULT_PAGE_SIZE){
        // Runs before the request and builds the paging parameters it sends.
        val map = getCommonMap(pageNum, pageSize)
        UserRetrofitUtils.getHttpService().getMineReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getBaseListObserver())
    }


}

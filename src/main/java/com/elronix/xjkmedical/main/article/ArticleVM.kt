/*
 * Requests one page of health articles and passes the paged result to the shared list observer
 * from the base list view model.
 */
package com.elronix.xjkmedical.main.article

import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.net.util.RequestBodyUtil
import com.elronix.xjkmedical.data.repository.AppRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ArticleVM : BaseListViewModel() {

    /**健康资讯列表*/
    fun getNewsList(pageNum: Int = 1, pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE) {

        // Builds the common paging parameters, which default to page 1 and the base default page
        // size.
        val infoMap = getCommonMap(pageNum, pageSize)

        // The map is sent as an unencrypted request body.
        val body = RequestBodyUtil.getUnencryptedBody(infoMap)

        // Results come back on the main thread, where the base list observer updates the list
        // state.
        AppRetrofitUtils.httpService.getArticleList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }
}

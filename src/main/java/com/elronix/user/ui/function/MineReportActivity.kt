/*
 * Shows the user's reports in the list provided by BaseListActivity. MineReportBean items are
 * registered to MineReportViewBinder, which is given this activity. Each fetch asks ReportVM for
 * the current page.
 */
package com.elronix.user.ui.function

import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.common.bean.MineReportBean
import com.elronix.user.view_binder.MineReportViewBinder
import com.elronix.user.view_model.ReportVM

class MineReportActivity : BaseListActivity<ReportVM>() {

    override fun createViewModel(): ReportVM = ViewModelProvider(
        this, ViewModelProvider.NewInstanceFactory()
    )[ReportVM::class.java]

    override fun registerAdapter() {
        setTitle("我的报告")
        mMultiTypeAdapter.register(
            MineReportBean::class.java,
            MineReportViewBinder(mActivity = this)
        )
    }

    override fun fetchList() {
        // mPage is inherited from BaseListActivity, which sets the page before it calls fetchList.
        mViewModel.getReportList(mPage)
    }

}

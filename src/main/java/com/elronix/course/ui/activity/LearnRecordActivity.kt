/*
 * Lists the learning history one page at a time through the shared list base class.
 * registerAdapter sets a fixed title and binds each CourseItemBean row to LearnRecordViewBinder.
 * fetchList asks the view model for the page held in the inherited mPage.
 */
package com.elronix.course.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.elronix.course.bean.CourseBean
import com.elronix.course.view_binder.LearnRecordViewBinder
import com.elronix.course.view_model.CourseVM

class LearnRecordActivity : BaseListActivity<CourseVM>() {

    override fun createViewModel(): CourseVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[CourseVM::class.java]
    }

    override fun registerAdapter() {
        setTitle("学习历史")
        mMultiTypeAdapter.register(CourseBean.CourseItemBean::class.java,
            LearnRecordViewBinder(this))
    }

    override fun fetchList() {
        mViewModel.getLearnRecord(mPage)
    }

}

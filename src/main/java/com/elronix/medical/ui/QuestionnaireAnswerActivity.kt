/*
 * Lists questionnaire answer records, each row drawn by QuestionAnswerViewBinder. BaseListActivity
 * calls registerAdapter and fetchList, and fetching goes through QuestionnaireVM. With useEventBus
 * true, the screen receives DataEvent posts and reloads the whole list on each successful one.
 */
package com.elronix.medical.ui

import androidx.lifecycle.ViewModelProvider
import com.base.event.DataEvent
import com.base.ui.BaseListActivity
import com.elronix.medical.bean.QuestionAnswerBean
import com.elronix.medical.view_binder.QuestionAnswerViewBinder
import com.elronix.medical.view_model.QuestionnaireVM
import org.greenrobot.eventbus.Subscribe

class QuestionnaireAnswerActivity : BaseListActivity<QuestionnaireVM>() {
    override fun createViewModel(): QuestionnaireVM {
        return ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        ).get(QuestionnaireVM::class.java)
    }

    /**
     * Sets the screen title here as well as registering the row binder.
     */
    override fun registerAdapter() {
        setTitle("答题记录")
        mMultiTypeAdapter.register(QuestionAnswerBean::class.java, QuestionAnswerViewBinder())
    }

    override fun fetchList() {
        mViewModel.getQuestionAnswerList()
    }

    @Subscribe
    fun onEvent(dataEvent: DataEvent) {
        // Failed events are ignored; the current list stays as it is.
        if (dataEvent.isSuccess) fetchList()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}

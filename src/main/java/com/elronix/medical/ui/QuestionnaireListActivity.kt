/*
 * Shows a paged list of questionnaires, rendering each QuestionnaireBean with
 * QuestionnaireViewBinder and asking the view model for the page held in mPage. A toolbar action
 * opens the answer-record screen. Any successful DataEvent on the event bus reloads the current
 * page.
 */
package com.elronix.medical.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.base.event.DataEvent
import com.base.ui.BaseListActivity
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.view_binder.QuestionnaireViewBinder
import com.elronix.medical.view_model.QuestionnaireVM
import org.greenrobot.eventbus.Subscribe

class QuestionnaireListActivity : BaseListActivity<QuestionnaireVM>() {

    override fun createViewModel(): QuestionnaireVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(QuestionnaireVM::class.java)

    override fun registerAdapter() {
        setTitle("问卷测评")
        mMultiTypeAdapter.register(QuestionnaireBean::class.java, QuestionnaireViewBinder())
    }

    override fun initView() {
        super.initView()
        // tvOperation may be null, so the label, click handler and color are applied only when the
        // base layout supplies it.
        tvOperation?.apply {
            text = "答卷记录"
            setOnClickListener { HealthRouter.startQuestionnaireAnswerActivity(this@QuestionnaireListActivity) }
            setTextColor(Color.parseColor("#ff717071"))
        }
    }

    /**
     * Returning true opts this screen into event bus registration, without which onEvent would
     * never be called.
     */
    override fun useEventBus() = true

    override fun fetchList() {
        mViewModel.getQuestionnaireList(mPage)
    }

    @Subscribe
    fun onEvent(dataEvent: DataEvent) {
        // Failed events are ignored, so the list keeps its current contents.
        if (dataEvent.isSuccess) {
            fetchList()
        }
    }
}

/*
 * Shows a questionnaire one question at a time and submits all answers together. A refresh calls
 * QuestionnaireVM.getQuestionnaireTestList, and dataListLiveData feeds addContent, which stores
 * the list and wires the previous, next and submit buttons. Every navigation step changes the
 * shared cursor mPosition, then calls setBottomBtn to clamp it, then calls addOneQuestionList to
 * rebuild the option rows. Answers are kept on the QuestionnaireTestBean objects, which
 * addQuestionTest turns into commit beans.
 */
package com.elronix.medical.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.base.app.AppManager
import com.base.bean.ViewStateWithMsg
import com.base.event.DataEvent
import com.base.ui.BaseActivity
import com.base.util.isFastClick
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.elronix.medical.R
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.bean.QuestionnaireCommitBean
import com.elronix.medical.bean.QuestionnaireTestBean
import com.elronix.medical.databinding.HealthQuestionnaireTestActivityBinding
import com.elronix.medical.view_model.QuestionnaireVM

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus

class QuestionnaireTestActivity : BaseActivity<QuestionnaireVM>() {
    private val binding by lazy {
        HealthQuestionnaireTestActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun getLayout(): View = binding.root


    override fun createViewModel(): QuestionnaireVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(QuestionnaireVM::class.java)

    /**
     * Index of the question on screen; it may briefly leave the valid range after a ++ or -- until
     * setBottomBtn clamps it to 0..size-1.
     */
    var mPosition = 0
    /**
     * Null until a non-empty list arrives; methods that read it either return early on null or are
     * only reached after addContent sets it.
     */
    var mQuestionList: List<QuestionnaireTestBean>? = null

    /**
     * Filled from the intent by the ARouter injector; initView and addQuestionTest dereference it
     * with !!, so it must be set before initView runs.
     */
    @Autowired
    @JvmField
    var mQuestionnaireBean: QuestionnaireBean? = null
    override fun initView() {
        super.initView()
        setTitle("填写问卷")
        binding.tvQuestionnaireTitle.text = mQuestionnaireBean!!.titles
        binding.tvPre.visibility = View.GONE
        binding.tvNext.visibility = View.GONE
        binding.smartRefreshLayout.autoRefresh()
        binding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.getQuestionnaireTestList(mQuestionnaireBean!!.id)
        }
        // Each viewState emission ends the refresh spinner and shows its message in the no-data
        // view.
        mViewModel.viewState.observe(this, Observer { viewStateWithMsg: ViewStateWithMsg ->
            binding.smartRefreshLayout.finishRefresh()
            binding.tvNoData.visibility = View.VISIBLE
            binding.tvNoData.text = viewStateWithMsg.msg
        })
        tvOperation?.text = "提交"
    }

    override fun initData() {
        // A loaded list ends the refresh and replaces the current questionnaire; the unchecked
        // cast assumes the VM posts only QuestionnaireTestBean items.
        mViewModel.dataListLiveData.observe(this) { questionList ->
            binding.smartRefreshLayout.finishRefresh()
            addContent(questionList as List<QuestionnaireTestBean>)
        }
        // On success, the popup's lambda finishes through AppManager twice and posts
        // DataEvent(true) on EventBus; on failure, only a warning toast is shown.
        mViewModel.addQuestionnaireLiveData.observe(this, Observer { aBoolean: Boolean ->
            if (aBoolean) {
                showPopup("提交成功", null, null, null, false, false, false, false, {
                    AppManager.getInstance().finishActivity()
                    AppManager.getInstance().finishActivity()
                    EventBus.getDefault().post(DataEvent(true))
                }, null, null)
            } else Toasty.warning(this, "提交失败!").show()
        })
    }


    private fun addContent(questionList: List<QuestionnaireTestBean>) {
        if (questionList.isEmpty()) {
            binding.tvNoData.visibility = View.VISIBLE
            return
        }
        mPosition = 0
        binding.tvNoData.visibility = View.GONE
        binding.progressBar.max = questionList.size
        binding.progressBar.progress = mPosition
        mQuestionList = questionList
        // setBottomBtn must run before addOneQuestionList here and in every handler below, because
        // it clamps the mPosition that the list indexing relies on.
        setBottomBtn()
        addOneQuestionList()
        binding.run {
            tvPre.setOnClickListener {
                mPosition--
                setBottomBtn()
                addOneQuestionList()
            }
            tvNext.setOnClickListener {
                mPosition++
                setBottomBtn()
                addOneQuestionList()
            }
            tvOperation?.setOnClickListener {
                // count ends as the index of the first unanswered question, since the loop stops
                // at the first bean whose isDo is false; with five questions and only the first
                // three answered, count is 3, the toast names question 4, and the view jumps to
                // index 3.
                var count = 0
                for (questionnaireTestBean in questionList) {
                    if (!questionnaireTestBean.isDo) break
                    count++
                }
                if (count < questionList.size) {
                    Toasty.warning(this@QuestionnaireTestActivity, "第" + (count + 1) + "到题没做!")
                        .show()
                    mPosition = count
                    setBottomBtn()
                    addOneQuestionList()
                    return@setOnClickListener
                }
                addQuestionTest()
            }
        }
    }

    private fun addQuestionTest() {
        if (mQuestionList == null) return
        val commitList: MutableList<QuestionnaireCommitBean> = ArrayList()
        // One commit bean is built per question, in list order, carrying the questionnaire's
        // questionRecordId plus the question's ids and its chosen index and fraction.
        mQuestionList!!.forEach {
            commitList.add(
                QuestionnaireCommitBean(
                    mQuestionnaireBean!!.questionRecordId, it.questionId, it.id.toString(),
                    it.selectIndex,it.selectFraction
                )
            )
        }
        mViewModel.addQuestionnaireTest(commitList)
    }

    private fun addOneQuestionList() {
        val questionnaireTestBean = mQuestionList!![mPosition]
        binding.llRadioGroup.removeAllViews()
        binding.tvQuestion.text = questionnaireTestBean.question
        // Ten fixed slots are tried in order; addRadioContent drops any slot whose option text is
        // null or empty, so only real options get rows.
        addRadioContent(
            questionnaireTestBean.options0,
            questionnaireTestBean.fraction0,
            questionnaireTestBean,
            "0"
        )
        addRadioContent(
            questionnaireTestBean.options1,
            questionnaireTestBean.fraction1,
            questionnaireTestBean,
            "1"
        )
        addRadioContent(
            questionnaireTestBean.options2,
            questionnaireTestBean.fraction2,
            questionnaireTestBean,
            "2"
        )
        addRadioContent(
            questionnaireTestBean.options3,
            questionnaireTestBean.fraction3,
            questionnaireTestBean,
            "3"
        )
        addRadioContent(
            questionnaireTestBean.options4,
            questionnaireTestBean.fraction4,
            questionnaireTestBean,
            "4"
        )
        addRadioContent(
            questionnaireTestBean.options5,
            questionnaireTestBean.fraction5,
            questionnaireTestBean,
            "5"
        )
        addRadioContent(
            questionnaireTestBean.options6,
            questionnaireTestBean.fraction6,
            questionnaireTestBean,
            "6"
        )
        addRadioContent(
            questionnaireTestBean.options7,
            questionnaireTestBean.fraction7,
            questionnaireTestBean,
            "7"
        )
        addRadioContent(
            questionnaireTestBean.options8,
            questionnaireTestBean.fraction8,
            questionnaireTestBean,
            "8"
        )
        addRadioContent(
            questionnaireTestBean.options9,
            questionnaireTestBean.fraction9,
            questionnaireTestBean,
            "9"
        )
    }

    /**
     * Adds one option row and wires its tap to record the answer on the bean and move on; index is
     * the slot number as a string, matched against selectIndex to re-check an earlier choice.
     */
    private fun addRadioContent(
        options: String?,
        fraction: String?,
        questionnaireTestBean: QuestionnaireTestBean,
        index: String
    ) {
        if (options == null || options.isEmpty()) return
        val radioButton = createRadioButton()
        val ivCheck = radioButton.findViewById<ImageView>(R.id.ivCheck)
        val tvText = radioButton.findViewById<TextView>(R.id.tvText)
        val tvScore = radioButton.findViewById<TextView>(R.id.tvScore)
        // A missing or empty fraction leaves the score blank; otherwise "3" shows as "3分".
        if (fraction == null || fraction.isEmpty()) {
            tvScore.text = ""
        } else tvScore.text = fraction + "分"
        tvText.text = options
        ivCheck.isSelected = index == questionnaireTestBean.selectIndex //是否选中
        binding.llRadioGroup.addView(radioButton)
        radioButton.setOnClickListener {
            if (isFastClick(200L)) return@setOnClickListener
            // Only this row's check is set; the other rows are not cleared, because
            // addOneQuestionList rebuilds the whole list 200 ms later.
            ivCheck.isSelected = true
            questionnaireTestBean.fraction1
            // The answer is written onto the shared bean, which both the submit check (isDo) and
            // addQuestionTest read.
            questionnaireTestBean.selectIndex = index
            questionnaireTestBean.isDo = true
            questionnaireTestBean.selectFraction = fraction ?: ""
            // Advances after 200 ms; on the last question setBottomBtn clamps mPosition back, so
            // the same question is redrawn showing the new choice.
            it.postDelayed({
                mPosition++
                setBottomBtn()
                addOneQuestionList()
            }, 200)
            setOperatorAnim()
        }
    }

    /**
     * Clamps mPosition and updates the counter and arrows; with five questions and mPosition 5, it
     * resets to 4, shows 5/5 and hides next.
     */
    private fun setBottomBtn() {
        if (mQuestionList == null) return
        val size = mQuestionList!!.size
        if (mPosition > size - 1) mPosition =
            size - 1 else if (mPosition < 0) mPosition = 0
        val startAt = (mPosition + 1).toString()
        val endAt = "/" + size
        binding.tvCount.text = startAt + endAt
        if (mPosition == 0) {
            binding.tvPre.visibility = View.GONE
        } else binding.tvPre.visibility = View.VISIBLE
        if (mPosition == size - 1) {
            binding.tvNext.visibility = View.GONE
        } else binding.tvNext.visibility = View.VISIBLE
    }

    /**
     * Plays a Tada animation on the submit view only when no question is left unanswered.
     */
    private fun setOperatorAnim() {
        if (mQuestionList == null) return
        var count = 0
        for (questionnaireTestBean in mQuestionList!!) {
            if (!questionnaireTestBean.isDo) break
            count++
        }
        if (count < mQuestionList!!.size) return
        tvOperation?.let {
            YoYo.with(Techniques.Tada)
                .duration(800)
                .playOn(it)
        }
    }

    private fun createRadioButton(): View {
        return LayoutInflater.from(this).inflate(
            R.layout.health_question_test_item,
            binding.llRadioGroup, false
        )
    }
}

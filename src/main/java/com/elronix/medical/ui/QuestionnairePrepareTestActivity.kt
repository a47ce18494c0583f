/*
 * Shows one questionnaire's image, title and highlighted introduction before the test, and its
 * start button leads to platform selection. The router fills the bean from the intent. When it is
 * null, a popup closes the screen instead.
 */
package com.elronix.medical.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.ImageLoaderUtils
import com.base.util.sp2px
import com.base.viewmodel.StubViewModel
import com.common.util.setSpanColor
import com.elronix.medical.R
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.databinding.HealthQuestionnairePrepareTestActivityBinding
import com.elronix.medical.router.HealthRouter

/**
 *  问卷测试准备界面
 */
class QuestionnairePrepareTestActivity : BaseActivity<StubViewModel>() {

    @JvmField
    var mQuestionnaireBean: QuestionnaireBean? = null

    /**
     * Inflated on first access, so getLayout and initView share one binding instance.
     */
    private val binding: HealthQuestionnairePrepareTestActivityBinding by lazy {
        HealthQuestionnairePrepareTestActivityBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): StubViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(StubViewModel::class.java)

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle("问卷测评")
        if (mQuestionnaireBean == null) {
            showPopup("参数传递错误!", onSureClickListener = {
                this@QuestionnairePrepareTestActivity.finish()
            })
            // Stops setup here so no bean fields are read after the error popup.
            return
        }
        mQuestionnaireBean?.let {
            ImageLoaderUtils.loadImage(binding.ivTest, it.imageUrl)
            binding.tvQuestionnaireTitle.text = it.titles
            // The span runs from 3, the length of the prefix, over the introduction text. For
            // example, "abc" gives 3 to 6. A null introduce becomes "null" in both the text and
            // toString, so the lengths still match.
            val builder = setSpanColor("说明：" + it.introduce, 3, it.introduce.toString().length + 3, R.color.gray_50, 13.sp2px())
            binding.tvIntroduce.text = builder
        }
        tvOperation?.apply {
            text = "答卷记录"
            setOnClickListener { HealthRouter.startQuestionnaireAnswerActivity(this@QuestionnairePrepareTestActivity) }
            setTextColor(Color.parseColor("#ff717071"))
        }
    }

    override fun initListener() {
        binding.tvStart.setOnClickListener {
            HealthRouter.startChoosePlatformActivity(this, mQuestionnaireBean!!)
        }
    }

    override fun initData() {
    }
}

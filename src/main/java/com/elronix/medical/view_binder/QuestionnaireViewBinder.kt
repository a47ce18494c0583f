/*
 * Binds a questionnaire card showing its title, introduction, test count and cover image. Tapping
 * the card hands the whole bean to HealthRouter to open the platform-choice screen.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.router.HealthRouter

class QuestionnaireViewBinder : ItemViewBinder<QuestionnaireBean, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.health_item_questionnaire, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: QuestionnaireBean) {
        holder.setText(R.id.tvTitle, item.titles)
        holder.setText(R.id.tvIntroduce, item.introduce)
        // Converted to a String because BaseViewHolder.setText with an Int argument treats it as a
        // string resource id rather than text.
        holder.setText(R.id.tvQuestionnaireUserCount, item.testNums.toString())
        ImageLoaderUtils.loadImage(holder.getView<ImageView>(R.id.ivQuestionnaire), item.imageUrl)
        holder.itemView.setOnClickListener {
            HealthRouter.startChoosePlatformActivity(questionnaireBean = item)
        }
    }
}

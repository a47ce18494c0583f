/*
 * Shows one completed questionnaire answer with its title, formatted creation time and two score
 * lines whose numbers are coloured. Tapping the row requires a stored UserInfoBean. If one exists,
 * the item is stamped with the user's token, serialized to JSON and passed to the result-detail
 * web view. If none exists, one-key login is opened instead.
 */
package com.elronix.medical.view_binder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.base.bean.UserInfoBean
import com.base.util.MMKVUtil
import com.base.util.sp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.common.util.setSpanColor
import com.drakeet.multitype.ItemViewBinder
import com.google.gson.Gson
import com.elronix.medical.R
import com.elronix.medical.bean.QuestionAnswerBean

class QuestionAnswerViewBinder : ItemViewBinder<QuestionAnswerBean, BaseViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.health_item_questionnaire_answer, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: QuestionAnswerBean) {
        holder.setText(R.id.tvTitle, item.titles)
        holder.setText(R.id.tvTime, DateUtil.formatTime(item.createdTime))
        // Colouring starts after the label's characters: "总分：" is 3 characters, so a score of "85"
        // colours indices 3 to 5. "评卷得分：" below is 5 characters, so the second span starts at 5.
        val spannable1 = holder.itemView.context.setSpanColor("总分：${item.score}", 3, 3 + item.score.length, R.color.tangerine_color, sp2px(13))
        val spannable2 = holder.itemView.context.setSpanColor("评卷得分：${item.total}", 5, 5 + item.total.length, R.color.tangerine_color, sp2px(13))
        holder.setText(R.id.tvQuestionnaireTotalScore, spannable1)
        holder.setText(R.id.tvQuestionnaireScore, spannable2)
        holder.itemView.setOnClickListener {
            val userInfoBean =
                MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            // Without a stored user, login is opened and no page navigation happens.
            if (userInfoBean == null) {
                CommonRouter.startOneKeyLoginActivity()
                return@setOnClickListener
            }
            val token = userInfoBean.token!!
            // The token is written onto the bound bean itself before serialization, so the JSON
            // handed to the web page carries it.
            item.token = token
            val string = Gson().toJson(item)
            CommonRouter.startWebView(null, CommonPath.QUESTION_TEST_RESULT_DETAIL, item.titles, string)
        }
    }
}

/*
 * Inflates the static recommendation heading of the college home page. Binding sets nothing, so
 * all of its content comes from the college_home_recommend_text layout, and the holder keeps no
 * child views.
 */
package com.elronix.course.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CollegeHomeRecommendTextBean

/**
 * 健康大学-》 首页 -》 推荐 相关item
 *
 */
class CollegeHomeRecommendTextViewBinder :
    ItemViewBinder<CollegeHomeRecommendTextBean, CollegeHomeRecommendTextViewBinder.RecommendTextViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): RecommendTextViewHolder {
        val view = inflater.inflate(R.layout.college_home_recommend_text, parent, false)
        return RecommendTextViewHolder(view)
    }

    /**
     * This is left empty because the row has no per-item data, and the bean only selects this row
     * type.
     */
    override fun onBindViewHolder(holder: RecommendTextViewHolder, item: CollegeHomeRecommendTextBean) {

    }

    inner class RecommendTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}

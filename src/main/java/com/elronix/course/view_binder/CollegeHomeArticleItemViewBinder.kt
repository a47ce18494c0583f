/*
 * Binds one quality article to a list row that shows its title, its formatted creation time and a
 * rounded cover image, and opens the article in a web page when the row is tapped.
 * onCreateViewHolder inflates the row once and the holder caches its three child views.
 * onBindViewHolder then fills those views each time the row is shown or reused.
 */
package com.elronix.course.view_binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.util.ImageLoaderUtils
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CollegeHomeBean

/**
 *
 * 健康大学-》 首页 -》 课程-》 文章列表 相关item
 */
class CollegeHomeArticleItemViewBinder :
    ItemViewBinder<CollegeHomeBean.QualityArticle, CollegeHomeArticleItemViewBinder.ArticleHolder>() {

    override fun onBindViewHolder(holder: ArticleHolder, item: CollegeHomeBean.QualityArticle) {
        holder.tvTitle.text = item.title
        //获取时间
        val date=DateUtil.formatTime(item.createTime)
        holder.tvTime.text = date
        //加载图片
        ImageLoaderUtils.loadImageCorners(holder.ivImage, item.coverImg,7)
        // The listener is set again on every bind and replaces the one from the row's earlier
        // item, so a reused row opens the article it now shows. The id is passed to the router as
        // a string.
        holder.itemView.setOnClickListener {
            CommonRouter.startArticleWebActivity(
                    holder.itemView.context,
                    CommonPath.COLLEGE_PAGE_URL,
                    item.id.toString(),
                    item.title
            )
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ArticleHolder {
        val view = inflater.inflate(R.layout.college_home_list_item, parent, false)
        return ArticleHolder(view)
    }

    inner class ArticleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    }
}

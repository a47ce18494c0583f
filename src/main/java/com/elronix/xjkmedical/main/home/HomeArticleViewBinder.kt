/*
 * Shows one article in the home feed list and sends a tap to the article web page. The binder
 * inflates the row and caches its views in the holder. On each bind, the holder fills in the
 * cover, title, type label and update time from the bean. It then installs a click listener tied
 * to that bean.
 */
package com.elronix.xjkmedical.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.base.util.ImageLoaderUtils.loadImageCorners
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.ArticleBean
import es.dmoral.toasty.Toasty

class HomeArticleViewBinder : ItemViewBinder<ArticleBean, HomeArticleViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.home_item_article, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ArticleBean) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivArticle: ImageView = itemView.findViewById(R.id.ivArticle)
        private val tvArticleTitle: AppCompatTextView = itemView.findViewById(R.id.tvArticleTitle)
        private val tvArticleTag: AppCompatTextView = itemView.findViewById(R.id.tvArticleTag)
        private val tvArticleTime: AppCompatTextView = itemView.findViewById(R.id.tvArticleTime)

        fun setData(item: ArticleBean) {
            ivArticle.loadImageCorners(item.coverUrl)
            tvArticleTitle.text = item.name
            tvArticleTag.text = item.typeStr
            tvArticleTime.text = item.updateTime

            // The listener is replaced on every bind, so a recycled row opens the article it
            // currently shows.
            itemView.setOnClickListener {
                // An id of 0 means there is no article: a warning toast is shown and navigation is
                // skipped.
                if (item.id == 0) {
                    Toasty.warning(itemView.context, "文章不存在").show()
                    return@setOnClickListener
                }

                // The numeric id is passed as a string, along with the article name.
                CommonRouter.startArticleWebActivity(itemView.context, CommonPath.NEWS_URL,
                        item.id.toString(), item.name)
            }
        }
    }
}

/*
 * Binds the home feed's article-category row in a MultiType list: the holder inflates the row, and
 * a tap anywhere on it opens the article list screen.
 */
package com.elronix.xjkmedical.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean

class HomeArticleCategoryViewBinder : ItemViewBinder<HomeBean.ArticleCategoryBean, HomeArticleCategoryViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.home_item_article_cateogry, parent, false))
    }

    /**
     * Nothing from the bean is bound, so every category row looks the same; the click handler is
     * set once, in the holder's init.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: HomeBean.ArticleCategoryBean) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                CommonRouter.startArticleListActivity(itemView.context)
            }
        }
    }
}

/*
 * Shows the health-article list as a paged screen, rendering each ArticleBean with the home page's
 * article row binder and loading pages through ArticleVM.
 */
package com.elronix.xjkmedical.main.article

import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.elronix.xjkmedical.main.bean.ArticleBean
import com.elronix.xjkmedical.main.home.HomeArticleViewBinder

class ArticleActivity : BaseListActivity<ArticleVM>() {

    /**
     * A NewInstanceFactory works here because ArticleVM has a no-argument constructor.
     */
    override fun createViewModel(): ArticleVM = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
        ArticleVM::class.java
    )

    override fun registerAdapter() {
        setTitle("健康资讯")
        mMultiTypeAdapter.register(ArticleBean::class.java, HomeArticleViewBinder())
    }

    /**
     * The base list screen calls this with its current page number for each load.
     */
    override fun fetchList() = mViewModel.getNewsList(mPage)
}

/*
 * Inflates the college home list item layout for each row and picks the article at the given
 * position when a row is bound. Each holder is only a plain wrapper around its inflated view.
 */
package com.elronix.course.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elronix.course.R
import com.elronix.course.bean.CollegeHomeBean

class CollegeArticleListAdapter(private val articleList : List<CollegeHomeBean.QualityArticle>) {

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.college_home_list_item,
            parent, false)
        return ViewHolder(view)
    }

    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position must be less than the size of articleList, or the lookup throws.
        val item = articleList[position]
        holder.itemView.setOnClickListener {

        }
    }

    /**
     * Holds no views of its own; the row is reached only through itemView.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

}

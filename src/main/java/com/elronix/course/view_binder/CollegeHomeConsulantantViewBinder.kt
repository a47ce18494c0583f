/*
 * Shows a fixed consultation banner on the college home page. Tapping it starts a consultation
 * chat, or opens the one-key login screen if the user is not logged in. None of the item's fields
 * are read, so the layout supplies everything that is seen.
 */
package com.elronix.course.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.base.router.BaseParam
import com.base.util.MMKVUtil
import com.base.util.QMServcieUtils
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CollegeHomeConsultBean

/**
 *
 *
 * 健康大学-》 首页 -》 咨询
 */
class CollegeHomeConsulantantViewBinder : ItemViewBinder<CollegeHomeConsultBean, CollegeHomeConsulantantViewBinder.consultantViewHolder>() {
    override fun onBindViewHolder(holder: consultantViewHolder, item: CollegeHomeConsultBean) {
        holder.itemView.setOnClickListener{
            // The login flag is read from MMKV when the row is tapped, not when it is bound. A
            // login that happens after the row was bound therefore takes effect on the next tap.
            if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false)) {
                QMServcieUtils.startConsultChat()
            } else {
                CommonRouter.startOneKeyLoginActivity(holder.itemView.context as Activity)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): consultantViewHolder {
        val view = inflater.inflate(R.layout.college_home_consult, parent, false)
        return consultantViewHolder(view)
    }
    inner class consultantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = itemView.findViewById(R.id.healthConsultantView)
    }
}

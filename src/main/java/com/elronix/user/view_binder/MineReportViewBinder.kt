/*
 * Binds assessment report rows for a MultiType list. Each row shows a title built from the saved
 * user's nickname, plus the end time. Its report button opens the report web view, or the login
 * screen when there is no saved user.
 */
package com.elronix.user.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.bean.UserInfoBean
import com.base.util.APPUserManager
import com.base.util.MMKVUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.bean.MineReportBean
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.google.gson.Gson
import com.elronix.user.R

class MineReportViewBinder(private val mActivity: Activity) : ItemViewBinder<MineReportBean, BaseViewHolder>() {

    /**
     * Read once when the binder is constructed, so rows bound by this binder do not see a later
     * login or logout.
     */
    val userInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.user_item_mine_report, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: MineReportBean) {
        // With no saved user, the title is not set here.
        userInfoBean?.let {
            val nickname = it.userInfo?.nickname ?: ""
            if (nickname.isEmpty()) {
                holder.setText(R.id.tvTitle, "筛查评估 - 评估报告")
            } else {
                holder.setText(R.id.tvTitle, "${nickname} - 筛查评估 - 评估报告")
            }
        }
        holder.setText(R.id.tvTime, item.endTime)
        holder.getView<View>(R.id.tvReport).setOnClickListener {
            val bean = userInfoBean
            if (bean == null) {
                CommonRouter.startOneKeyLoginActivity(mActivity)
            } else {
                // 跳转评估报告WebView
                item.token = bean.token
                item.tenantId = APPUserManager.getTenantid() ?: ""
                val params = Gson().toJson(item)
                CommonRouter.startWebView(mActivity, CommonPath.ASSESSMENT_REPORT, "报告详情", params)
            }
        }
    }
}

/*
 * Binds the sift row of the home list and makes the whole row a shortcut to the screening
 * category's training plan. Nothing from the bound item is used; each tap checks the stored login
 * flag, opening the plan when it is true and one-key login otherwise.
 */
package com.elronix.xjkmedical.main.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.base.router.BaseParam
import com.base.util.MMKVUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.bean.UserServiceBean
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.user.router.UserRouter
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean

class HomeSiftViewBinder(private val mActivity :Activity) :
    ItemViewBinder<HomeBean.SiftBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.home_item_sift_item, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: HomeBean.SiftBean) {
        // The listener is set on every bind, replacing the one a recycled row had. The local item
        // inside shadows the bound one.
        holder.itemView.setOnClickListener {
            if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false)) {
                val item = UserServiceBean()
                item.categoryNameCn = "筛查评估"
                item.categoryId = "B5FF2512-E957-4224-A66C-37CEDCE40D26"
                CommonRouter.startTrainPlanActivity(holder.itemView.context, item)
            } else {
                UserRouter.startOneKeyLoginActivity(mActivity)
            }
        }
    }

}

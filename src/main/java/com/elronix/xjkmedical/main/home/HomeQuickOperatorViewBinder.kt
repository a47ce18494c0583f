/*
 * Builds a white home-list row holding three fixed shortcut tabs and routes taps on them. The
 * bound item's own data is ignored: each bind rebuilds the tabs from a local list, and a tab's
 * position in that list picks its destination in startPage. The first tab opens a web page
 * directly, while the other two check the stored login flag and send a signed-out user to one-key
 * login.
 */
package com.elronix.xjkmedical.main.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.base.router.BaseParam
import com.base.util.MMKVUtil
import com.base.util.setOnClickListener1
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.bean.UserServiceBean
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.elronix.user.router.UserRouter
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.bean.HomeBean

/**
 * mActivity is used only to open the one-key login screen; the other routes are given null or the
 * row's context.
 */
class HomeQuickOperatorViewBinder(val mActivity:Activity) :
    ItemViewBinder<HomeBean.QuickOperatorBean, BaseViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.home_item_quick_operator, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: HomeBean.QuickOperatorBean) {
        holder.itemView.setBackgroundColor(Color.WHITE)

        val tabLayout = holder.getView<LinearLayoutCompat>(R.id.tabLayout)
        // Rows are recycled, so old tabs are cleared first; without this each rebind would add
        // another three tabs.
        tabLayout.removeAllViews()
        val list = arrayListOf<HomeBean.QuickOperatorBean>()
        list.add(HomeBean.QuickOperatorBean("新手指南", R.mipmap.home_operate_tutorial))
        list.add(HomeBean.QuickOperatorBean("筛查评估", R.mipmap.home_operate_estimate))
        list.add(HomeBean.QuickOperatorBean("康复方案", R.mipmap.home_operate_recovery))

        // The index, 0 to 2, is captured for each tab and is the only link between a tab and the
        // route startPage takes.
        list.forEachIndexed { index, quickOperatorBean ->
            val tabView =
                LayoutInflater.from(holder.itemView.context).inflate(R.layout.home_item_tab,tabLayout,false)
            val tvTab = tabView.findViewById<TextView>(R.id.tvTab)
            val ivTab = tabView.findViewById<ImageView>(R.id.ivTab)

            tvTab.text = quickOperatorBean.text
            ivTab.setImageResource(quickOperatorBean.res)
            tabLayout.addView(tabView)

            tabView.setOnClickListener1 {
                startPage(index, holder.itemView.context)
            }
        }
    }

    /**
     * Indexes outside 0 to 2 match no branch and do nothing. Branches 1 and 2 read the login flag
     * at tap time, with false when it was never stored.
     */
    private fun startPage(index: Int = 0, context: Context) {
        when (index) {
            0 -> {
                val debug = "common path "+CommonPath.TRAIN_HELPER
                Log.i("HomeDebugss",debug)
                CommonRouter.startWebView(null, CommonPath.TRAIN_HELPER, "新手指南")
            }
            1 -> {
                if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false)){
                    val item = UserServiceBean()
                    item.categoryNameCn = "筛查评估"
                    item.categoryId = "B5FF2512-E957-4224-A66C-37CEDCE40D26"
                    // Opens the same screening plan as the sift row, but passes null instead of a
                    // context.
                    CommonRouter.startTrainPlanActivity(null, item)
                }else{
                    UserRouter.startOneKeyLoginActivity(mActivity)
                }
            }
            2 -> {
                if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false)){
                    CommonRouter.startServicePackageListActivity(context)
                }else{
                    UserRouter.startOneKeyLoginActivity(mActivity)
                }
            }
        }
    }

}

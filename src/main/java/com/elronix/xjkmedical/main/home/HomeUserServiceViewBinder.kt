/*
 * Binds a service card in the home list: it sets the image's margins from the row layout and
 * position, loads a wide or normal image, and on tap either starts the service's training plan or
 * first walks the user through two contraindication popups. A stored self-appraisal flag decides
 * the path; accepting the second popup hands the same service item to SelfAppraiseHelper.
 */
package com.elronix.xjkmedical.main.home

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.base.util.ImageLoaderUtils
import com.base.util.MMKVUtil
import com.base.util.dp2px
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.bean.UserServiceBean
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.lxj.xpopup.XPopup
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.main.home.popup.AbsoluteContraindicationsPopup
import com.elronix.xjkmedical.main.home.popup.RelativeContraindicationsPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeUserServiceViewBinder :
    ItemViewBinder<UserServiceBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.home_item_user_service, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: UserServiceBean) {
        val ivUserService = holder.getView<ImageView>(R.id.ivUserService)

        // Single-row cards get the full margin on both sides. Two-column cards get the full margin
        // outside and a quarter inside: if this is 48 px, an odd position gets 12 left and 48
        // right. layoutPosition counts every item in the list, so the parity depends on the rows
        // above.
        val margin = dp2px(16)
        val layoutParams = ivUserService.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        if (item.isSingleRow) {
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
        } else {
            if (holder.layoutPosition % 2 == 1) {
                layoutParams.leftMargin = margin / 4
                layoutParams.rightMargin = margin
            } else {
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = margin / 4
            }
        }
        ivUserService.layoutParams = layoutParams

        GlobalScope.launch(Dispatchers.IO) {
            GlobalScope.launch(Dispatchers.Main) {
                with(ImageLoaderUtils) {
                    // The wide image goes with the single-row layout, matching the margins above.
                    ivUserService.loadImageCorners(
                        if (item.isSingleRow) item.appImageWide else item.appImage
                    )
                }
            }
        }
        holder.itemView.setOnClickListener{
            // When this flag is set the popups are skipped and the plan opens at once.
            if (MMKVUtil.getBoolean(CommonParam.IS_ENTER_SELF_APPRAISE)) {
                CommonRouter.startTrainPlanActivity(holder.itemView.context, item)
            } else {
                Log.d("HomeUserServiceViewBinder", "onBindViewHolder: 开始打开弹窗")
                val context = holder.itemView.context
                // The relative popup is built and shown only from the absolute popup's accept
                // callback, so the two appear in order and the state update runs only after both
                // are accepted.
                val absolutePopup = AbsoluteContraindicationsPopup(context){
                    Log.d("HomeUserServiceViewBinder", "绝对禁忌症弹窗同意点击，显示相对禁忌症弹窗")
                    val relativePopup = RelativeContraindicationsPopup(context){
                        Log.d("HomeUserServiceViewBinder", "相对禁忌症弹窗同意点击，进行状态更新")
                        SelfAppraiseHelper.updateSelfAppraiseAndStartTrain(context, item)
                    }
                    val height = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
                    XPopup.Builder(context)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .maxHeight(height)
                        .asCustom(relativePopup)
                        .show()
                }
                // Each popup is capped at 70% of screen height, truncated, so 2000 px gives 1400;
                // back dismisses it but a touch outside does not.
                val height = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
                XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .maxHeight(height)
                    .asCustom(absolutePopup)
                    .show()
            }
        }
    }

}

package com.elronix.xjkmedical.main.home

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.base.util.MMKVUtil
import com.common.bean.UserServiceBean
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.elronix.medical.view_model.SelfAppraiseVM

object SelfAppraiseHelper {
    /**
     * 给已做过自评的页面调用的方法（为了判断用户是否是通过点击添加自评而来）
     */
    fun updateSelfAppraiseAndStartTrain(context: Context, item: UserServiceBean){
             // Both the ViewModel and the observer need the context to own a store and a
             // lifecycle, which in practice means an activity. Any other context skips the update
             // and starts training with the flag set to true.
             if (context is ViewModelStoreOwner&&context is LifecycleOwner){
                 val selfViewModel = ViewModelProvider(context).get(SelfAppraiseVM::class.java)
                 // A new observer is registered on every call, so repeated calls on the same owner
                 // each start the training page again when the value changes.
                 selfViewModel.updateSelfAppraiseLiveData.observe(context){
                     // The stored flag takes whatever value the update call produced, not a fixed
                     // true.
                     MMKVUtil.put(CommonParam.IS_ENTER_SELF_APPRAISE,it)
                     CommonRouter.startTrainPlanActivity(context,item)
                 }
                 selfViewModel.updateSelfAppraise()
             }else{
                 MMKVUtil.put(CommonParam.IS_ENTER_SELF_APPRAISE,true)
                 CommonRouter.startTrainPlanActivity(context,item) //直接进入处方列表
             }
    }
}

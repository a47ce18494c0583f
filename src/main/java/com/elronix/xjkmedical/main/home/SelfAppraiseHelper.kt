/*
 * Opens the training plan page for a service item after recording whether the user entered through
 * self-appraisal. When the context owns a ViewModel store and a lifecycle, it asks SelfAppraiseVM
 * to update, then saves the emitted value and navigates once the result arrives. Any other context
 * saves true and navigates at once.
 */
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
             if (context is ViewModelStoreOwner&&context is LifecycleOwner){
                 // The ViewModel is scoped to the context, so other code using the same owner
                 // shares its LiveData.
                 val selfViewModel = ViewModelProvider(context).get(SelfAppraiseVM::class.java)
                 // Earlier observers on the same owner are removed, and a value delivered while
                 // observing starts is ignored, so only the new update starts the training page.
                 selfViewModel.updateSelfAppraiseLiveData.removeObservers(context)
                 var ready = false
                 selfViewModel.updateSelfAppraiseLiveData.observe(context){
                     if (!ready) return@observe
                     // The saved flag is whatever the update emitted, so a false result still
                     // opens the training page.
                     MMKVUtil.put(CommonParam.IS_ENTER_SELF_APPRAISE,it)
                     CommonRouter.startTrainPlanActivity(context,item)
                 }
                 ready = true
                 selfViewModel.updateSelfAppraise()
             }else{
                 // With no ViewModel owner nothing is requested, and the flag is forced to true.
                 MMKVUtil.put(CommonParam.IS_ENTER_SELF_APPRAISE,true)
                 CommonRouter.startTrainPlanActivity(context,item) //直接进入处方列表
             }
    }
}

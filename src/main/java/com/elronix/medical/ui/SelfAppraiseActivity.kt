/*
 * Lists self-assessment items through the base list screen and, on save, requires every item to
 * pass isRightCheck before calling SelfAppraiseVM.updateSelfAppraise. The first failing item
 * triggers a popup whose callbacks scroll the list to that item. When the update result arrives,
 * it is stored in MMKV and the training plan is opened, but only if a UserServiceBean was
 * injected; the screen finishes either way.
 */
package com.elronix.medical.ui

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.base.bean.NoDataBean
import com.base.ui.BaseListActivity
import com.base.util.MMKVUtil
import com.common.bean.UserServiceBean
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.elronix.medical.bean.SelfAppraiseBean
import com.elronix.medical.view_binder.SelfAppraiseViewBinder
import com.elronix.medical.view_model.SelfAppraiseVM

class SelfAppraiseActivity : BaseListActivity<SelfAppraiseVM>() {
    override fun createViewModel(): SelfAppraiseVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SelfAppraiseVM::class.java)

    /**
     * Injected from the intent; when it is null, saving still finishes the screen but skips the
     * stored flag and the training-plan navigation.
     */
    @Autowired
    @JvmField
    var userServiceBean: UserServiceBean? = null
    override fun initView() {
        super.initView()
        setTitle("自我评估")
        binding.tvAdd.visibility = View.VISIBLE
        binding.tvAdd.setText("保存")
        binding.root.setBackgroundColor(resources.getColor(android.R.color.white))
        binding.rvList.setPadding(0, 0, 0, 250)
        binding.tvAdd.setOnClickListener {
            // A list whose first item is the no-data placeholder has nothing to save.
            if (mMultiTypeAdapter.items.isNotEmpty() && mMultiTypeAdapter.items[0] is NoDataBean) return@setOnClickListener
            // Items are checked in list order, so if items 0 and 2 both fail, the popup points to
            // item 0.
            for ((index, obj) in mMultiTypeAdapter.items.withIndex()) {
                if (!(obj as SelfAppraiseBean).isRightCheck) {
                    showPopup("您没有全部选否,不适合使用本产品治疗,下次还要再进行评估",
                        null, null, null, false, false, false, false, { scrollToPosition(index) },
                        { scrollToPosition(index) }, null
                    )
                    return@setOnClickListener
                }
            }
            mViewModel.updateSelfAppraise()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.updateSelfAppraiseLiveData.observe(this, Observer {
            if (userServiceBean != null) {
                MMKVUtil.put(CommonParam.IS_ENTER_SELF_APPRAISE, it!!)
                CommonRouter.startTrainPlanActivity(
                    this@SelfAppraiseActivity, userServiceBean!!
                )
            }
            finish()
        })
    }

    private fun scrollToPosition(index: Int) {
        // Puts the item at the top of the list with no offset; this assumes rvList uses a
        // LinearLayoutManager.
        val linearLayoutManager = binding.rvList.layoutManager as LinearLayoutManager?
        linearLayoutManager!!.scrollToPositionWithOffset(index, 0)
    }

    override fun fetchList() {
        mViewModel.getSelfAppraiseList()
    }

    override fun registerAdapter() {
        mMultiTypeAdapter.register(SelfAppraiseBean::class.java, SelfAppraiseViewBinder())
    }


}

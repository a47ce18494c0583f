/*
 * Lets the user tick abnormal conditions from a list the view model loads and submit them for one
 * plan item. Ticks live in an ordered set owned by the activity, so they survive row recycling;
 * the submit button sends them with the plan and item IDs, and only a successful result closes the
 * screen.
 */
package com.elronix.medical.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.base.util.ToastUtils
import com.base.util.setOnClickListener1
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.elronix.medical.R
import com.elronix.medical.bean.ExceptionWriteBean
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.view_model.ExceptionWriteVM

/**
 * 异常登记：治疗结束后勾选出现的异常情况并提交到该方案的项目
 */
class ExceptionWriteListActivity : BaseListActivity<ExceptionWriteVM>() {

    @JvmField
    var mPlanDetailBean: PlanDetailBean? = null

    /**
     * Keeps names in tick order and ignores duplicates, so two rows with the same name share one
     * entry.
     */
    private val mCheckedNames = LinkedHashSet<String>()

    override fun createViewModel(): ExceptionWriteVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ExceptionWriteVM::class.java)
    }

    override fun initView() {
        super.initView()
        setTitle("异常登记")
        // Reuses the base list screen's add button as the submit button and hides its input field.
        binding.tvInput.visibility = View.GONE
        binding.tvAdd.text = "提交"
    }

    override fun fetchList() {
        mViewModel.getExceptionWriteList()
    }

    override fun registerAdapter() {
        mMultiTypeAdapter.register(ExceptionWriteBean::class.java, ExceptionWriteViewBinder())
    }

    override fun initListener() {
        super.initListener()
        binding.tvAdd.setOnClickListener1 {
            // An empty selection never reaches the view model.
            if (mCheckedNames.isEmpty()) {
                ToastUtils.showShort("请选择异常情况")
                return@setOnClickListener1
            }
            // Names A then B ticked in that order are sent as "A,B"; an absent itemId is sent as
            // an empty string.
            mViewModel.addExceptionWrite(
                mPlanDetailBean?.planId.toString(),
                mPlanDetailBean?.itemId ?: "",
                mCheckedNames.joinToString(",")
            )
        }
    }

    override fun initData() {
        super.initData()
        // Only a true result is handled; a false value leaves the screen open with the ticks kept.
        mViewModel.addExceptionWriteLiveData.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtils.showShort("提交成功")
                finish()
            }
        }
    }

    private inner class ExceptionWriteViewBinder : ItemViewBinder<ExceptionWriteBean, BaseViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
            return BaseViewHolder(inflater.inflate(R.layout.health_exception_write_item, parent, false))
        }

        override fun onBindViewHolder(holder: BaseViewHolder, item: ExceptionWriteBean) {
            val checkBox = holder.getView<CheckBox>(R.id.cbException)
            // The listener is cleared before isChecked is restored, otherwise restoring a recycled
            // row would fire the previous row's listener and change the set.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.text = item.name
            checkBox.isChecked = mCheckedNames.contains(item.name)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) mCheckedNames.add(item.name) else mCheckedNames.remove(item.name)
            }
        }
    }
}

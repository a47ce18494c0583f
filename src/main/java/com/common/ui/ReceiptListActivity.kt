/*
 * Shows the receipt list, lets the user add or edit receipts through CommonRouter, and, when
 * opened for selection, hands a receipt back to the caller. Choosing a receipt and pressing back
 * both go through closeFinish, which sets an OK result and finishes. A successful ReceiptEvent
 * reloads the list through fetchList.
 */
package com.common.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.event.ReceiptEvent
import com.base.ui.BaseListActivity
import com.common.bean.ReceiptBean
import com.common.router.CommonRouter
import com.common.view_binder.ReceiptAdapter
import com.common.viewmodel.ReceiptVM
import org.greenrobot.eventbus.Subscribe

class ReceiptListActivity : BaseListActivity<ReceiptVM>() {

    // Filled from the "EXTRA_IS_SELECT" intent extra by the ARouter syringe
    @JvmField
    var isBackData: Boolean = false

    override fun useEventBus() = true

    override fun createViewModel(): ReceiptVM = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ReceiptVM::class.java)

    override fun registerAdapter() {
        setTitle("发票列表")
        val receiptAdapter = ReceiptAdapter()
        mMultiTypeAdapter.register(ReceiptBean::class.java, receiptAdapter)
        // Outside select mode a tap on a receipt does nothing. The edit and add buttons open the
        // same screen, told apart by the boolean argument.
        receiptAdapter.onChooseReceiptListener = {
            if (isBackData) {
                closeFinish(it)
            }
        }
        receiptAdapter.onEditReceiptListener = {
            CommonRouter.startAddReceiptActivity(this, false, it)
        }
    }

    override fun initView() {
        super.initView()
        binding.tvAdd.setOnClickListener { CommonRouter.startAddReceiptActivity(this, true) }
        binding.tvAdd.text = "新增发票"
        binding.tvAdd.visibility = View.VISIBLE
    }

    override fun fetchList() {
        mViewModel.getReceiptList()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here, so the screen always finishes with RESULT_OK, even outside select
        // mode. In that case the intent is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns the chosen receipt (or the first one in the list when none was chosen)
     * to the caller when the screen was opened for selection, then closes.
     */
    private fun closeFinish(receiptBean: ReceiptBean? = null) {
        val intent = Intent()
        // When the screen is not in select mode, or the list is empty, the result carries no
        // EXTRA_INFO.
        if (isBackData && mMultiTypeAdapter.items.isNotEmpty()) {
            val rec: ReceiptBean? = if (receiptBean == null) {
                // Pressing back in select mode returns the first listed receipt. The cast assumes
                // that item is a ReceiptBean.
                mMultiTypeAdapter.items[0] as ReceiptBean
            } else {
                receiptBean
            }
            intent.putExtra("EXTRA_INFO", rec)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    @Subscribe
    fun onEventMainThread(event: ReceiptEvent) {
        // Failed events leave the current list as it is.
        if (event.isSuccess) {
            fetchList()
        }
    }
}

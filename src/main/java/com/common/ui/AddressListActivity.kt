/*
 * List of delivery addresses, loaded by fetchList through AddressVM.getHarvestAddress. It reloads
 * whenever a ToRefreshAddressEvent with isRefresh arrives, and useEventBus opts it into that
 * subscription. Adding and editing open CommonRouter.startAddAddressActivity, with true for a new
 * address and false plus the item for an edit. With isBackData set, picking an address or pressing
 * back returns it to the caller as Gson JSON under "EXTRA_INFO".
 */
package com.common.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListActivity
import com.common.bean.SaasAddressInfoBean
import com.common.event.ToRefreshAddressEvent
import com.common.router.CommonRouter
import com.common.view_binder.AddressInfoAdapter
import com.common.viewmodel.AddressVM
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe

/**
 * title: 收货地址 sass 的地址
 */
class AddressListActivity : BaseListActivity<AddressVM>() {
    override fun createViewModel(): AddressVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AddressVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    @JvmField
    var isBackData: Boolean = false

    override fun initView() {
        super.initView()
        setTitle("收货地址")
        binding.tvAdd.text = "新增收货地址"
        binding.tvAdd.visibility = View.VISIBLE
        binding.tvAdd.setOnClickListener {
            CommonRouter.startAddAddressActivity(this,true)
        }
    }


    /**
     * Always finishes with RESULT_OK, even when no address is attached. An address is attached
     * only in select mode and only when the first list item is a SaasAddressInfoBean. A null item,
     * as on back, falls back to that first item. For example, back on the list [A, B] returns A's
     * JSON, while an empty list returns no extra.
     */
    private fun closeFinish(item: SaasAddressInfoBean? = null) {
        val intent = Intent()
        //放回数据
        if (isBackData && mMultiTypeAdapter.items.isNotEmpty() && mMultiTypeAdapter.items.getOrNull(0) is SaasAddressInfoBean) {
            intent.putExtra("EXTRA_INFO", Gson().toJson(item ?: mMultiTypeAdapter.items[0] as SaasAddressInfoBean))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun registerAdapter() {
        AddressInfoAdapter().also { typeAdapter ->
            mMultiTypeAdapter.register(SaasAddressInfoBean::class.java, typeAdapter)
            //选择地址
            typeAdapter.onChooseAddressClickListener = {
                if (isBackData) {
                    // Outside select mode, tapping an address does nothing.
                    closeFinish(it)
                }
            }
            //编辑地址
            typeAdapter.onEditAddressClickListener = {
                CommonRouter.startAddAddressActivity(this,false,it)
            }
        }
    }

    override fun fetchList() {
        mViewModel.getHarvestAddress()
    }

    @Subscribe
    fun onEventMainThread(event: ToRefreshAddressEvent) {
        if (event.isRefresh) {
            mViewModel.getHarvestAddress()
        }
    }


    /**
     * Back is always routed through closeFinish so the caller gets a result. Other keys keep their
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun useEventBus(): Boolean {
        return true
    }
}

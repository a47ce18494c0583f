/*
 * Shows combo goods as a paged list. fetchList asks a MallVM scoped to this fragment for the page
 * given by getMPage, limited to the service-package goods type, and ComboAdapter binds each
 * GoodsBean row.
 */
package com.elronix.shop.ui.fragment

import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseListFragment
import com.elronix.shop.bean.GoodsBean
import com.elronix.shop.bean.HomeGoodsType
import com.elronix.shop.view_binder.ComboAdapter
import com.elronix.shop.view_model.MallVM

class ComboFragment : BaseListFragment<MallVM>() {

    override fun createViewModel(): MallVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[MallVM::class.java]
    }

    override fun registerAdapter() {
        getMMultiTypeAdapter().register(GoodsBean::class.java, ComboAdapter())
    }

    override fun fetchList() {
        getMViewModel().getComboList(getMPage(), HomeGoodsType.SERVER_PACKAGE.goodsType)
    }
}

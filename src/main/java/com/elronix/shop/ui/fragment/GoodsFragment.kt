/*
 * Shows the goods of one category in a two-column grid, backed by a MallVM scoped to this
 * fragment. Nothing loads until setDataType supplies a category id, which fetchList then passes to
 * the view model. The grid reads the view model's data list to decide how wide each cell is, and
 * GoodsAdapter binds each GoodsBean.
 */
package com.elronix.shop.ui.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.NoDataBean
import com.base.ui.BaseListFragment
import com.base.util.dp2px
import com.base.widget.SpaceItemDecoration
import com.elronix.shop.bean.GoodsBean
import com.elronix.shop.view_binder.GoodsAdapter
import com.elronix.shop.view_model.MallVM
import kotlin.math.min

class GoodsFragment : BaseListFragment<MallVM>() {

    // 隶属于某一个分类
    private var goodsType = ""

    override fun createViewModel(): MallVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[MallVM::class.java]
    }

    override fun registerAdapter() {
        getMMultiTypeAdapter().register(GoodsBean::class.java, GoodsAdapter())
    }

    override fun initView() {
        super.initView()

        val manager = GridLayoutManager(
            context, 2, GridLayoutManager.VERTICAL, false
        ).apply {
            // A NoDataBean placeholder takes both columns so it fills the whole row, while each
            // goods item takes one of the two. The lookup indexes the view model's list by adapter
            // position, so that list must match what the adapter shows.
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val obj = getMViewModel().getMDataList()[position]
                    return if (obj is NoDataBean) {
                        2
                    } else {
                        1
                    }
                }
            })
        }
        getBinding().rvList.apply {
            addItemDecoration(SpaceItemDecoration())
            layoutManager = manager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    mScrollDistance += dy
                    var alpha = mScrollDistance / dp2px(100f)
                    alpha = min(1f, alpha)
                }
            })
        }
    }

    override fun fetchList() {
        if (goodsType.isEmpty()) {
            return
        }
        getMViewModel().getGoodsList(goodsType)
    }

    fun setDataType(goodsType: String) {
        this.goodsType = goodsType
        fetchList()
    }

    private var mScrollDistance = 0f
}

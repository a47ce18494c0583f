/*
 * Builds the mall screen from a vertical category list on the left and a view pager holding one
 * GoodsFragment. initData installs the pager, observes the view model's category list and then
 * requests it. Each emission marks the first category selected, loads its goods and rebuilds the
 * left list with this fragment as its selection listener. A later selection goes through
 * onItemSelected, which looks up the category in the stored list and passes its id, as a string,
 * to the same GoodsFragment.
 */
package com.elronix.shop.ui.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.ui.BaseFragment
import com.base.util.ViewPagerAdapter
import com.elronix.shop.bean.MallCategoryBean
import com.elronix.shop.databinding.MallHomeFragmentBinding
import com.elronix.shop.view_binder.LeftNaviAdapter
import com.elronix.shop.view_model.MallVM

class MallFragment : BaseFragment<MallVM>(), LeftNaviAdapter.OnItemSelectedListener {
    var mCurrentPage = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    private val binding by lazy {
        MallHomeFragmentBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun createViewModel(): MallVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[MallVM::class.java]
    }


    override fun initListener() {

    }
    /**
     * Held as a single instance so that the pager page and the category callbacks act on the same
     * goods list.
     */
    val goodsFragment = GoodsFragment()
    override fun initData() {
        binding.apply {
            viewPager.apply {
                adapter = ViewPagerAdapter(childFragmentManager).apply {
                    addFragment(goodsFragment)
                }
                offscreenPageLimit = 1
            }
        }
        val categoryListLiveData = getMViewModel().categoryListLiveData
        // An empty list selects nothing, so the goods fragment keeps an empty type and fetches
        // nothing.
        categoryListLiveData.observe(this) { historyList ->
            mCategoryList = historyList
            historyList.firstOrNull()?.let { first ->
                first.isSelected = true
                goodsFragment.setDataType(first.id.toString())
            }
            binding.lnavilist.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = LeftNaviAdapter(
                    historyList as MutableList<MallCategoryBean>,
                    this@MallFragment
                )
            }
        }
        getMViewModel().getGoodsCategory()
    }

    private var mCategoryList: List<MallCategoryBean>? = null
    /**
     * Relies on mCategoryList being set. The adapter that calls back here is only created inside
     * the observer, after the list is stored, and position must fall within that list.
     */
    override fun onItemSelected(position: Int) {
        mCurrentPage = position
        val mallCategoryBean =
            mCategoryList!![position]
        goodsFragment.setDataType(mallCategoryBean.id.toString())
    }

    private var isEnterOnResume = false

    override fun onResume() {
        super.onResume()
        isEnterOnResume = true
    }

    override fun onPause() {
        super.onPause()
        isEnterOnResume = false
    }
}

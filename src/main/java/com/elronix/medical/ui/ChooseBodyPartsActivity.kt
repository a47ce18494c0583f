/*
 * Screen that lists body parts for a training template, loaded from TrainVM by template id.
 * Pull-to-refresh drives every load. initView starts an automatic refresh. The listener from
 * initListener checks the injected medicalBean and calls chooseBodyPart. The LiveData observers in
 * initData fill the MultiType adapter and stop the refresh indicator. The injected route extras
 * medicalBean and isBuy come from the generated ARouter injector.
 */
package com.elronix.medical.ui

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.base.ui.BaseActivity
import com.canyinghao.candialog.CanDialog
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.medical.bean.ChooseBodyPartsBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.databinding.HealthChooseBodyPartActivityBinding
import com.elronix.medical.view_binder.ChooseBodyPartsViewBinder
import com.elronix.medical.view_model.TrainVM

class ChooseBodyPartsActivity : BaseActivity<TrainVM>() {

    private val binding by lazy { HealthChooseBodyPartActivityBinding.inflate(layoutInflater) }
    private lateinit var chooseBodyPartsViewBinder: ChooseBodyPartsViewBinder

    @JvmField
    @Autowired(name = "EXTRA_TEMPLATE_LIST_MEDICAL")
    var medicalBean: TrainPlanBean.TemplateListMedicalBean? = null
    private val mMultiTypeAdapter = MultiTypeAdapter()

    /**
     * Stays empty when the extra is absent, and is read once in initView.
     */
    @JvmField
    @Autowired(name = "EXTRA_IS_BUY")
    var isBuy = ""
    override fun createViewModel(): TrainVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(TrainVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle("请选择操作的部位")
        binding.rv.layoutManager = LinearLayoutManager(this)

        // The binder gets the RecyclerView and the isBuy flag here, so a later change to isBuy
        // does not reach it.
        chooseBodyPartsViewBinder = ChooseBodyPartsViewBinder(this)
        chooseBodyPartsViewBinder.setRecyclerView(binding.rv)
        chooseBodyPartsViewBinder.setIsBuy(isBuy)

        mMultiTypeAdapter.register(ChooseBodyPartsBean::class.java, chooseBodyPartsViewBinder)
        binding.rv.adapter = mMultiTypeAdapter

        // Only refresh is used, since onLoadMore does nothing.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // The first load runs through the refresh listener registered in initListener.
        binding.smartRefreshLayout.autoRefresh()
    }

    override fun initListener() {
        binding.smartRefreshLayout
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {}
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // If the bean or its template id is missing, a dialog that cannot be cancelled
                    // is shown, its button closes the screen, and no request is made.
                    if (medicalBean?.templateId == null) {
                        CanDialog.Builder(mActivity)
                            .setIconType(14)
                            .setMessage("传参错误")
                            .setCancelable(false)
                            .setCircularRevealAnimator(CanDialog.CircularRevealStatus.BOTTOM_RIGHT)
                            .setPositiveButton("确定", true) { dialog, which, entity, totalCount ->
                                dialog.dismiss()
                                finish()
                            }.show()

                        return
                    }

                    // Set to true again before every request.
                    chooseBodyPartsViewBinder.isSelectFirst = true
                    // The non-null assertion relies on the null case having returned above.
                    mViewModel.chooseBodyPart(medicalBean?.templateId!!)
                }
            })
    }

    override fun initData() {
        // Each of these observers ends the refresh indicator.
        mViewModel.noMoreDataLiveData.observe(this) { setLoadNoMoreData() }
        mViewModel.viewState.observe(this) { setLoadComplete() }
        mViewModel.dataListLiveData.observe(this) {
            // Replaces the whole list and redraws every row without diffing.
            mMultiTypeAdapter.items = it
            mMultiTypeAdapter.notifyDataSetChanged()
            setLoadComplete()
        }
    }

    /**
     * Finishes both refresh and load-more, so whichever one is running stops.
     */
    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    /**
     * Stops the indicators, then marks the footer as having no more data.
     */
    private fun setLoadNoMoreData() {
        setLoadComplete()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }


}

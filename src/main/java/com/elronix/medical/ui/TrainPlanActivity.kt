/*
 * Shows the training plan list for one service category and tracks the connection state of a
 * Bluetooth device. initView wires the RecyclerView to a MultiTypeAdapter holding a
 * TrainPlanViewBinder, then either starts an auto refresh or reuses the list the ViewModel kept;
 * the refresh handler requests the plan with the category id and the current device id, and the
 * observers set up in initData push the result into the adapter and stop the refresh spinner. For
 * Bluetooth, BleController is asked to open the adapter, its callback may reconnect to a cached
 * device, and a global LiveData observer keeps the status text current until onDestroy removes it.
 */
package com.elronix.medical.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.ImageLoaderUtils
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.isFastClick3
import com.base.util.setOnClickListener1
import com.canyinghao.candialog.CanDialog
import com.clj.fastble.data.BleDevice
import com.common.bean.BluetoothDeviceBean
import com.common.bean.UserServiceBean
import com.common.ble.BleController
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.medical.R
import com.elronix.medical.databinding.HealthTrainPlanActivityBinding
import com.elronix.medical.view_binder.TrainPlanViewBinder
import com.elronix.medical.view_model.TrainVM

class TrainPlanActivity : BaseActivity<TrainVM>() {

    /**
     * Exposed as a plain field so the companion injector can assign it from the launch intent; it
     * stays null if that extra is absent.
     */
    @JvmField
    var userServiceBean: UserServiceBean? = null

    private val mTrainPlanAdapter = MultiTypeAdapter()

    /**
     * 存入数据库的用户信息
     */
    private var mUserInfoBean: UserInfoBean? = null

    private val binding by lazy { HealthTrainPlanActivityBinding.inflate(layoutInflater) }

    override fun getLayout(): View {
        return binding.root
    }

    override fun createViewModel(): TrainVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainVM::class.java)
    }

    override fun initView() {
        super.initView()
//        设置标题
        setTitle(userServiceBean?.categoryNameCn)
        initStatusBarWhiteColor(statusBarColor = R.color.colorPrimary)
        binding.rvTrainPlan.layoutManager = LinearLayoutManager(this)
        // The binder is a lateinit declared at the end of the class, so the refresh listener must
        // not fire before this assignment.
        trainPlanViewBinder = TrainPlanViewBinder()
        trainPlanViewBinder.setRecyclerView(binding.rvTrainPlan)
        mTrainPlanAdapter.register(trainPlanViewBinder)
        binding.rvTrainPlan.adapter = mTrainPlanAdapter
        binding.smartRefreshLayout.setEnableLoadMore(false)
        // The ViewModel outlives a configuration change, so after a rotation its list is shown
        // directly; only an empty ViewModel triggers autoRefresh, which calls onRefresh below.
        if (mViewModel.dataListLiveData.value == null) {
            binding.smartRefreshLayout.autoRefresh()
        } else {
//            ViewModel 中已保留数据，直接展示
            mTrainPlanAdapter.items = mViewModel.dataListLiveData.value!!
            mTrainPlanAdapter.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
//                如果服务的id为空，说明传参错误，需要提示
                if (userServiceBean?.categoryId == null) {
                    CanDialog.Builder(mActivity)
                        .setIconType(14)
                        .setMessage("传参错误")
                        .setCancelable(false)
//                戳散式动效
                        .setCircularRevealAnimator(CanDialog.CircularRevealStatus.BOTTOM_RIGHT)
                        .setPositiveButton("确定", true, onClickListener = { dialog, v1, style, type ->
                            dialog.dismiss()
                            finish()
                        }).show()
                    return
                }

                val deviceId = BleController.getDeviceId()
                trainPlanViewBinder.isOpen = true
                mViewModel.getTrainPlain(userServiceBean?.categoryId!!, deviceId)
            }

            // Load more is disabled in initView, so this stays empty.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        binding.tvBleConnectStatus.setOnClickListener1 {
            CommonRouter.startBluetoothScanActivity(this)
        }
        // BLE is opened only when no device is connected and isFastClick3(500) returns false.
        if (!BleController.isBleConnected() && !isFastClick3(500)) {
            BleController.openBle(this, bleOpenCallback)
        }
    }

    private val bleOpenCallback = object : BleController.BleOpenCallback {
        override fun setOpenListener(isOpen: Boolean) {
            // When the auto-connect flag is off, the result of opening Bluetooth is ignored.
            if (CommonParam.isAutoConnectBle) {
                connectBle(isOpen)
            }
        }
    }

    /**
     * 自动连接蓝牙
     */
    private fun connectBle(isOpen: Boolean) {
//            如果蓝牙开启
        if (isOpen) {
//            如果蓝牙没连接
            if (!BleController.isBleConnected()) {
//                    可能没有缓存数据
                val entity = MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
                if (entity != null) {
//                        过进期天数*一天多少毫秒+开始时间毫秒 >当前时间毫秒数 OK
                    if (entity.validityDate * 86400000 + entity.startTime > System.currentTimeMillis()) {
                        BleController.connectBle(entity.mac, null, false)
                    } else {
                        LogUtil.d("------------设备已过有效期,不能自动连接蓝牙")
                    }
                } else {
                    LogUtil.d("------------没有蓝牙连接记录")
                }
            }
        }
    }

    /**
     * The emitted device is ignored; the state is read again from BleController.
     */
    private val mCheckBleConnectObserver = Observer<BleDevice> { t ->
        setConnectStatus()
    }

    /**
     * 设置连接状态
     */
    private fun setConnectStatus() {
        // When connected, the status turns primary-coloured and the CuringResultNotify
        // notification is cancelled; when disconnected, it turns gray and BLE is reopened unless
        // isFastClick3 blocks a repeat within 500 ms.
        if (BleController.isBleConnected()) {
            binding.tvBleConnectStatus.text = "(设备已连接)"
            CuringResultNotify.cancelNotify()
            binding.tvBleConnectStatus.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            binding.tvBleConnectStatus.text = "(设备未连接)"
            binding.tvBleConnectStatus.setTextColor(resources.getColor(R.color.gray_b3))
            if (isFastClick3(500)) {
                return
            }
            BleController.openBle(this, bleOpenCallback)
        }
    }

    override fun initData() {
        // A no-more-data signal first ends any refresh, then marks the list as finished.
        mViewModel.noMoreDataLiveData.observe(this) {
            setLoadNoMoreData()
        }
        // Any posted view state stops the spinner, so it does not wait for the list.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
        }
        mViewModel.dataListLiveData.observe(this) {
            // The whole item list is replaced and redrawn, not diffed.
            mTrainPlanAdapter.items = it!!
            mTrainPlanAdapter.notifyDataSetChanged()
            setLoadComplete()
        }

        // observeForever is not bound to this activity's lifecycle, which is why onDestroy removes
        // the observer.
        LiveDataManger.bleConnectLiveData.observeForever(mCheckBleConnectObserver)
        mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        // Without cached user info, the avatar is left as laid out.
        mUserInfoBean ?: return
        showUserData(mUserInfoBean?.userInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
//        移除蓝牙连接监听
        LiveDataManger.bleConnectLiveData.removeObserver(mCheckBleConnectObserver)
        // BleController.onDestroy runs each time this activity is destroyed.
        BleController.onDestroy()
    }

    /**
     *展示用户数据
     */
    private fun showUserData(userInfo: UserInfoBean.UserInfoDTO?) {
        userInfo?.let {
//            加载头像，带默认图
            ImageLoaderUtils.loadImageCircle(
                binding.ivAvatar,
                it.avatarUrl,
                R.mipmap.train_plan_logo
            )
        }
    }

    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    private fun setLoadNoMoreData() {
        setLoadComplete()
        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results count; for request code 200, BLE is reopened on the main thread
        // after 500 ms.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            200 -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    BleController.openBle(this, bleOpenCallback)
                }, 500)
            }
        }
    }

    private lateinit var trainPlanViewBinder: TrainPlanViewBinder
    /**
     * initView sets the status bar colour itself through initStatusBarWhiteColor.
     */
    override fun isNeedInitStatusBar(): Boolean {
        return false
    }
}

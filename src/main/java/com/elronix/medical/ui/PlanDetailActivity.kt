/*
 * Shows the detail screen for one treatment plan and controls entry into treatment. The plan is
 * either a medical-edition plan, looked up by template and item id, or an ordinary template, and
 * it is loaded through PlanVM. Pull-to-refresh starts from initListener and again on every
 * onResume and sends the requests. The LiveData observers in initData then fill the intro text and
 * load the plan image with Glide, sizing it from a width measured at first layout. Bluetooth
 * changes arrive through a shared connect LiveData that is observed until onDestroy; they update
 * the status label, register the notify callback and poll the battery. Tapping next runs purchase,
 * connection, firmware, permission and authorisation checks before opening the screen that matches
 * the plan's feedbackCode.
 */
package com.elronix.medical.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.app.AppManager
import com.base.ui.BaseActivity
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.util.isFastClick3
import com.base.util.setOnClickListener1
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.canyinghao.candialog.CanDialog
import com.clj.fastble.data.BleDevice
import com.common.bean.BluetoothDeviceBean
import com.common.bean.DeviceBinderBean
import com.common.bean.UserServiceBean
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.elronix.medical.R
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.PlanFeedbackCode
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.databinding.HealthPlanDetailActivityBinding
import com.elronix.medical.popup.CureBeforePopup
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.view_model.PlanVM
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.launch

class PlanDetailActivity : BaseActivity<PlanVM>() {

    private val binding: HealthPlanDetailActivityBinding by lazy {
        HealthPlanDetailActivityBinding.inflate(layoutInflater)
    }

    /**
     * Template for the ordinary edition, filled from an intent extra; its templateId must be
     * non-null when isMedicalEdition is false, or initListener blocks the screen.
     */
    @JvmField
    var medicalBean: TrainPlanBean.TemplateListMedicalBean? = null

    /**
     * Chooses the medical-edition path (planDetailMedical ids, two requests, no purchase or
     * authorisation check) or the ordinary path (medicalBean.templateId, one request).
     */
    @JvmField
    var isMedicalEdition = false

    /**
     * Medical-edition input; refresh needs both templateId and itemId, and if either is null it
     * shows an error and finishes.
     */
    @JvmField
    var planDetailMedical: PlanDetailBean? = null

    //是否已购买,为1时表示未购买
    @JvmField
    var isBuy = ""

    /**
     * Latest detail from planDetailState; stays null until the first response, and
     * startEnterCurePlanSetActivity will not go on while it is null.
     */
    private var mPlanDetailBean: PlanDetailBean? = null
    /**
     * -1 means no battery reading yet; otherwise it holds data[4] of a notification packet, shown
     * as a percentage.
     */
    private var mHandheldElectronicSize = -1
    /**
     * Set after the first low reading, so the warning toast appears once per screen instance while
     * the label keeps showing the low state.
     */
    private var isShowElectronicToLow = false //是否已经弹出低电量预警
    private var mDeviceListBean: List<DeviceBinderBean>? = null//设备列表查询到的绑定状态

    /**
     * NewInstanceFactory builds PlanVM through its no-argument constructor, scoped to this
     * activity.
     */
    override fun createViewModel() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[PlanVM::class.java]

    override fun getLayout() = binding.root

    /**
     * The title becomes null if the selected bean is missing; the battery query written here is
     * answered through mSimpleNotifyCallback once setConnectStatus has registered it.
     */
    override fun initView() {
        super.initView()
        title = if (isMedicalEdition) {
            planDetailMedical?.templateName
        } else {
            medicalBean?.templateName
        }
        BleController.writeData(BleOrderUtil.electronicSize)
    }

    @SuppressLint("SetTextI18n")
    private fun setConnectStatus() {
        if (BleController.isBleConnected()) {
            CuringResultNotify.cancelNotify()
            binding.tvBleConnectStatus.setTextColor(resources.getColor(R.color.colorPrimary))
            binding.tvBleConnectStatus.text = "(设备已连接)"
            BleController.setNotify(mSimpleNotifyCallback)
            BleController.writeData(BleOrderUtil.electronicSize)
        } else {
            binding.tvBleConnectStatus.text = "(设备未连接)"
            binding.tvBleConnectStatus.setTextColor(resources.getColor(R.color.gray_b3))
            if (!isFastClick3(500L)) {
                BleController.openBle(this, bleOpenCallback)
            }
        }
    }

    //蓝牙开关状态的回调
    private val bleOpenCallback = object : BleController.BleOpenCallback {
        // Called with the result of BleController.openBle; it attempts a reconnect only while the
        // global auto-connect flag is on.
        override fun setOpenListener(isOpen: Boolean) {
            if (CommonParam.isAutoConnectBle) {
                connectBle(isOpen)
            }
        }
    }

    /**
     * Updates the label from mHandheldElectronicSize and schedules message 123: after 150 ms while
     * no reading exists, after 10 s otherwise. removeMessages first keeps at most one 123 pending.
     * Example: a reading of 15 with alerts on shows the toast once plus the low-battery label; a
     * reading of 80 shows the percentage.
     */
    internal fun setElectronicSize() {
        mHandler.removeMessages(123)
        if (mHandheldElectronicSize == -1) {
            //蓝牙已连接,但尚未获取到电量
            binding.tvBleConnectStatus.text = "(设备已连接)"
            mHandler.sendEmptyMessageDelayed(123, 150L)
        } else if (mHandheldElectronicSize in 0..20) {
            if (!isShowElectronicToLow) {
                if (CommonParam.isOpenElectronicCommit) {
                    ToastUtils.showWarning("电量低于20%,请及时充电")
                }
            }
            if (CommonParam.isOpenElectronicCommit) {
                binding.tvBleConnectStatus.text = "设备已连接,电量低于20%,请及时充电"
            } else {
                binding.tvBleConnectStatus.text = "(设备已连接)"
            }
            // This is set whatever the alert flag is, so turning alerts on later does not bring
            // the toast back on this screen.
            isShowElectronicToLow = true
            mHandler.sendEmptyMessageDelayed(123, 10000L)
        } else {
            mHandler.sendEmptyMessageDelayed(123, 10000L)
            binding.tvBleConnectStatus.text = "设备已连接,电量${mHandheldElectronicSize}%"
        }
    }

    //判断是否可以连接蓝牙
    private fun connectBle(isOpen: Boolean) {
        // Auto-connect is skipped while a TrainPlanActivity is anywhere in the activity stack,
        // when Bluetooth is off, or when a device is already connected.
        var isExistTrain = false
        for (it in AppManager.getActivityStack()) {
            if (it is TrainPlanActivity) {
                isExistTrain = true
                break
            }
        }
        if (isOpen && !BleController.isBleConnected() && !isExistTrain) {
            //获取存储的设备绑定信息,检查是否在有效期内
            val bluetoothData =
                MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
            if (bluetoothData != null) {
                // validityDate counts days and startTime is compared with currentTimeMillis, so it
                // is in milliseconds. Example: a validity of 7 adds 7*86,400,000 = 604,800,000 ms,
                // and connecting happens only before that moment.
                val backTime = bluetoothData.startTime + bluetoothData.validityDate * 24 * 60 * 60 * 1000
                if (backTime > System.currentTimeMillis()) {
                    BleController.connectBle(bluetoothData.mac, null, false)
                } else {
                    LogUtil.d("------------设备已过有效期,不能自动连接蓝牙")
                }
            } else {
                LogUtil.d("------------没有蓝牙连接记录")
            }
        }
    }

    //蓝牙连接后进行监听
    private val mSimpleNotifyCallback = object : BleController.BleSimpleNotifyCallback() {
        // The stored device record is the same one connectBle reads, so checkState comes from the
        // last saved binding.
        override fun onNotifySuccess() {
            super.onNotifySuccess()
            //开启数据通知成功后,检测状态为0时发送关闭检测指令
            val bluetoothData =
                MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
            if (bluetoothData != null && bluetoothData.checkState == 0) {
                BleController.writeData(BleOrderUtil.closeCheck())
            }
        }

        // launch moves the handling into lifecycleScope, which runs on the main dispatcher and is
        // cancelled on destroy, so the label is updated on the UI thread.
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            lifecycleScope.launch {
                when {
                    //查询电量返回
                    (data.size > 4) && (data[3] == (-102).toByte()) -> {
                        if (CommonParam.isOpenElectronicCommit) {
                            mHandheldElectronicSize = data[4].toInt()
                            setElectronicSize()
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing ordinary-edition templateId shows a non-cancelable dialog that finishes the
     * activity; the return stops any listener or request from being set up.
     */
    override fun initListener() {
        if (medicalBean?.templateId == null && !isMedicalEdition) {
            CanDialog.Builder(mActivity)
                .setIconType(14)
                .setMessage("传参错误")
                .setCancelable(false)
                .setCircularRevealAnimator(CanDialog.CircularRevealStatus.BOTTOM_RIGHT)
                .setPositiveButton("确定", true) { dialog, _, _, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
            return
        }
        //进入详情后自动刷新方案详情
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            @SuppressLint("CheckResult")
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The medical edition sends two separate requests, detail and image, and their
                // results meet in the planDetailState and planDetailMedicalImg observers in either
                // order.
                if (isMedicalEdition) {
                    if (planDetailMedical?.templateId == null || planDetailMedical?.itemId == null) {
                        showPopup("医疗方案详情参数传递错误", null, null, null, false, false, false, false, null, null) {
                            finish()
                        }
                        return
                    }
                    // The !! operators are covered by the null check just above.
                    mViewModel.getMedicalPlanDetailBean(
                        planDetailMedical?.templateId!!,
                        planDetailMedical?.itemId!!
                    )
                    mViewModel.getMedicalPlanDetailImage(
                        planDetailMedical?.templateId!!,
                        planDetailMedical?.itemId!!
                    )
                } else {
                    // The !! relies on the templateId guard at the top of initListener.
                    mViewModel.getPlanDetail(medicalBean?.templateId!!)
                }
            }
        })
        // Toggles the intro between 2 lines and 66 lines; empty text does nothing.
        binding.rlIntroduce.setOnClickListener {
            if (binding.tvPlanIntro.text.isEmpty()) {
                return@setOnClickListener
            }
            if (binding.tvPlanIntro.maxLines == 2) {
                binding.tvPlanIntro.maxLines = 66
            } else {
                binding.tvPlanIntro.maxLines = 2
            }
        }
        // Hidden until the first detail arrives, so empty fields are not shown.
        binding.scrollView.visibility = View.INVISIBLE
        binding.tvNextPlan.setOnClickListener1 {
            enterCurePlanSetActivity()
        }
        // autoRefresh calls onRefresh, which sends the first detail request.
        binding.smartRefreshLayout.autoRefresh()
        mViewModel.getDeviceList()
    }

    override fun initData() {
        if (!BleController.isBleConnected() && !isFastClick3(500L)) {
            BleController.openBle(this, bleOpenCallback)
        }
        // Any view-state change stops the refresh spinner, which also covers requests that end
        // without a detail.
        mViewModel.viewState.observe(this) {
            setLoadComplete()
        }

        // Measured once at first layout and read by the observers when they fire, so loads after
        // layout see the real width.
        var imageViewWidth = 0
        val viewTreeObserver: ViewTreeObserver = binding.ivPlan.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isFinishing) {
                    return
                }
                imageViewWidth = binding.ivPlan.width
                // Removed after one read so the width is captured only once.
                binding.ivPlan.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })

        // Keeps the medical image URL in case it arrives before the detail; the detail observer
        // uses it as the last fallback.
        var medicalImg: String? = ""
        mViewModel.planDetailMedicalImg.observe(this) {
            medicalImg = it.imageUrl
            // If the detail has not arrived yet only the URL is kept; otherwise it is copied onto
            // the detail and loaded now.
            if (mPlanDetailBean == null) return@observe
            mPlanDetailBean!!.imageUrl = it.imageUrl
            loadImg(mPlanDetailBean!!, imageViewWidth)
        }

        //方案详情
        mViewModel.planDetailState.observe(this) {
            // Skips updates that arrive after destroy, since the views must not be touched then.
            if (isDestroyed) {
                return@observe
            }
            mPlanDetailBean = it
            // Copies the list item's type onto the detail object that is later passed to
            // HealthRouter.
            medicalBean?.let { medicalBean ->
                mPlanDetailBean!!.type = medicalBean.type
            }
            //请求图片列表之前，加载数据
            binding.scrollView.visibility = View.VISIBLE
            binding.tvPlanIntro.text = it.templateRemark
            // Counts ellipsized characters on the last visible line; a positive count means the
            // line limit cut the text, so "more" is shown.
            if (binding.tvPlanIntro.layout.getEllipsisCount(binding.tvPlanIntro.lineCount - 1) > 0) {
                binding.tvIntroMore.visibility = View.VISIBLE
            } else {
                binding.tvIntroMore.visibility = View.GONE
            }
            //图片地址为空时依次使用列表数据和医疗方案图片地址
            if (it.imageUrl.isNullOrEmpty()) {
                it.imageUrl = medicalBean?.imageUrl
            }
            if (it.imageUrl.isNullOrEmpty()) {
                it.imageUrl = medicalImg
            }
            // With no URL at all the spinner is stopped here, because no Glide callback will do
            // it.
            if (it.imageUrl.isNullOrEmpty()) {
                LogUtil.d("------------没有图片地址")
                setLoadComplete()
            } else {
                loadImg(it, imageViewWidth)
            }
        }
        mViewModel.deviceListLiveData.observe(this) {//设备列表
            mDeviceListBean = it
        }
        // observeForever is not bound to the lifecycle, so the matching removeObserver in
        // onDestroy is what stops updates to this screen.
        LiveDataManger.getBleConnectLiveData().observeForever(mCheckBleConnectObserver)
    }

    /**
     * The click listener is attached only after a successful load, so the zoom viewer opens only
     * once an image is shown.
     */
    private fun loadImg(planDetailBean: PlanDetailBean, imageWidth: Int) {
        Glide.with(this)
            .asDrawable()
            .load(planDetailBean.imageUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // 在请求和方案详情完成后显示 ImageView
                    if (isFinishing) {
                        return
                    }
                    showImg(imageWidth, resource)

                    binding.ivPlan.setOnClickListener {
                        XPopup.Builder(mActivity)
                            .isDestroyOnDismiss(true)
                            .asImageViewer(binding.ivPlan,
                                planDetailBean.imageUrl,
                                false,
                                -1,
                                -1,
                                0,
                                false,
                                Color.BLACK,
                                SmartGlideImageLoader(R.drawable.img_place_holder),
                                { _, _ -> })
                            .show()
                    }
                }
            })
    }

    private fun showImg(imageWidth: Int, resource: Drawable) {
        // Height keeps the drawable's aspect ratio at the given width, with integer division.
        // Example: width 1080 and an 800x1200 drawable give 1080*1200/800 = 1620.
        val imageViewHeight = imageWidth * resource.intrinsicHeight / resource.intrinsicWidth
        val layoutParams = binding.ivPlan.layoutParams
        layoutParams.height = imageViewHeight
        binding.ivPlan.layoutParams = layoutParams

        binding.ivPlan.setBackgroundResource(R.drawable.health_rect_dashed_green)
        binding.ivPlan.setImageDrawable(resource)
        setLoadComplete()
    }

    /**
     * Refreshes on every return to the screen, so the detail and image are requested again.
     */
    override fun onResume() {
        super.onResume()
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Removes the head notify callback, the forever observer and all pending handler messages, so
     * nothing updates this activity after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleController.removeHeadNotifyCallback()
        LiveDataManger.getBleConnectLiveData().removeObserver(mCheckBleConnectObserver)
        BleController.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The emitted device is not used; each emission only triggers a fresh status check.
     */
    private val mCheckBleConnectObserver: Observer<BleDevice> = Observer { bleDevice ->
        setConnectStatus()
    }

    private val mHandler: MyHandler = MyHandler()

    /**
     * Runs on the main looper; message 125 stops the refresh spinner.
     */
    private inner class MyHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 125) {
                setLoadComplete()
            }
        }
    }

    /**
     * Checks in this order: purchase (ordinary edition only, where isBuy "1" means not bought),
     * Bluetooth connection (opens scanning instead), forced firmware update (routes to the upgrade
     * screen and finishes), then the phone-state permission. Each failed check returns before the
     * next one runs.
     */
    private fun enterCurePlanSetActivity() {
        Log.i("healthlist", "enterCurePlanSetActivity isBuy = $isBuy")
        if (!isMedicalEdition && isBuy == "1") {
            XPopup.Builder(this@PlanDetailActivity)
                .asConfirm("提示", "该模块尚未购买，请购买后重试！") {}
                .show()
            return
        }
        //判断设备是否连接
        if (!BleController.isBleConnected()) {
            CommonRouter.startBluetoothScanActivity(this)
            return
        }
        //判断是否需要强制固件升级
        if (MMKVUtil.getBoolean("HARDWARE_IS_NEED_FORCE_UPDATE")) {
            showPopup("您的手持机需要强制固件升级", null, null, null, false, false, false, false,  {
                CommonRouter.startHardwareUpgradeActivity(this, true)
                finish()
            })
            return
        }
        val rxPermissions = RxPermissions(this)
        //防止电话中断治疗过程
        if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            val text = "请授予读取电话状态权限，以防止治疗过程中被电话中断。"
            val confirmListener: OnConfirmListener = object : OnConfirmListener {
                @SuppressLint("CheckResult")
                override fun onConfirm() {
                    LogUtil.d("电话权限=== 权限请求")
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe { result ->
                        if (result) {
                            LogUtil.d("电话权限=== 权限允许")
                            startEnterCurePlanSetActivity()
                        } else {
                            LogUtil.d("电话权限=== 权限拒绝")
                            //权限拒绝 判断是否选中了不在询问 禁止弹窗，不进行操作  选中了 提示去授权
                            rxPermissions.shouldShowRequestPermissionRationale(
                                this@PlanDetailActivity,
                                Manifest.permission.READ_PHONE_STATE
                            )
                                .subscribe { shouldShowRequestPermissionRationale ->
                                    if (!shouldShowRequestPermissionRationale) {
                                        // Reached after a denial for which no rationale should be
                                        // shown, which is when the user chose not to be asked
                                        // again, so only the app settings page can grant the
                                        // permission.
                                        val text = "您需要进入设置界面手动设置并授予获取电话状态权限。"
                                        val confirmSetting: OnConfirmListener = object : OnConfirmListener {
                                            override fun onConfirm() {
                                                val intent = Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                                ).apply {
                                                    data =
                                                        Uri.fromParts(
                                                            "package",
                                                            packageName,
                                                            null
                                                        )
                                                }
                                                // The flow stops after opening settings; the user
                                                // must tap next again after coming back.
                                                startActivity(intent)
                                            }
                                        }
                                        // Running without the permission is still allowed from
                                        // this second prompt.
                                        val cancelDirect = OnCancelListener { startEnterCurePlanSetActivity() }
                                        showPopup(text, null, "直接运行", "去设置", false, false, false, false, confirmSetting, cancelDirect)
                                    }
                                }
                        }
                    }
                }
            }

            // Both buttons lead on: "直接运行" starts treatment without the permission, and the other
            // button requests it first.
            val cancelListener = OnCancelListener { startEnterCurePlanSetActivity() }
            showPopup(text, null, "直接运行", "请求权限", false, false, false, false, confirmListener, cancelListener)
        } else {
            startEnterCurePlanSetActivity()
        }
    }


    /**
     * Last gate before treatment. It needs a loaded detail and, for the ordinary edition, scheme
     * authorisation; it then shows CureBeforePopup, whose callback routes by feedbackCode.
     */
    internal fun startEnterCurePlanSetActivity() {
        if (mPlanDetailBean == null) {
            ToastUtils.showShort("正在获取方案详情,请稍候...")
            return
        }
        if (!isMedicalEdition) {
            // The !! throws if the detail carries no categoryId.
            if (!hasSchemeAuth(mPlanDetailBean!!.categoryId!!)) {
                ToastUtils.showShort("该设备没有该方案权限！")
                return
            }
        }
        LogUtil.d("------------" + mPlanDetailBean!!.feedbackCode + "," + mPlanDetailBean!!.feedbackType)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .asCustom(CureBeforePopup(this) {
                // The three electric-stimulation codes share the plan-setting screen, FEEDBACK
                // goes to biofeedback, and any other code shows an unsupported-type message.
                when (mPlanDetailBean!!.feedbackCode) {
                    //电刺激类方案
                    PlanFeedbackCode.ELECTRONIC_CURE.code,
                    PlanFeedbackCode.FEEDBACK_ELECTRONIC_CURE.code,
                    PlanFeedbackCode.CONDITIONAL_ELECTRONIC_CURE.code -> {
                        Log.i("plandetail", "enterCurePlanSetActivity: isMedical = ${isMedicalEdition} feedbackcode = ${mPlanDetailBean!!.feedbackCode}")
                        HealthRouter.startCurePlanSetActivity(mActivity, mPlanDetailBean!!, isMedicalEdition)
                    }
                    //反馈方案
                    PlanFeedbackCode.FEEDBACK.code -> {
                        Log.i("plandetail", "enterCurePlanSetActivity: isMedical = ${isMedicalEdition}")
                        HealthRouter.startBioFeedbackActivity(mActivity, mPlanDetailBean!!, isMedicalEdition, null)
                    }
                    else -> {
                        val hint = "code: ${mPlanDetailBean!!.feedbackCode}，当前版本App不支持该方案类型，请升级App版本重试。"
                        showPopup(hint, "提示", null, null, false, false, false, false, OnConfirmListener { })
                    }
                }
            })
            .show()
    }


    /**
     * Stops both the refresh and load-more indicators; several paths call it when a load ends,
     * whether or not it succeeded.
     */
    private fun setLoadComplete() {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    /**
     * Only request code 200 with RESULT_OK is handled, by reopening Bluetooth after 500 ms.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            200 -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    BleController.openBle(this, bleOpenCallback)
                }, 500L)
            }
        }
    }

    //判断当前方案是否有权限
    private fun hasSchemeAuth(categoryId: String): Boolean {
        // One fixed category always passes, whatever modules are stored.
        if (categoryId == "B5FF2512-E957-4224-A66C-37CEDCE40D26") {
            return true
        }
        // Modules are stored as a count plus entries HARDWARE_MODULELIST0 to size-1; missing
        // entries are skipped. Example: a size of 3 with only entries 0 and 2 present checks those
        // two.
        val mModuleSize = MMKVUtil.getInt("HARDWARE_MODULELISTsize")
        val mModuleList = ArrayList<UserServiceBean>()
        if (mModuleSize > 0) {
            for (index in 0 until mModuleSize) {
                val bean = MMKVUtil.getParcelable(
                    "HARDWARE_MODULELIST$index",
                    UserServiceBean::class.java
                )
                if (bean != null) {
                    mModuleList.add(bean)
                }
            }
        }
        // No stored modules is treated as no restriction, so access is granted.
        if (mModuleList.isEmpty()) {
            return true
        }
        for (temp in mModuleList) {
            if (temp.categoryId == categoryId) {//权限类型
                return true
            }
        }
        return false
    }

}

/*
 * Shows the account page: avatar and nickname from the login info cached in MMKV, a service
 * hotline, and entries that route to other screens. initData reads the cache and attaches the
 * LiveData observers, and it requests fresh data only when logged in. EventBus login and logout
 * events reload the data or hide the family-doctor entry. That entry is shown only when the user
 * info marks the user as a doctor. Tapping it checks device authorization by ANDROID_ID; an
 * unauthorized device gets a dialog to copy the ID and enter a code, and a successful result leads
 * to navigateToDoctorPage. The broadcast receiver registered in initData is unregistered in
 * onDestroy.
 */
package com.elronix.user.ui.home

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.base.bean.UserInfoBean
import com.base.event.LoginEvent
import com.base.event.LogoutEvent
import com.base.ui.BaseFragment
import com.base.util.APPUserManager
import com.base.util.ImageLoaderUtils
import com.base.util.LiveDataManger
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.common.PhoneNumberUtils
import com.common.ble.BleController
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.gyf.immersionbar.ImmersionBar
import com.elronix.user.R
import com.elronix.user.databinding.UserFragmentBinding
import com.elronix.user.receiver.DoctorLogoutReceiver
import com.elronix.user.router.UserRouter
import com.elronix.user.util.DoctorUserManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserFragment : BaseFragment<UserVM>() {
    /**
     * Inflated on first access, so getLayout, the listeners and showUserData all work on the same
     * view tree.
     */
    private val binding: UserFragmentBinding by lazy {
        UserFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Null means no login info is cached; initData checks it to choose between the login prompt
     * and loading data.
     */
    private var mUserInfoBean: UserInfoBean? = null
    /**
     * An empty string stands for "no hotline", which the service phone click shows as a popup
     * instead of dialing.
     */
    private var mHotLine = ""
    /**
     * Kept so onDestroy can unregister the same instance; it is set back to null afterwards so a
     * later call does nothing.
     */
    private var doctorLogoutReceiver: DoctorLogoutReceiver? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            titleBar(binding.viewStatus)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            keyboardEnable(false)
        }.init()
    }

    override fun getLayout(): View = binding.root

    override fun createViewModel(): UserVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(UserVM::class.java)

    override fun initData() {
        // 注册家医退出登录广播接收器
        doctorLogoutReceiver = DoctorLogoutReceiver.register(requireContext())

        // Nothing is stored under this key when there is no login. In that case the login prompt
        // is shown and no requests are sent here, but the observers are still attached.
        mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
        if (mUserInfoBean == null) {
            // Besides opening one-key login, okAction posts LogoutEvent(true), the event that
            // onLogoutEvent handles by hiding the doctor entry.
            showPopup(
                title = "请先登录",
                okAction = {
                    CommonRouter.startOneKeyLoginActivity(requireActivity())
                    EventBus.getDefault().post(LogoutEvent(true))
                }
            )
        } else showUserData(mUserInfoBean?.userInfo)
        // The cached value lets the hotline button work before getHotLine answers; a missing key
        // becomes "".
        mHotLine = MMKVUtil.getString("HOT_LINE") ?: ""
        // Every answer overwrites both the field and the cache, so a null answer clears both to
        // "".
        mViewModel.hotLineLiveData.observe(this) { hotLine ->
            mHotLine = hotLine ?: ""
            MMKVUtil.put("HOT_LINE", mHotLine)
        }

        // Ending refresh and load-more here stops the pull-to-refresh spinner however the reload
        // started, then redraws the profile.
        LiveDataManger.userInfoLiveData.observe(this) {
            binding.mineRefreshLayout.finishRefresh()
            binding.mineRefreshLayout.finishLoadMore()
            showUserData(it)
        }
        // Requests go out only when login info is cached; otherwise onLoginEvent sends them after
        // a login.
        if (mUserInfoBean != null) {
            mViewModel.getUserData()
            mViewModel.getHotLine()
        }

        // 监听设备授权检查结果
        mViewModel.deviceAuthorizationLiveData.observe(this) { authorized ->
            if (!authorized) {
                // 未授权，弹出对话框
                val androidId = Settings.Secure.getString(
                    requireContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // The same ANDROID_ID is shown in the dialog and later sent together with the
                // entered code.
                showAuthorizationDialog(androidId)
            } else {
                // 已授权，直接跳转
                navigateToDoctorPage()
            }
        }

        // 监听授权操作结果
        mViewModel.deviceAuthorizeResultLiveData.observe(this) { response ->
            if (response.code == 200 && response.data == true) {
                // Success needs both code 200 and data exactly true; anything else, including null
                // data, shows the server message or the fallback text.
                ToastUtils.showShort("设备授权成功")
                navigateToDoctorPage()
            } else {
                ToastUtils.showShort(response.msg ?: "授权失败，请检查授权码是否正确")
            }
        }

        // Any view-state change also ends the refresh animation, so stopping it does not depend on
        // user info arriving.
        mViewModel.viewState.observe(this) {
            binding.mineRefreshLayout.finishRefresh()
            binding.mineRefreshLayout.finishLoadMore()
        }
    }

    @Subscribe
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Events with isLogin false are ignored.
        if (loginEvent.isLogin) {
            mViewModel.getUserData()
            mViewModel.getHotLine()
            // Reread from MMKV so mUserInfoBean is filled again, and the header is redrawn from
            // this cache right away without waiting for getUserData.
            mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            mUserInfoBean?.userInfo?.let {
                showUserData(it)
            }
        }
    }

    @Subscribe
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        // Only the doctor entry changes on logout; the avatar and nickname stay as they were, and
        // INVISIBLE keeps the entry's space in the layout.
        binding.mineLlDoctorEntry.visibility = View.INVISIBLE
    }

    override fun useEventBus(): Boolean = true

    /**
     * A null DTO leaves every view unchanged, for example when no info is cached.
     */
    private fun showUserData(userInfoDTO: UserInfoBean.UserInfoDTO?) {
        userInfoDTO?.let {
            ImageLoaderUtils.run { binding.ivAvatar.loadImage(userInfoDTO.avatarUrl, R.mipmap.common_avatar_man) }
            binding.tvNickName.text = userInfoDTO.nickname
            // 检查是否为家庭医生并设置按钮可见性
            Log.d("UserFragment", "isDoctor value: ${userInfoDTO.isDoctor}")
            // isDoctor is nullable: null and false both hide the entry, and only true shows it.
            binding.mineLlDoctorEntry.visibility =
                if (userInfoDTO.isDoctor == true) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销家医退出登录广播接收器
        doctorLogoutReceiver?.let {
            requireContext().unregisterReceiver(it)
            doctorLogoutReceiver = null
        }
    }

    override fun initListener() {
        binding.ivSet.setOnClickListener {
            UserRouter.startUserSetActivity(mActivity.get())
        }
        binding.ivAvatar.setOnClickListener {
            UserRouter.startUserInfoActivity(requireActivity())
        }
        binding.tvNickName.setOnClickListener {
            UserRouter.startUserInfoActivity(requireActivity())
        }
        binding.mineLlCollection.setOnClickListener {
            UserRouter.startCollectionActivity(requireActivity())
        }
        binding.tvServicePhone.setOnClickListener {
            // With no hotline known, a popup replaces the call so no empty number is dialed.
            if (mHotLine.isEmpty()) {
                showPopup("暂时没有服务热线")
            } else {
                PhoneNumberUtils.callPhone(requireActivity(), mHotLine)
            }
        }
        // Pull-to-refresh reloads both the profile and the hotline; the observers in initData end
        // the animation.
        binding.mineRefreshLayout.setOnRefreshListener {
            mViewModel.getUserData()
            mViewModel.getHotLine()
        }
        binding.mineLlReport.setOnClickListener {
            CommonRouter.startMineReportActivity(requireActivity())
        }
        binding.mineLlOrder.setOnClickListener {
            CommonRouter.startOrderListActivity(requireActivity())
        }
        binding.mineLlFamilyAuthority.setOnClickListener {
            // 家庭权限
            UserRouter.startFamilyAuthorityActivity(requireActivity())
        }

        binding.mineLlPatient.setOnClickListener {
            CommonRouter.startPaintActivity(requireActivity())
        }
        binding.mineLlRecoveryPlan.setOnClickListener {
            CommonRouter.startServicePackageListActivity(requireActivity())
        }
        binding.mineTvSpread.setOnClickListener {
            UserRouter.startUseSpreadActivity(requireActivity())
        }
        binding.mineLlDoctorEntry.setOnClickListener {
            // 点击家医入口时检查设备授权状态
            val androidId = Settings.Secure.getString(
                requireContext().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // The answer comes back through deviceAuthorizationLiveData, observed in initData,
            // which opens either the dialog or the doctor page.
            mViewModel.checkDeviceAuthorization(androidId)
        }
        binding.mineTvFeedback.setOnClickListener {
            // 使用反馈
            UserRouter.startFeedbackActivity(requireActivity())
        }
        binding.mineLlDevice.setOnClickListener {
            // 我的设备
            UserRouter.startBinderDeviceActivity(requireActivity())
        }
        binding.mineLlDoctor.setOnClickListener {
            // 我的医生
            UserRouter.startMineDoctorActivity(requireActivity())
        }
        binding.mineLlSubscribe.setOnClickListener {
            // 我的订阅
            CommonRouter.startSubscribeServicePackageActivity(requireActivity())
        }
        binding.mineLlSubscribeRecord.setOnClickListener {
            // 订阅记录
            CommonRouter.startSubscribeRecordActivity()
        }
        binding.mineLlEvaluate.setOnClickListener {
            // 自我评估
            CommonRouter.startSelfAppraiseActivity(requireActivity(), null)
        }
        binding.mineLlNewHand.setOnClickListener {
            // 新手引导
            CommonRouter.startWebView(null, CommonPath.TRAIN_HELPER, "训练帮助")
        }
        binding.mineLlTrainRecord.setOnClickListener {
            // 我的训练
            CommonRouter.startTrainRecordActivity(requireActivity())
        }
        binding.mineLlLearnCenter.setOnClickListener {
            // 宣教中心
            CommonRouter.startLearnRecordActivity(requireActivity())
        }
        binding.mineEstimateInfoUpload.setOnClickListener {
            // 评估信息
            val token = APPUserManager.getToken()
            val tenantid = APPUserManager.getTenantid()
            // The token and tenant id are appended to the page address as query parameters.
            val url = CommonPath.ASSESSMENT_INFORMATION_UPLOAD + "?token=$token&tenantId=$tenantid"
            CommonRouter.startWebView(requireActivity(), url, "评估信息")
        }
        binding.guranteeCardInfo.setOnClickListener {
            // The warranty page is keyed by the connected device's ID, so without a BLE connection
            // the click stops here with a toast.
            if (!BleController.isBleConnected()) {
                ToastUtils.showShort("请先连接设备")
                return@setOnClickListener
            }
            val deviceId = BleController.getDeviceId()
            val uri = CommonPath.GURANTEE_CARD_URL + "?deviceId=$deviceId"
            CommonRouter.startWebView(null, uri, "保修卡")
        }
    }

    /**
     * 显示设备授权对话框
     * @param androidId 设备的Android ID
     */
    private fun showAuthorizationDialog(androidId: String) {
        val builder = AlertDialog.Builder(requireContext())
        
        // Inflated with a null parent because the dialog attaches it through setView.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_device_auth_input, null)
        
        if (dialogView != null) {
            // 手动查找控件ID
            val tvDeviceId = dialogView.findViewById<TextView>(R.id.tv_device_id)!!
            // The !! makes a layout missing either ID fail at once instead of later.
            val btnCopyDeviceId = dialogView.findViewById<Button>(R.id.btn_copy_device_id)!!

            tvDeviceId.text = androidId

            // 复制设备ID按钮
            btnCopyDeviceId.setOnClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("设备ID", androidId)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("设备ID已复制")
            }
        }

        builder.setView(dialogView)
            .setTitle("设备未授权")
            .setPositiveButton("确定") { dialog, _ ->
                // 查找授权码输入框
                val etAuthCode = dialogView?.findViewById<EditText>(R.id.edit_auth_code)
                val authCode = etAuthCode?.text?.toString()

                // A blank code only shows a toast, and the dialog closes either way, so a retry
                // means tapping the doctor entry again.
                if (authCode.isNullOrBlank()) {
                    ToastUtils.showShort("请输入授权码")
                } else {
                    // 调用授权接口
                    mViewModel.addDeviceAuthorization(androidId, authCode)
                }
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }

        builder.create().show()
    }

    /**
     * 跳转到家医管理页面
     */
    private fun navigateToDoctorPage() {
        // 检查是否需要登录家庭医生
        if (DoctorUserManager.needLogin()) {
            // 未登录，跳转到家医登录页面
            UserRouter.startDoctorLoginActivity(requireActivity())
        } else {
            // 已登录，直接跳转到家医管理页面
            val tenantid = APPUserManager.getTenantid()
            // A null tenant id falls back to "100"; the token comes from DoctorUserManager, not
            // from the app login.
            val url = "https://saas-static.medapp.example/hospital/?tenantId=${tenantid ?: "100"}&token=${DoctorUserManager.getAccessToken()}"
            CommonRouter.startWebView(requireActivity(), url, "家康管理")
        }
    }
}

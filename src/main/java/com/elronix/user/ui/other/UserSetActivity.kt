/*
 * Runs the user settings screen: it checks for stored login info, shows the cache size and app
 * version status, and routes each settings row to another screen or action. The electrode slice
 * switch writes an open or close command over BLE and flips itself back when the write fails or
 * when the view model reports a false state update. Device notifications are parsed in handOrder,
 * which stores the reported check state on the shared mBluetoothDeviceBean and sends it to the
 * view model. That bean is read from MMKV at startup and again on each BLE connection event, and
 * the notify callback is registered only while connected.
 */
package com.elronix.user.ui.other

import android.util.Log
import android.view.View
import android.webkit.CookieManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.bean.UserInfoBean
import com.base.event.LogoutEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonRouter
import com.common.util.FileUtil
import com.elronix.user.R
import com.elronix.user.databinding.UserSetActivityBinding
import com.elronix.user.router.UserRouter
import com.elronix.user.view_model.UserSetVM
import com.ralterix.soft.UpgradeDialog
import es.dmoral.toasty.Toasty
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UserSetActivity: BaseActivity<UserSetVM>() {

    /**
     * Inflated on first access; getLayout hands its root to the base class, and all listeners and
     * observers reach views through it.
     */
    private val binding by lazy { UserSetActivityBinding.inflate(layoutInflater) }

    private var mUserInfoBean: UserInfoBean? = null
    /**
     * Loaded from MMKV by getBluetoothDeviceBean; handOrder changes its checkState and writes it
     * back under the same key.
     */
    var mBluetoothDeviceBean: BluetoothDeviceBean? = null

    private var mUpgradeDialog: UpgradeDialog? = null

    /**消息指令集合*/
    private val mOrderList = ArrayList<Byte>()


    override fun initView() {
        super.initView()
        setTitle("设置")
        // When no user info is stored, only a prompt is shown, and its confirm action opens login
        // and closes this screen; the cache size is computed only for a stored user.
        if (MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java) == null) {
            showPopup("请先登录", null, null, null, false, false, false, false, {
                //进行登录
                CommonRouter.startOneKeyLoginActivity(this)
                finish()
            }, null, null)
        } else {
            mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            setAppCacheFileSize()
        }
    }

    private fun getBluetoothDeviceBean(){
        mBluetoothDeviceBean = MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
        mBluetoothDeviceBean?.let {
            // A checkState of 1 turns the switch on and any other value turns it off; with no
            // stored bean the switch keeps its current state.
            binding.sbElectrodeSlice.isChecked = it.checkState == 1
        }
    }

    fun setAppCacheFileSize(){
        // The size is read inside lifecycleScope, so the label is set on the main thread; a result
        // of 12 is shown as "12M".
        lifecycleScope.launch {
            FileUtil.getAppCacheSize(this@UserSetActivity).let {
                binding.tvClearCache.text = "${it}M"
            }
        }
    }

    private fun closeUpgradeDialog(){
        // Clearing the field after dismissing makes a second call do nothing.
        mUpgradeDialog?.let {
            it.dismiss()
            mUpgradeDialog = null
        }
    }

    override fun createViewModel(): UserSetVM{
        return ViewModelProvider(this, ViewModelProvider
            .NewInstanceFactory()).get(UserSetVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initListener() {
        binding.run {
            tvQuitLogin.setOnClickListener {
                // Login flag and user info are removed before LogoutEvent is posted, so
                // subscribers that read MMKV already see the logged-out state.
                MMKVUtil.removeKey(BaseParam.IS_LOGIN_KEY)
                MMKVUtil.removeKey("USER_INFO_BEAN")
                Toasty.success(this@UserSetActivity, "退出登录成功").show()
                //退出登录成功
                EventBus.getDefault().post(LogoutEvent(true))
                finish()
            }
            rlClearCache.setOnClickListener {
                lifecycleScope.launch {
                    // Deletion, cookie removal and the size refresh run in order in one coroutine,
                    // so the new label reflects the cleared cache; the view model's isDowning flag
                    // is passed as isUseCacheDir.
                    FileUtil.deleteAppCacheFile(this@UserSetActivity , isUseCacheDir = mViewModel.isDowning)
                    CookieManager.getInstance().removeAllCookies(null)
                    setAppCacheFileSize()
                    showPopup("清除缓存成功")
                }
            }
            rlAboutUs.setOnClickListener {
                CommonRouter.startAboutUsActivity(this@UserSetActivity)
            }
            rlAccountSafe.setOnClickListener {
                UserRouter.startAccountSafeActivity(this@UserSetActivity)
            }
            rlUserPrivacyPolicy.setOnClickListener {
                CommonRouter.startWebView(this@UserSetActivity,
                    "https://static.app.example/document.html?id=1",
                    "隐私权政策-${resources.getString(R.string.app_name)}")
            }
            rlUserAgreement.setOnClickListener {
                CommonRouter.startWebView(this@UserSetActivity,
                    "https://static.app.example/document.html?id=3",
                    "用户协议")
            }
            rlVersion.setOnClickListener {
                mViewModel.upgradeService(this@UserSetActivity)
            }
            rlAddress.setOnClickListener {
                CommonRouter.startAddressListActivity(this@UserSetActivity, false)
            }
            sbElectrodeSlice.setOnCheckedChangeListener { _, isChecked ->
                if(!binding.sbElectrodeSlice.isPressed) return@setOnCheckedChangeListener
                sbElectrodeSlice.isPressed = false
                if(!BleController.isBleConnected()){//非连接状态
                    // Without a connection the toggle is undone and the scan screen opens with
                    // request code 1331.
                    binding.sbElectrodeSlice.isChecked = !isChecked
                    CommonRouter.startBluetoothScanActivity(this@UserSetActivity, 1331)
                }else{
                    if(isChecked){
                        //开启
                        BleController.writeData(BleOrderUtil.openCheck(), WeakReference(object : BleWriteCallback() {

                            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                            }

                            override fun onWriteFailure(exception: BleException?) {
                                binding.sbElectrodeSlice.isChecked = !isChecked
                            }
                        }))
                    }else{
                        //关闭
                        BleController.writeData(BleOrderUtil.closeCheck(), WeakReference(object : BleWriteCallback() {

                            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

                            }

                            override fun onWriteFailure(exception: BleException?) {
                                binding.sbElectrodeSlice.isChecked = !isChecked
                            }
                        }))
                    }

                }
            }
            rlReceipt.setOnClickListener {
                CommonRouter.startReceiptListActivity(this@UserSetActivity, false)
            }
            rlHardwareUpgrade.setOnClickListener {
                // apply lets the router functions below be called without the CommonRouter prefix.
                CommonRouter.apply {
                    if(BleController.isBleConnected().not()){
                        showPopup("蓝牙未连接,请先连接蓝牙", null, null, null, false, false, false, true, {
                            startBluetoothScanActivity(this@UserSetActivity)
                        }, null, null)
                    }else{
                        startHardwareUpgradeActivity(this@UserSetActivity)
                    }
                }
            }
            tvBeian.setOnClickListener {
                CommonRouter.startWebView(this@UserSetActivity, "https://beian.miit.gov.cn/#/home", "ICP备案查询")
            }
        }
    }

    override fun initData() {

        mViewModel.run {
            upgradeService(mActivity)
            updateLiveData.observe(this@UserSetActivity){
                Log.i("UpgradeVM", "server verCode: ${it?.verCode}")
                Log.i("UpgradeVM", "local verCode: ${AppUtil.getVersionCode(this@UserSetActivity)}")
                val serverVerCode = it?.verCode?.toLongOrNull()
                // Versions are compared as numbers, and a missing or non-numeric server verCode
                // gives null and takes the up-to-date branch; server "105" against local 104 shows
                // "发现最新版本V105".
                if(serverVerCode != null && serverVerCode > AppUtil.getVersionCode(this@UserSetActivity).toLong()){
                    binding.tvVersion.text = "发现最新版本V${it.verCode}"
                }else{
                    binding.tvVersion.text = "已是最新版本V${AppUtil.getVersionName(this@UserSetActivity)}"
                }
            }

            updateDeviceStateLiveData.observe(this@UserSetActivity){
                // A false result reverts the switch by inverting its current state.
                if(!it) binding.sbElectrodeSlice.isChecked = !binding.sbElectrodeSlice.isChecked
            }
        }

        // Called once here and again on every connection event, so the switch follows the stored
        // device state.
        getBluetoothDeviceBean()

        LiveDataManger.bleConnectLiveData.observe(this){
            getBluetoothDeviceBean()
            // The same callback instance is passed to setNotify each time a connection is
            // reported.
            if(BleController.isBleConnected()) setNotify()
        }
    }

    /**
     * Kept as a field so every registration passes the same callback object.
     */
    private val mSimpleNotifyCallback: BleController.BleSimpleNotifyCallback = object : BleController.BleSimpleNotifyCallback(){
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            handOrder(data)
        }
    }

    private fun setNotify(){
        BleController.setNotify(mSimpleNotifyCallback)
    }

    private fun handOrder(data: ByteArray) {
        lifecycleScope.launch {
            data.let {
                LogUtil.d("-------" + HexUtil.formatHexString(it, true))
                // Only frames of exactly 7 bytes with 0x9B at index 3 are handled; byte 4 of 0x00
                // marks the state off and 0x01 marks it on, and any other value is ignored. A
                // frame with 0x01 sets checkState to 1 and stores it, so the next
                // getBluetoothDeviceBean checks the switch.
                if (it.size == 7 && it[3] == 0x9B.toByte()) {
                    when(it[4]){
                        0x00.toByte() -> {
                            // The state update is skipped when no device bean is stored yet, as is
                            // the next block.
                            mBluetoothDeviceBean?.let { bean -> mViewModel.updateDeviceState(bean.deviceId, false) }
                            mBluetoothDeviceBean?.let { bean ->
                                bean.checkState = 0
                                MMKVUtil.put("EXTRA_BLUETOOTH_DEVICE", bean)
                            }
                        }
                        0x01.toByte() -> {
                            // Same steps as the 0x00 branch, with true and a checkState of 1.
                            mBluetoothDeviceBean?.let { bean -> mViewModel.updateDeviceState(bean.deviceId, true) }
                            mBluetoothDeviceBean?.let { bean ->
                                bean.checkState = 1
                                MMKVUtil.put("EXTRA_BLUETOOTH_DEVICE", bean)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any open upgrade dialog is dismissed along with the activity.
        closeUpgradeDialog()
    }

}

/*
 * Runs a bottom-sheet screen that turns Bluetooth on, scans for devices, lists them, and walks a
 * tapped device through a fixed handshake before it is accepted. The handshake goes: connect,
 * subscribe to notifications, request hardware info, request the device id, ask the server whether
 * the id is enabled, bind it to the user, check for a firmware upgrade, then write the server's
 * vCode as an unlock command. Each device reply comes in through mSimpleNotifyCallback and
 * handOrder, which start the next step via MyHandler messages or view-model calls. The view-model
 * LiveData observers in initData carry the server steps. Shared fields hold the state between
 * steps, and mFailedCount caps how many times a command is resent.
 */
package com.elronix.medical.ui

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.app.AppManager
import com.base.bean.HardwareBean
import com.base.bean.UserInfoBean
import com.base.event.ConnDeviceEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.util.UIUtil
import com.base.util.setOnClickListener1
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanListener2
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.common.bean.BluetoothDeviceBean
import com.common.bean.UserServiceBean
import com.common.ble.BleConnectCallback
import com.common.ble.BleController
import com.common.ble.BleController.BleErrorListener
import com.common.ble.BleOrderUtil
import com.common.router.CommonParam
import com.common.router.CommonRouter
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.elronix.medical.R
import com.elronix.medical.bean.BleDeviceEnableBean
import com.elronix.medical.bean.UpdateBean
import com.elronix.medical.databinding.HealthBleScanActivityBinding
import com.elronix.medical.view_model.BluetoothVM

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class BluetoothScanActivity : BaseActivity<BluetoothVM>(), BleController.BleErrorListener {
    /**
     * What codes for MyHandler; MSG_TIME_OUT_SCAN asks for hardware info, MSG_GET_DEVICEID asks
     * for the device id, MSG_DEVICE_UNLOCK writes the unlock command.
     */
    private val MSG_GET_DEVICEID = 120
    private val MSG_TIME_OUT_SCAN = 106
    private val MSG_DEVICE_UNLOCK = 121
    /**
     * True from the scan's start callback until its finish callback; a tap on the ripple view
     * while it is true does not start another scan.
     */
    private var isScanning = false
    private val multiTypeAdapter = MultiTypeAdapter()
    private val mOrderList: ArrayList<Byte?> = ArrayList<Byte?>()
    /**
     * Counts every onScanning callback, including repeats of a MAC already listed, so the label
     * can show more devices than the list holds.
     */
    private var findBleDeviceCount = 0
    /**
     * Set once the hardware-info request write succeeds, so a later MSG_TIME_OUT_SCAN does not
     * send it again; onConnectSuccess resets it for each new connection.
     */
    var isGetHardInfo: Boolean = false
    /**
     * Set once the stop-bio-feedback write succeeds, so later -111/-110 replies do not trigger it
     * again; reset on each connection.
     */
    private var isStopFeedbackBio = false
    /**
     * Dialog height, 65% of screen height; for example, a 2000 px screen gives 1300 px.
     */
    private var mViewHeight = 0f

    /**
     * The same list object is the adapter's items, so adding to it and then calling a notify
     * method is enough to update the RecyclerView.
     */
    private val mScanResultList: MutableList<BleDevice> = ArrayList<BleDevice>()

    private var mBlueListViewBinder: BlueListViewBinder? = null

    private var mBleDevice: BleDevice? = null

    // 当前连接的蓝牙设备名称
    private var mDeviceName = ""

    // 当前连接的蓝牙设备id
    private var mDeviceId = ""

    // 当前连接的蓝牙有效期
    private var mValidityDate = 0

    /**
     * 是否已显示硬件升级弹窗
     */
    private var isShowHardwareUpgradeCommit = false

    /**
     * Assigned only in the device-enable observer when vCode is non-null; deviceConnectSuccess and
     * the -105 unlock reply read it, so reaching them first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBleDeviceEnableBean: BleDeviceEnableBean

    /**
     * Counts resend attempts checked by isError; it goes back to 0 on connect success, on the
     * device-id reply and on the unlock reply.
     */
    private var mFailedCount = 0

    private var mUpdateBean: UpdateBean? = null

    /**
     * Unlock command text from the server, stored after the validity and login checks pass and
     * sent as msg.obj with MSG_DEVICE_UNLOCK.
     */
    private var vCode = ""


    private val binding: HealthBleScanActivityBinding by lazy {
        HealthBleScanActivityBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main looper, so every queued BLE command runs on the UI thread; onDestroy clears
     * all of its pending messages.
     */
    private val mHandler = MyHandler()

    /**
     * When false, onDestroy skips removeHeadNotifyCallback. Every place that clears this flag has
     * already called removeHeadNotifyCallback itself.
     */
    private var isRemoveNotifyCallback = true

    /**
     * -1 means no upgrade is needed; 2 and 3 are the levels that hardwareUpdateJudge handles.
     */
    private var mHardwareUpgradeLevel = -1

    override fun onBleWriteError(hexOrder: String) {
        super<BleErrorListener>.onBleWriteError(hexOrder)
    }

    /**
     * Stops the pending hardware-info and device-id requests. It does nothing more while the
     * upgrade screen is in front; otherwise it marks a forced update and sends the user to the
     * upgrade screen with the forced flag.
     */
    override fun onDeviceBricked() {
        super<BleErrorListener>.onDeviceBricked()
        mHandler.removeMessages(MSG_TIME_OUT_SCAN)
        mHandler.removeMessages(MSG_GET_DEVICEID)
        if (AppManager.getInstance().currentActivity().javaClass.simpleName == "HardwareUpgradeActivity") {
            return
        }
        hideLoadingDialog()
        isRemoveNotifyCallback = false
        BleController.removeHeadNotifyCallback()
        MMKVUtil.put("HARDWARE_IS_NEED_FORCE_UPDATE", true)
        showPopup(
            content = "您的手持机需要强制固件升级",
            confirmListener = {
                CommonRouter.startHardwareUpgradeActivity(this, true)
                finish()
            }
        )
    }

    override fun onFirmwareUpgrade(data: ByteArray) {
        super<BleErrorListener>.onFirmwareUpgrade(data)

    }

    /**
     * NewInstanceFactory builds BluetoothVM with its no-argument constructor, scoped to this
     * activity.
     */
    override fun createViewModel(): BluetoothVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BluetoothVM::class.java)
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is ready even if the base class calls initView
        // from its own onCreate.
        mViewHeight = UIUtil.getScreenHeight(this) * 0.65f

        super.onCreate(savedInstanceState)
        // Android 8.0 以外锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Registers for the bricked/firmware callbacks above; onDestroy removes the registration.
        BleController.addBleErrorListener(this)
    }

    override fun initView() {
        super.initView()
        // Turns the window into a full-width panel pinned to the bottom with the precomputed
        // height.
        val screenWidth = UIUtil.getScreenWidth(this)
        val lp = window
            .getAttributes()
        lp.width = screenWidth // 宽度
        lp.height = mViewHeight.toInt() // 高度
        lp.gravity = Gravity.BOTTOM // 位置
        window.setAttributes(lp)
    }

    override fun initData() {
        // Any view-state emission counts as a failure: a message, if there is one, is shown, the
        // device is disconnected and the label reads connection failed.
        mViewModel.getViewState().observe(this) {
            if (!it.msg.isNullOrEmpty()) {
                ToastUtils.showWarning(it.msg!!)
            }
            BleController.disconnectDevice(mBleDevice)
            hideLoadingDialog()
            binding.tvFindBleDeviceCount.text = ("连接失败")
        }

        // A null update result skips the upgrade check and goes straight to unlocking; a non-null
        // result works out the level from the stored firmware version first.
        mViewModel.getUpdateInfoLiveData().observe(this) {
            if (it != null) {
                mUpdateBean = it
                mHardwareUpgradeLevel = hardwareUpgrade()
                Log.i("HardwareInfo", "initData: 手持机升级级别 === $mHardwareUpgradeLevel")
                hardwareUpdateJudge()
            } else {
                unlockHandDevice()
            }
        }

        // Server reply for the device id. A null vCode means the device is unknown and the
        // connection is dropped. Otherwise expiry and login are checked before the bind request is
        // sent.
        mViewModel.getDeviceIsEnableLiveData().observe(this) {
            if (it.vCode != null) {
                mBleDeviceEnableBean = it
                showLoadingPopup("正在验证设备")
                binding.tvFindBleDeviceCount.text = ("正在验证设备...")

                val subIndex: Int = it.vCode.indexOf("97")

                val subSting: String = it.vCode.substring(subIndex + 1, subIndex + 2)
                mValidityDate = subSting.toInt(16)
                LogUtil.d("-------validityDate=$mValidityDate")
                // A validity of zero or less shows the expiry popup, disconnects and returns
                // before login or binding.
                if (mValidityDate <= 0) {
                    hideLoadingDialog()
                    showPopup(
                        content = "请联系客服处理续费或在充值完成续费!",
                        title = "手持机已过有效期",
                        isOnTouch = false, confirmListener = {
                            finish()
                        },
                    )
                    BleController.disconnectDevice(mBleDevice)
                    return@observe
                }

                // When the user is not logged in, binding is skipped; both popup buttons finish
                // the screen, and confirm also opens one-key login first.
                if (!MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY)) {
                    BleController.disconnectDevice(mBleDevice)
                    hideLoadingDialog()
                    showPopup(
                        title = "请先登录",
                        isOnTouch = false, confirmListener = {
                            CommonRouter.startOneKeyLoginActivity(this)
                            finish()
                        }, cancelListener = {
                            finish()
                        })
                    return@observe
                }

                // vCode is stored here so the later unlock step can use it, and the bind request
                // uses mDeviceId and mDeviceName from the connection.
                vCode = it.vCode
                requestBindDevice()
                val moduleList = it.moduleList
                MMKVUtil.setArray(moduleList!!, "HARDWARE_MODULELIST")
                // Reads the saved module list back, using the key plus "size" for the count and
                // the key plus an index for each entry.
                val listSize = MMKVUtil.getInt("HARDWARE_MODULELIST" + "size")
                val list = mutableListOf<UserServiceBean>()
                if(listSize > 0) {
                    for (i in 0 until listSize) {
                        val userService = MMKVUtil.getParcelable("HARDWARE_MODULELIST" + i, UserServiceBean::class.java)
                        if(userService != null) {
                            list.add(userService)
                        }
                    }
                }
                Log.i("HardwareInfo", "module list count " + it.moduleList)
                Log.i("HardwareInfo", "get list : $list")

                EventBus.getDefault().post(ConnDeviceEvent())
            } else {
                binding.tvFindBleDeviceCount.text = ("获取服务端设备ID失败...")
                hideLoadingDialog()
                BleController.disconnectDevice(mBleDevice)
            }
        }

        // When a device is already connected at launch, it is put in the list so it shows up
        // before scanning finishes.
        if (BleController.isBleConnected()) {
            binding.tvFindBleDeviceCount.text = ("蓝牙已经连接")
        }

        // Scanning starts from bleOpenCallback only once Bluetooth reports open; if it does not
        // open, the screen finishes.
        BleController.openBle(this, bleOpenCallback)

        if (BleController.isBleConnected()) {
            BleController.mBleDevice?.let {
                mBleDevice = it
                mScanResultList.add(it)
            }
        }

        // 初始化列表

        binding.rvBluetooth.layoutManager = (LinearLayoutManager(this))

        mBlueListViewBinder = BlueListViewBinder {
            connectBle(it)
        }

        multiTypeAdapter.register(BleDevice::class.java, mBlueListViewBinder!!)
        multiTypeAdapter.items = (mScanResultList)
        binding.rvBluetooth.adapter = (multiTypeAdapter)


        // Bind result: true moves on to the firmware-upgrade query; anything else disconnects, and
        // both confirm and dismiss finish the screen.
        mViewModel.getDeviceBinderLiveData().observe(this) {
            if (it == true) {
                requestHardwareUpdateInfo()
            } else {
                BleController.disconnectDevice(mBleDevice)
                hideLoadingDialog()
                showPopup(
                    content = "设备绑定失败",
                    isOnTouch = true,
                    confirmListener = {
                        finish()
                    }, dismissListener = {
                        finish()
                    }
                )
            }
        }

        // 监听蓝牙连接状态

        LiveDataManger.getBleConnectLiveData().observe(this) {
            // The emitted device is added only if the list does not already contain it, and the
            // whole list is refreshed so each row's connected radio button updates.
            if (BleController.isBleConnected()) {
                binding.tvFindBleDeviceCount.text = ("设备连接成功")

                CommonParam.setAutoConnectBle(true)

                if (!mScanResultList.contains(it)) {
                    mScanResultList.add(it)
                }
            } else {
                binding.tvFindBleDeviceCount.text = ("蓝牙已断开连接")
            }

            multiTypeAdapter.notifyDataSetChanged()


        }

    }

    /**
     * Level 3 forces an upgrade with no unlock step. Level 2 offers one, where confirm unlocks and
     * then opens the upgrade screen and cancel just unlocks. Any other level unlocks right away.
     */
    private fun hardwareUpdateJudge() {
        // 已经显示升级弹窗，直接返回不做处理
        if (isShowHardwareUpgradeCommit) return

        // Level 3 does not set isShowHardwareUpgradeCommit; it resets the level to -1 so the
        // forced popup is not shown again for the same result.
        if (mHardwareUpgradeLevel == 3) {
            isRemoveNotifyCallback = false
            BleController.removeHeadNotifyCallback()
            MMKVUtil.put("HARDWARE_IS_NEED_FORCE_UPDATE", true)
            showPopup(
                content = "您的手持机需要强制固件升级",
                title = "提示",
                confirmListener = {
                    CommonRouter.startHardwareUpgradeActivity(this)
                    finish()
                }
            )
            hideLoadingDialog()
            mHardwareUpgradeLevel = -1
            return
        }

        if (mHardwareUpgradeLevel == 2) {
            // Set before the popup, so MSG_GET_DEVICEID stops sending while the user decides;
            // cancel clears it.
            isShowHardwareUpgradeCommit = true
            showPopup(
                content = "您的手持机需要升级",
                title = "提示",
                confirmListener = {
                    isRemoveNotifyCallback = false
                    BleController.removeHeadNotifyCallback()
                    hideLoadingDialog()
                    unlockHandDevice()
                    CommonRouter.startHardwareUpgradeActivity(this)
                    finish()
                }, cancelListener = {
                    isShowHardwareUpgradeCommit = false
                    mHardwareUpgradeLevel = -1
                    unlockHandDevice()
                }
            )
            return
        }

        unlockHandDevice()
    }

    /**
     * The unlock is queued through the handler so that isError can limit how many times it is
     * attempted. It carries the vCode current at call time.
     */
    private fun unlockHandDevice() {
        val msg = mHandler.obtainMessage()
        msg.what = MSG_DEVICE_UNLOCK
        msg.obj = vCode
        mHandler.sendMessage(msg)
    }

    private fun requestHardwareUpdateInfo() {
        // If no hardware info is stored, the query is sent with empty product, hardware and
        // firmware strings.
        val hardwareBean = MMKVUtil.getParcelable<HardwareBean>(
            "HARDWARE_INFO",
            HardwareBean::class.java
        )
        val productCode = hardwareBean?.producteCode ?: ""
        val hardwareVersion = hardwareBean?.hardwareVersion ?: ""
        val firmwareVersion = hardwareBean?.firmwareVersion ?: ""
        mViewModel.getHardwareUpgradeInfo(productCode, hardwareVersion, firmwareVersion)
    }

    private fun requestBindDevice() {
        val parcelable = MMKVUtil.getParcelable<UserInfoBean>(
            "USER_INFO_BEAN",
            UserInfoBean::class.java
        )
        // The stored user info must exist; the !! throws otherwise.
        val userInfo = parcelable!!.userInfo

        mViewModel.binderDevice(mDeviceId, mDeviceName, userInfo?.userId.toString())
    }

    /**
     * 连接蓝牙设备
     */
    private fun connectBle(bleDevice: BleDevice) {
        // Clears the stored hardware info, upgrade level and device id so that values from the
        // previous device cannot drive the upgrade decision for this one.
        mBleDevice = bleDevice
        // Clearing mDeviceId matters because MSG_GET_DEVICEID sends nothing once an id is set.
        mHardwareUpgradeLevel = -1
        mDeviceId = ""
        MMKVUtil.removeKey("HARDWARE_INFO")
        showLoadingPopup("蓝牙连接中...")

        binding.tvFindBleDeviceCount.text = ("蓝牙连接中...")

        // Auto-connect stays off during this manual connection; the connection LiveData observer
        // turns it back on once connected.
        CommonParam.setAutoConnectBle(false)

        // Passed as a WeakReference; bleConnectCallback is a field, so it stays reachable for as
        // long as this activity does.
        BleController.connectBle(mBleDevice!!.mac, WeakReference(bleConnectCallback), false, 0L)
    }

    /**
     * Final step after a successful unlock reply: saves the device with its id, validity,
     * timestamp and server check flags, marks the controller unlocked and tells other observers
     * through LiveDataManger.
     */
    private fun deviceConnectSuccess() {
        mBleDevice?.let {
            val bluetoothDeviceBean = BluetoothDeviceBean(
                mDeviceName,
                it.mac,
                it.device.type,
                true,
                mDeviceId,
                mValidityDate,
                System.currentTimeMillis(),
                mBleDeviceEnableBean.checkState,
                mBleDeviceEnableBean.openCheck,
                mBleDeviceEnableBean.closeCheck
            )
            MMKVUtil.put("EXTRA_BLUETOOTH_DEVICE", bluetoothDeviceBean)
        }

        binding.tvFindBleDeviceCount.text = ("设备连接成功")
        BleController.deviceUnLock = true
        hideLoadingDialog()
        showPopup(
            "设备连接成功",
            isOnTouch = true,
            confirmListener = {
                finish()
            }, dismissListener = {
                finish()
            }
        )
        // 通知其它地方蓝牙连接成功
        LiveDataManger.setBleConnect(mBleDevice!!)
    }

    /**
     * 判断手持机固件升级级别，无需升级时返回 -1
     */
    private fun hardwareUpgrade(): Int {
        // Returns the server's updateLevel only when the stored firmware string sorts before
        // verCode. The comparison is numeric per dot-separated part, so "1.9.0" < "1.10.0".
        if (mUpdateBean == null) return -1
        // Returns -1 when there is no update info, no stored hardware info, no server version or
        // no firmware version. Firmware is stored by handOrder as signed byte values joined by
        // dots, such as "1.0.3".
        val parcelable = MMKVUtil.getParcelable<HardwareBean>(
            "HARDWARE_INFO",
            HardwareBean::class.java
        ) ?: return -1
        val updateBean = mUpdateBean!!
        if (updateBean.verCode == null) return -1
        if (parcelable.firmwareVersion == null) return -1
        // Only a stored firmware version that compares lower than verCode returns the server's
        // updateLevel; an equal or higher version returns -1.
        if (BleOrderUtil.compareVersions(parcelable.firmwareVersion!!, updateBean.verCode!!) < 0) {
            return updateBean.updateLevel
        }
        return -1
    }

    /**
     * Back always finishes the screen, without passing the key to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 蓝牙打开监听
     */
    private val bleOpenCallback: BleController.BleOpenCallback =
        object : BleController.BleOpenCallback {
            override fun setOpenListener(isOpen: Boolean) {
                if (isOpen) {
                    scanBluetooth()
                } else {
                    finish()
                }
            }
        }

    /**
     * 蓝牙连接监听
     */
    private val bleConnectCallback: BleConnectCallback = object : BleConnectCallback() {
        override fun onStartConnect() {
            super.onStartConnect()
            binding.tvFindBleDeviceCount.text = ("正在尝试进行蓝牙连接")
        }

        override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            super.onConnectSuccess(bleDevice, gatt, status)
            // Connection callbacks can arrive after the screen is destroyed, so each one returns
            // early instead of touching the views.
            if (isDestroyed) return
            mBleDevice = (bleDevice)
            LogUtil.d("--------BluetoothScanActivity---onConnectSuccess---   status=$status")
            binding.ivBleScanWaterRipple.stopWave()
            // Resetting both flags lets the new connection send the hardware-info request and the
            // stop-bio-feedback command again.
            isGetHardInfo = false
            isStopFeedbackBio = false
            // Falls back to the MAC when the advertised name is null; this name is used for
            // binding and for the saved device.
            mDeviceName = bleDevice.name ?: bleDevice.mac

            showLoadingPopup("正在获取设备信息")
            binding.tvFindBleDeviceCount.text = ("蓝牙连接成功,正在获取设备信息")

            // The handshake continues only after notification setup succeeds, in onNotifySuccess.
            setNotify()
            mFailedCount = 0
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            super.onConnectFail(bleDevice, exception)
            if (isDestroyed) return
            LogUtil.d("--------BluetoothScanActivity---onConnectFail---")
            binding.tvFindBleDeviceCount.text = ("蓝牙连接失败,点击重新扫描")

            binding.ivBleScanWaterRipple.stopWave()
            hideLoadingDialog()
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int
        ) {
            super.onDisConnected(isActiveDisConnected, device, gatt, status)
            if (isDestroyed) return
            binding.tvFindBleDeviceCount.text = ("蓝牙已断开连接")
            hideLoadingDialog()
        }
    }

    /**
     * The ripple view toggles: when the current device is connected, a tap disconnects it and
     * rescans. Otherwise it starts a scan, unless one is already running.
     */
    override fun initListener() {
        super.initView()
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivBleScanWaterRipple.setOnClickListener1 {
            if (BleController.isBleConnected(mBleDevice?.mac)) {
                BleController.disconnectDevice(mBleDevice)

                binding.tvFindBleDeviceCount.text = ("蓝牙正在断开连接...")

                if (!BleController.isBleConnected()) {
                    binding.tvFindBleDeviceCount.text = ("蓝牙已断开连接,正在重新扫描...")
                }
                multiTypeAdapter.notifyDataSetChanged()
                BleController.openBle(this, bleOpenCallback)
            } else {
                if (isScanning) return@setOnClickListener1

                BleController.openBle(this, bleOpenCallback)
            }
        }
    }

    /**
     * 扫描蓝牙
     */
    fun scanBluetooth() {
        BleManager.getInstance().scan(object : BleScanListener2() {
            override fun onScanStarted(success: Boolean) {
                // The counter resets at the start of each scan, but mScanResultList keeps entries
                // from earlier scans.
                this@BluetoothScanActivity.findBleDeviceCount = (0)
                this@BluetoothScanActivity.isScanning = (true)

                binding.ivBleScanWaterRipple.startWave()

                binding.tvFindBleDeviceCount.text = ("正在进行蓝牙扫描")
                LogUtil.d("------BluetoothScanActivity---onScanStarted--$success")
            }

            override fun onScanning(result: BleDevice) {
                this@BluetoothScanActivity.isScanning = (true)
                LogUtil.d("------BluetoothScanActivity------onScanning--" + result.name + "---" + result.mac)
                findBleDeviceCount++
                binding.tvFindBleDeviceCount.text = ("找到了" + this@BluetoothScanActivity.findBleDeviceCount + "台蓝牙")

                // Removes duplicates by MAC, so a device seen many times is inserted only once, at
                // the end of the list.
                for (bleDevice in mScanResultList) {
                    if ((bleDevice.mac == result.mac)) {
                        return
                    }
                }
                mScanResultList.add(result)
                multiTypeAdapter.notifyItemInserted(mScanResultList.size - 1)
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                LogUtil.d("------BluetoothScanActivity-------onScanFinished--" + scanResultList.size)
                binding.tvFindBleDeviceCount.text = ("蓝牙扫描已结束")

                isScanning = (false)

                binding.ivBleScanWaterRipple.stopWave()

                // When a device is connected, the no-devices popup is not shown.
                if (BleController.isBleConnected()) return

                if (mScanResultList.isEmpty()) {
                    binding.tvFindBleDeviceCount.text = ("没有扫描到设备,请先打开产后修复训练仪")
                    hideLoadingDialog()
                    // Confirm starts a new scan through the same flow; cancel finishes the screen.
                    showPopup(
                        content = "没有扫描到设备,请先打开产后修复训练仪",
                        isOnTouch = false,
                        confirmListener = {
                            scanBluetooth()
                        },
                        cancelListener = {
                            finish()
                        }
                    )
                }
            }
        })

    }

    /**
     * 配置通知处理
     */
    private fun setNotify() {
        BleController.setNotify(mSimpleNotifyCallback)
    }

    private val mSimpleNotifyCallback: BleController.BleSimpleNotifyCallback =
        object : BleController.BleSimpleNotifyCallback() {
            override fun onNotifySuccess() {
                Log.i("HardwareInfo", "onNotifySuccess: 连接成功")
                // Clears the stored device id for the new connection, then asks for hardware info
                // 100 ms later via MSG_TIME_OUT_SCAN.
                MMKVUtil.put("HARDWARE_DEVICEID", "")
                mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT_SCAN, 100)
            }

            override fun onCharacteristicChanged(data: ByteArray) {
                if (data.size == 0) return
                // A reply of one or two bytes starting with 'C' takes the same forced-upgrade path
                // as onDeviceBricked; any other non-empty reply goes to handOrder.
                if (data.size <= 2 && data[0] == 'C'.code.toByte()) {
                    mHandler.removeMessages(MSG_TIME_OUT_SCAN)
                    mHandler.removeMessages(MSG_GET_DEVICEID)
                    if (AppManager.getInstance().currentActivity().javaClass.simpleName == "HardwareUpgradeActivity") {
                        return
                    }
                    hideLoadingDialog()
                    isRemoveNotifyCallback = false
                    BleController.removeHeadNotifyCallback()
                    MMKVUtil.put("HARDWARE_IS_NEED_FORCE_UPDATE", true)
                    showPopup(
                        content = "您的手持机需要强制固件升级",
                        confirmListener = {
                            CommonRouter.startHardwareUpgradeActivity(this@BluetoothScanActivity, true)
                            finish()
                        }
                    )
                } else {
                    // lifecycleScope runs on the main dispatcher and is cancelled when the
                    // activity is destroyed, so handOrder sees the handler state on the UI thread.
                    lifecycleScope.launch {
                        handOrder(data.toMutableList())
                    }
                }
            }
        }

    /**
     * Sends a reply by its byte at index 3, compared as a signed value. The size checks before
     * each index read stop out-of-range access. Replies that match no case are ignored.
     */
    fun handOrder(data: MutableList<Byte>) {
        if (data.size > 4 && (data[3].toInt() == -111 || data[3].toInt() == -110)) {
            // 停止生物反馈上传消息
            if (isStopFeedbackBio) return
            BleController.writeData(
                BleOrderUtil.stopBioFeedback(),
                WeakReference(object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                        isStopFeedbackBio = true
                    }

                    override fun onWriteFailure(exception: BleException?) {

                    }
                })
            )

        } else if (data.size > 19 && data[3].toInt() == 85) {
            var deviceId = ""
            var hardwareVersion = ""
            var firwardVersion = ""
            var i = 0
            for (b in data) {
                if (i in 4..12 && b.toInt() != 0) {
                    deviceId += b.toInt().toChar()
                }

                if (i in 13..15) {
                    // Each version byte is written as signed decimal followed by a dot; for
                    // example, bytes 1, 0, 3 give "1.0.3." before the trailing dot is cut off.
                    hardwareVersion += b.toString() + "."
                }

                if (i in 17..19) {
                    firwardVersion += b.toString() + "."
                }
                i++
            }
            if (hardwareVersion.length > 1) {
                hardwareVersion = hardwareVersion.substring(0, hardwareVersion.length - 1)
            }

            if (firwardVersion.length > 1) {
                firwardVersion = firwardVersion.substring(0, firwardVersion.length - 1)
            }
            Log.i(
                "HardwareInfo",
                "handOrder: ----------设备编号=" + deviceId + ",硬件版本号=" + hardwareVersion + ",固件版本号=" + firwardVersion
            )

            val hardwareBean = HardwareBean(deviceId, firwardVersion, hardwareVersion)
            MMKVUtil.put("HARDWARE_INFO", hardwareBean)
            // Any pending device-id request is replaced, so only one fires, 100 ms after the
            // latest hardware-info reply.
            mHandler.removeMessages(MSG_GET_DEVICEID)
            mHandler.sendEmptyMessageDelayed(MSG_GET_DEVICEID, 100)
        } else if (data.size > 9 && data[3].toInt() == -107) {
            // 获取到了设备唯一id
            mHandler.removeMessages(MSG_GET_DEVICEID)
            mFailedCount = 0
            mDeviceId = (HexUtil.formatHexString(data.subList(4, 9).toByteArray()))
            Log.i("HardwareInfo", "handOrder: 获取到设备id 0x95 == $mDeviceId ")
            MMKVUtil.put("HARDWARE_DEVICEID", mDeviceId)

            mViewModel.getDeviceIsEnable(mDeviceId)
        } else if (data.size > 5 && data[3].toInt() == -105) {
            // 收到了解锁手持机应答
            mHandler.removeMessages(MSG_DEVICE_UNLOCK)

            // Byte 4 of the unlock reply is the result: 0 is accepted, 1 is rejected, and any
            // other value does nothing. Trial devices skip the bind-count and days checks.
            mFailedCount = 0
            val subList = data.subList(4, 5)

            if (subList[0].toInt() == 0) {
                if (mBleDeviceEnableBean.trial == 1) {// 是试用设备

                    deviceConnectSuccess()

                } else {
                    if (mBleDeviceEnableBean.bindNum <= 0) {// 绑定次数已用完
                        BleController.disconnectDevice(mBleDevice)
                        showPopup(
                            content = "设备已超过绑定次数",
                            confirmListener = {
                                finish()
                            }
                        )
                        return
                    }

                    if (mBleDeviceEnableBean.LastDays <= 0) {// 有效天数已用完
                        BleController.disconnectDevice(mBleDevice)
                        showPopup(
                            content = "设备已过有效期",
                            confirmListener = {
                                finish()
                            }
                        )
                        return
                    }


                    deviceConnectSuccess()
                }


            } else if (subList[0].toInt() == 1) {
                showPopup("设备验证不通过")
                hideLoadingDialog()
                BleController.destroyBluetooth()
            }
        } else if (data.size > 3) {
            val orderCode = data[3]
        }
    }

    /**
     * Inner class so the message handlers can read and change the activity's handshake fields.
     */
    inner class MyHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_TIME_OUT_SCAN -> {
                    Log.i("HardwareInfo", "handleMessage: 发送获取硬件信息指令")
                    // The request is skipped once its write has succeeded. Clearing the
                    // force-update flag here means an earlier forced-upgrade result is not carried
                    // into this connection.
                    if (isGetHardInfo) return
                    MMKVUtil.put("HARDWARE_IS_NEED_FORCE_UPDATE", false)
                    BleController.writeData(
                        BleOrderUtil.getHardwareVersion(),
                        WeakReference(object : BleWriteCallback() {

                            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                                isGetHardInfo = true
                            }

                            override fun onWriteFailure(exception: BleException?) {

                            }

                        })
                    )
                }

                MSG_GET_DEVICEID -> {
                    // No request is sent when an id is already known, the retry limit is reached,
                    // or the upgrade popup is showing. Each pass that gets past the id check
                    // counts toward the limit.
                    if (mDeviceId != "") return
                    if (isError()) return
                    if (isShowHardwareUpgradeCommit) return
                    Log.i("HardwareInfo", "handleMessage: 获取设备ID指令")
                    BleController.writeData(BleOrderUtil.deviceId)
                }
                MSG_DEVICE_UNLOCK -> {
                    if (isError()) return
                    LogUtil.d("----------解锁手持机")

                    // msg.obj must be a String; unlockHandDevice always puts vCode there.
                    val vCode = msg.obj as String

                    val unlockOrder: ByteArray? = BleOrderUtil.string2ByteArray(vCode)
                    BleController.writeData(unlockOrder)
                }

            }
        }
    }

    /**
     * Counts attempts and reports failure on the sixteenth call: calls 1 to 15 raise the count to
     * 15 and return false, and the next call disconnects, resets the count to 0 and returns true.
     */
    private fun isError(): Boolean {
        if (mFailedCount >= 15) {
            ToastUtils.showWarning("连接失败")

            BleController.disconnectDevice(mBleDevice)
            binding.tvFindBleDeviceCount.text = ("连接失败")
            mFailedCount = 0
            hideLoadingDialog()
            multiTypeAdapter.notifyDataSetChanged()
            return true
        }
        mFailedCount++
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        BleController.onDestroy()
        // Skipped when an upgrade path has already removed the head notify callback.
        if (isRemoveNotifyCallback) {
            BleController.removeHeadNotifyCallback()
        }
        mHandler.removeCallbacksAndMessages(null)
        BleController.removeBleErrorListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK finishes the screen, whatever the request code. An OK for
        // request 200 reopens Bluetooth after 500 ms.
        if (resultCode != RESULT_OK) {
            finish()
            return
        }
        when (requestCode) {
            200 -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    BleController.openBle(this, bleOpenCallback)
                }, 500)

            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvBleName: TextView = itemView.findViewById(R.id.tvBleName)
        private val tvDeviceModel: TextView = itemView.findViewById(R.id.tvDeviceModel)
        private val radioButtonBleConnectStatus: RadioButton =
            itemView.findViewById(R.id.rbBleConnectStatus)

        fun setData(item: BleDevice) {
            // Every row shows the same product title. The second line shows the device name or its
            // MAC, and the radio button shows whether that MAC is connected.
            tvBleName.text = ("神经肌肉生物反馈治疗仪")
            tvDeviceModel.text = item.name ?: item.mac.toString()

            radioButtonBleConnectStatus.isChecked = (BleController.isBleConnected(item.mac))
        }
    }

    /**
     * 蓝牙列表适配器
     *
     * @param onConfirmListener 点击回调
     */
    private class BlueListViewBinder(private val onConfirmListener: (BleDevice) -> Unit) :
        ItemViewBinder<BleDevice, ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val view: View = inflater.inflate(R.layout.health_bluetooth_scan_item, parent, false)

            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: BleDevice) {
            holder.setData(item)
            // Before connecting, a tap calls BleController.destroyBluetooth, then hands the device
            // to connectBle through the listener.
            holder.itemView.setOnClickListener1 {
                BleController.destroyBluetooth()
                onConfirmListener(item)
            }
        }
    }
}

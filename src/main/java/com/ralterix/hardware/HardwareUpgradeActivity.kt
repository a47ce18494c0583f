/*
 * Drives a firmware upgrade of a Bluetooth device: it shows the device and firmware versions,
 * fetches and downloads the latest package through HardwareUpgradeVM, then runs a handshake over
 * BLE before handing the file to HardwareUpgradeService for writing. Device replies arrive through
 * the notify callback into handOrder and through onFirmwareUpgrade, and each reply either moves
 * the handshake on or adds to mFailedCount. MyHandler runs the timed steps on the main looper in a
 * fixed order: START_BOOT_LOADER_DELAY repeats until a bootloader reply, PREPARE_UPGRADE_DELAY
 * repeats until a start reply, and START_UPGRADING_DELAY then asks the bound service to write the
 * package. Once bound, the service reports progress, success or failure back through an
 * OnInstallListener.
 */
package com.ralterix.hardware

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.base.bean.HardwareBean
import com.base.ui.BaseActivity
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.common.ble.BleController
import com.common.ble.BleOrderUtil
import com.common.router.CommonRouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralterix.R
import com.ralterix.bean.UpdateBean

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as a BleErrorListener in initView and unregisters in onDestroy, so
 * onFirmwareUpgrade gets device bytes only while the screen lives.
 */
class HardwareUpgradeActivity : BaseActivity<HardwareUpgradeVM>(),
    BleController.BleErrorListener {
    //设备编号
    private lateinit var tvDeviceCode: TextView

    //设备ID
    private lateinit var tvDeviceId: TextView

    //最新固件版本编号
    private lateinit var tvFirmwareVersion: TextView
    /**
     * Shows the installed firmware version, and is hidden when the cached hardware info has none.
     */
    private lateinit var tvFirmwareVersion2: TextView

    //当前硬件版本编号
    private lateinit var tvHardwareVersion: TextView

    //固件操作
    private lateinit var tvFirmwareOperator: TextView

    //发现最新版本
    private lateinit var tvVersionStatus: TextView

    //下载进度
    private lateinit var tvProgress: TextView

    private lateinit var progressBarDownload: ProgressBar

    private lateinit var rlDowning: RelativeLayout

    //更新弹窗
    var confirmUpgradePopup: BasePopupView? = null

    /**
     * Set only by showUpgradeFailed and never cleared here. Once it is true, notifications are
     * ignored and both retrying handler steps stop rescheduling.
     */
    var isFailed = false
    private val mOrderList = ArrayList<Byte>()
    /**
     * Starts as the cached copy and is replaced by each server reply. It supplies the version text
     * and the download URL.
     */
    private var mUpdateBean: UpdateBean? = null
    private lateinit var viewLine2: View
    /**
     * Null until the service connection comes up, so START_UPGRADING_DELAY does nothing before
     * binding.
     */
    private var mHardwareUpgradeService: HardwareUpgradeService? = null
    /**
     * Becomes true only when handOrder sees the bootloader reply. It gates the byte handling in
     * onFirmwareUpgrade and ends the brick-mode retry scheduling.
     */
    private var isStartBootLoader = false
    /**
     * Tells stopService whether an unbind is due and keeps startForegroundService from binding
     * again. It is set in onServiceConnected and cleared on unbind or disconnect.
     */
    private var isBindService = false
    /**
     * Counts accepted frames. Only its zero value is checked, so just the first 0x43 after the
     * bootloader starts the prepare step.
     */
    private var mFrameCount = 0
    /**
     * Counts failed or unanswered attempts. Any good reply resets it, and at 50 isError ends the
     * upgrade.
     */
    private var mFailedCount = 0
    /**
     * Runs on the main looper, so the retry steps run on the same thread as handOrder, which is
     * launched on Dispatchers.Main.
     */
    private val mHandler = MyHandler()

    /**
     * Filled from the IS_BRICK intent extra by the ARouter syringe. When true, the upgrade popup
     * and the service start as soon as the package is on disk, with no tap.
     */
    @Autowired(name = "IS_BRICK")
    @JvmField
    var isBrick = false

    override fun createViewModel(): HardwareUpgradeVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[HardwareUpgradeVM::class.java]
    }

    override fun getLayout(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.upgrade_hardware_activity
    }

    override fun initView() {
        super.initView()
        setTitle("固件升级")
        // Keeps the screen on through the long transfer; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        tvDeviceCode = findViewById(R.id.tvDeviceCode)
        tvDeviceId = findViewById(R.id.tvDeviceID)
        tvFirmwareVersion = findViewById(R.id.tvHardwareVersion)
        tvFirmwareVersion2 = findViewById(R.id.tvHardwareVersion2)
        tvHardwareVersion = findViewById(R.id.tvDeviceHardwareVersion)
        tvFirmwareOperator = findViewById(R.id.tvHardwareOperator)
        tvVersionStatus = findViewById(R.id.tvVersionStatus)
        tvProgress = findViewById(R.id.tvProgress)
        progressBarDownload = findViewById(R.id.progressBarDownload)
        rlDowning = findViewById(R.id.rlDowning)
        viewLine2 = findViewById(R.id.viewLine2)
        BleController.addBleErrorListener(this)
    }


    /**
     * 启动并绑定前台服务
     * */
    private fun startForegroundService() {
        // The service gets the package path as FILE_PATH; a null install file gives a null extra.
        val intent = Intent(this, HardwareUpgradeService::class.java)
        intent.putExtra("FILE_PATH", mViewModel.mHardwareInstallFile?.absolutePath)
        // From API 26, a service started from the background must go through
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        // The service is started on every call but bound at most once while isBindService holds.
        if (isBindService) return
        bindService(intent, mCuringServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun stopService() {
        if (isBindService) {
            isBindService = false
            unbindService(mCuringServiceConnection)
        }
        // Unbinding alone would leave the started service running, so it is also stopped.
        stopService(Intent(this, HardwareUpgradeService::class.java))
    }

    override fun initData() {
        // Without a connection nothing else is set up: the popup either opens the scan screen or
        // just closes this one.
        if (!BleController.isBleConnected()) {
            showPopup("蓝牙未连接,请先连接蓝牙", completeBack = {
                CommonRouter.startBluetoothScanActivity(this)
                this.finish()
            }, cancelBack = {
                this.finish()
            })
            return
        }
        //设备硬件信息
        val hardwareBean = MMKVUtil.getParcelable<HardwareBean>("HARDWARE_INFO", HardwareBean::class.java)

        //最新固件信息
        val updateBean = MMKVUtil.getParcelable<UpdateBean>("HARDWARE_UPGRADE_BEAN", UpdateBean::class.java)

        // The cached value is kept first, so the brick path at the end of initData can act before
        // the server answers.
        this.mUpdateBean = updateBean

        if (hardwareBean?.producteCode != null) {
            tvDeviceCode.text = "设备编号：${hardwareBean.producteCode}"
        } else {
            tvDeviceCode.text = "设备编号：未知"
        }
        val deviceId = BleController.getDeviceId()
        tvDeviceId.text = "设备ID：${if (deviceId.isNullOrBlank()) "未知" else deviceId}"


        if (updateBean?.verCode != null) tvFirmwareVersion.text = "最新固件版本编号：V${updateBean.verCode}"
        if (hardwareBean?.firmwareVersion != null) {
            tvFirmwareVersion2.text = "当前固件版本：V${hardwareBean.firmwareVersion}"
        } else {
            tvFirmwareVersion2.visibility = View.GONE
        }
        tvHardwareVersion.text = "当前硬件版本：V${hardwareBean?.hardwareVersion ?: "未知"}"
        // Every notification goes through here. Parsing is posted to the main thread, so handOrder
        // changes the counters on the same thread as MyHandler.
        BleController.setNotify(object : BleController.BleSimpleNotifyCallback() {
            override fun onCharacteristicChanged(data: ByteArray) {
                super.onCharacteristicChanged(data)
                // A message to a bricked device may arrive before the bootloader is confirmed. In
                // that case, START_BOOT_LOADER_DELAY is scheduled to keep asking for the
                // bootloader. Only one START_BOOT_LOADER_DELAY is kept pending at a time.
                if (!isStartBootLoader && isBrick && !mHandler.hasMessages(START_BOOT_LOADER_DELAY)) {
                    mHandler.sendEmptyMessageDelayed(START_BOOT_LOADER_DELAY, 500)
                }
                if (isFailed) return
                lifecycleScope.launch(Dispatchers.Main) {
                    val byteArray = data.toMutableList()
                    handOrder(byteArray)
                }
            }
        })
        LiveDataManger.getBleConnectLiveData().observe(this) {
            checkBleConnectDialog()
        }
        // Handles the server reply with the latest firmware. Without cached hardware info, the
        // version check is skipped and only the download state is checked.
        mViewModel.updateInfoLiveData.observe(this) { bean ->
            this@HardwareUpgradeActivity.mUpdateBean = bean
            if (hardwareBean == null) {
                mViewModel.isDownloadHardwarePackage(this, bean)
                return@observe
            }
            //当前固件版本
            val hardwareUpdate = hardwareBean.firmwareVersion

            //最新固件版本
            val updateVersion = bean.verCode

            //是否需要强制更新
            val isNeedForceUpdate = MMKVUtil.getBoolean("HARDWARE_IS_NEED_FORCE_UPDATE")
            // This counts as current only when both versions are known, the installed one compares
            // ≥ the latest, and no forced update is pending. Dot-separated components are compared
            // numerically.
            val isCurrentVersion =
                !isNeedForceUpdate && (hardwareUpdate != null && updateVersion != null && BleOrderUtil.compareVersions(
                    hardwareUpdate, updateVersion
                ) >= 0)

            // An updateLevel of 1 is shown as up to date, just like a current version. Example:
            // installed 1.2.0 and latest 1.3.0 at level 0 lead to the download check, while the
            // same pair at level 1 shows 已是最新版本.
            if (!isCurrentVersion && bean.updateLevel != 1) {
                tvFirmwareVersion.text = "最新固件版本编号：V${bean.verCode}"
                mViewModel.isDownloadHardwarePackage(this, bean)
            } else {
                tvVersionStatus.text = "已是最新版本"
                tvFirmwareOperator.text = "升级"
                tvVersionStatus.setTextColor(resources.getColor(R.color.tangerine_color))
                tvFirmwareOperator.setBackgroundResource(R.drawable.upgrade_corners_7_gray)
                tvFirmwareOperator.visibility = View.VISIBLE
            }

        }

        // True leads to the install button and false to the download button.
        mViewModel.isDownloadFileLiveData.observe(this) {
            tvFirmwareOperator.visibility = View.VISIBLE
            if (it) {
                mUpdateBean?.let {
                    setRightNowInstall(it)
                }
                // A bricked device gets the popup and the service at once. Its bootloader requests
                // come from the retry scheduled when device data arrives.
                if (isBrick) {
                    confirmUpgradePopup?.run {
                        dismiss()
                        confirmUpgradePopup = null
                    }
                    confirmUpgradePopup = XPopup.Builder(this).autoDismiss(false).dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(ConfirmUpgradePopup(this, updateBean?.verCode ?: "", updateBean?.verExplain, true, mViewModel))
                        .show()
                    startForegroundService()
                }
            } else {
                downloadFile()
            }
        }
        // Reports the result of a download started by the button: success switches to install, and
        // failure keeps the download button with 下载失败 appended.
        mViewModel.downloadFileLiveData.observe(this) {
            if (it) {
                setRightNowInstall(mUpdateBean!!)
            } else {
                tvFirmwareOperator.text = "下载"
                tvVersionStatus.setTextColor(resources.getColor(R.color.tangerine_color))
                tvVersionStatus.text = "(发现新版本V${mUpdateBean?.verCode}),下载失败"
            }
        }
        // Missing fields are sent as empty strings, and the reply arrives through
        // updateInfoLiveData above.
        mViewModel.getHardwareUpgradeInfo(
            hardwareBean?.producteCode ?: "",
            hardwareBean?.hardwareVersion ?: "",
            hardwareBean?.firmwareVersion ?: ""
        )

        // Each progress value is shown as a percent and also set on the bar.
        mViewModel.downloadProgressLiveData.observe(this) { progress ->
            tvProgress.text = "${progress}%"
            progressBarDownload.progress = progress
        }
        // Brick mode does not wait for the server: with a cached package description, the download
        // check starts right away.
        if (isBrick && updateBean != null) {
            mViewModel.isDownloadHardwarePackage(this, updateBean)
        }
    }

    override fun onBleWriteError(uuid: String) {
        super.onBleWriteError(uuid)
    }

    override fun onDeviceBricked() {
        super.onDeviceBricked()
    }

    private inner class MyHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                PREPARE_UPGRADE_DELAY -> {
                    if (isError()) return
                    LogUtil.d("-----------------------PREPARE_UPGRADE")
                    // Resent every 3 s with no cap of its own. It stops when handOrder gets the
                    // 0x57 reply or when isFailed is set.
                    BleController.writeData(BleOrderUtil.startUpgrading())
                    sendEmptyMessageDelayed(PREPARE_UPGRADE_DELAY, 3000)
                }

                START_BOOT_LOADER_DELAY -> {
                    if (isError()) return
                    LogUtil.d("-----------------------START_BOOT_LOADER")
                    // Each request counts as a failure until a reply resets the count. So about 50
                    // unanswered requests at 1 s intervals end the upgrade, and the tick that sees
                    // 50 fails instead of sending.
                    mFailedCount++
                    BleController.writeData(BleOrderUtil.startBootloader())
                    sendEmptyMessageDelayed(START_BOOT_LOADER_DELAY, 1000)
                }

                START_UPGRADING_DELAY -> {
                    LogUtil.d("-----------------------START_UPGRADING")
                    // Runs once with no retry. From here the service gets the device's 0x06
                    // replies through onFirmwareUpgrade.
                    mHardwareUpgradeService?.writeHardwarePackage(mViewModel.mHardwareInstallFile)
                }
            }
        }
    }

    /**
     * Has a side effect: at 50 or more failures it calls showUpgradeFailed. It then returns
     * isFailed so callers can stop.
     */
    private fun isError(): Boolean {
        if (mFailedCount >= 50) {
            showUpgradeFailed()
        }
        return isFailed
    }

    /**
     * Closes the progress popup, marks the upgrade failed and shows "升级失败", whose button
     * disconnects the trainer and leaves.
     */
    private fun showUpgradeFailed() {
        confirmUpgradePopup?.run {
            dismiss()
            confirmUpgradePopup = null
        }
        isFailed = true
        showPopup("升级失败", completeBack = {
            BleController.disconnectDevice()
            this.finish()
        })
    }

    /**
     * Second path for raw device bytes, as the BleController error listener. It repeats the
     * brick-mode retry scheduling done in the notify callback.
     */
    override fun onFirmwareUpgrade(data: ByteArray) {
        super.onFirmwareUpgrade(data)
        if (!isStartBootLoader && isBrick && !mHandler.hasMessages(START_BOOT_LOADER_DELAY)) {
            mHandler.sendEmptyMessageDelayed(START_BOOT_LOADER_DELAY, 500)
        }
        if (isFailed) return
        //开始进入boot
        if (data.isNotEmpty() && data[0].toInt() == 0x43 && mFrameCount == 0 && isStartBootLoader) {
            mFrameCount++
            mFailedCount = 0
            mHandler.sendEmptyMessage(PREPARE_UPGRADE_DELAY)
            return
        }
        //可以写入数据
        if (data.isNotEmpty() && data[0].toInt() == 0x06 && isStartBootLoader) {
            mFrameCount++
            mFailedCount = 0
            mHardwareUpgradeService?.onReceiveData(data)
            return
        }
        // A repeated 0x43 counts as a failure, and 50 of them with no good reply in between end
        // the upgrade.
        if (data.isNotEmpty() && data[0].toInt() == 0x43 && isStartBootLoader) {
            mFailedCount++
            isError()
        }
    }

    /**
     * Once bound, the service's install callbacks are routed to this screen.
     */
    private val mCuringServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            isBindService = true
            mHardwareUpgradeService = (service as HardwareUpgradeService.MyBinder).getService
            mHardwareUpgradeService?.setOnDownloadListener(object : HardwareUpgradeService.OnInstallListener {
                override fun onInstallSuccess() {
                    confirmUpgradePopup?.run {
                        dismiss()
                        confirmUpgradePopup = null
                    }

                    // After a 100 ms pause the install command is written. Only a successful write
                    // clears the forced-update flag and shows the success popup; a failed write
                    // leaves the screen as it is.
                    Handler(Looper.getMainLooper()).postDelayed({
                        BleController.writeData(BleOrderUtil.installHardwareApp(), WeakReference(object :
                            BleWriteCallback() {
                            override fun onWriteSuccess(
                                current: Int,
                                total: Int,
                                justWrite: ByteArray
                            ) {
                                MMKVUtil.put("HARDWARE_IS_NEED_FORCE_UPDATE", false)
                                XPopup.Builder(this@HardwareUpgradeActivity).isDestroyOnDismiss(true).asCustom(
                                    InstallSuccessPopup(this@HardwareUpgradeActivity, this@HardwareUpgradeActivity.mUpdateBean?.verCode ?: "")
                                ).show()
                            }

                            override fun onWriteFailure(exception: BleException?) {

                            }
                        }))
                    }, 100)
                }

                override fun onInstallFail() {
                    showUpgradeFailed()
                }


                override fun onInstallProgress(progress: Int, installPath: File) {
                    // Progress is forwarded only while the shown popup is a ConfirmUpgradePopup.
                    if (confirmUpgradePopup is ConfirmUpgradePopup) {
                        (confirmUpgradePopup as ConfirmUpgradePopup).updateProgress(progress)
                    }
                }
            })
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isBindService = false
        }
    }


    /**
     * Shows the download button and closes any open popup. The tap reveals the progress row and
     * starts the download, whose result comes back through downloadFileLiveData.
     */
    private fun downloadFile() {
        tvFirmwareOperator.text = "下载"
        tvVersionStatus.text = "(发现新版本V${mUpdateBean?.verCode})"
        tvVersionStatus.setTextColor(resources.getColor(R.color.colorPrimary))
        tvFirmwareOperator.setBackgroundResource(R.drawable.upgrade_corners_7_green_btn)

        confirmUpgradePopup?.dismiss()
        confirmUpgradePopup = null
        tvFirmwareOperator.setOnClickListener {
            viewLine2.visibility = View.VISIBLE
            rlDowning.visibility = View.VISIBLE
            mViewModel.downloadHardwarePackage(mUpdateBean?.downUrl!!)
        }
    }


    /**
     * Turns the operator button into an install button. A tap opens a fresh popup that can't be
     * dismissed and starts the service, and the popup is given a callback that sends
     * START_BOOT_LOADER_DELAY, the first handshake step.
     */
    private fun setRightNowInstall(updateBean: UpdateBean) {
        // 立即安装
        tvFirmwareOperator.text = "立即安装"
        tvVersionStatus.text = "(已下载安装包)"
        tvVersionStatus.setTextColor(resources.getColor(R.color.colorPrimary))
        tvFirmwareOperator.setBackgroundResource(R.drawable.upgrade_corners_7_green_btn)
        rlDowning.visibility = View.GONE
        tvFirmwareOperator.setOnClickListener {
            // Dismissing any earlier popup first keeps a single confirmUpgradePopup reference.
            confirmUpgradePopup?.run {
                dismiss()
                confirmUpgradePopup = null
            }
            confirmUpgradePopup =
                XPopup.Builder(this).autoDismiss(false).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).asCustom(
                        ConfirmUpgradePopup(
                            this,
                            updateBean.verCode ?: "",
                            updateBean.verExplain,
                            false,
                            mViewModel
                        ) { mHandler.sendEmptyMessage(START_BOOT_LOADER_DELAY) }
                    ).show()
            startForegroundService()
        }
    }

    /**
     * Reads byte 3 and byte 5, so packets are expected to have at least six bytes. Byte 3 equal to
     * 0x55 counts as a reply and clears the failures, and byte 5 then picks the step: 0x56 stops
     * the bootloader retries and schedules PREPARE in 500 ms, while 0x57 stops PREPARE and
     * schedules START_UPGRADING in 500 ms. Any other byte 3 adds one failure.
     */
    internal fun handOrder(data: MutableList<Byte>) {
        if (data[3].toInt() == 0x55) {
            mFailedCount = 0
            if (data[5].toInt() == 0x56) {
                isStartBootLoader = true
                mHandler.removeMessages(START_BOOT_LOADER_DELAY)
                LogUtil.d("----------------程序已跳转到 Bootloader")

                mHandler.sendEmptyMessageDelayed(PREPARE_UPGRADE_DELAY, 500)
            } else if (data[5].toInt() == 0x57) {
                mHandler.removeMessages(PREPARE_UPGRADE_DELAY)
                LogUtil.d("----------------手机接收到手持机开始升级指令")
                mHandler.sendEmptyMessageDelayed(START_UPGRADING_DELAY, 500)
            }
        } else {
            mFailedCount++
            isError()
        }
    }

    /**
     * Removing all handler messages stops the retry steps from writing to the device once the
     * screen is gone; the service is also unbound and stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleController.onDestroy()
        stopService()
        BleController.removeTailNotifyCallback()
        confirmUpgradePopup?.dismiss()
        confirmUpgradePopup = null
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mHandler.removeCallbacksAndMessages(null)
        BleController.removeBleErrorListener(this)
    }

    /**
     * Runs on every connection-state change, but only a lost connection shows the reconnect popup.
     */
    private fun checkBleConnectDialog() {
        if (!BleController.isBleConnected()) {
            showPopup("蓝牙连接已断开!是否重新连接", completeBack = {
                CommonRouter.startBluetoothScanActivity(this)
                this.finish()
            }, cancelBack = {
                this.finish()
            })
        }
    }

    /**
     * Message codes for MyHandler; only their being distinct matters.
     */
    companion object {
        const val START_BOOT_LOADER_DELAY = 109
        const val PREPARE_UPGRADE_DELAY = 110
        const val START_UPGRADING_DELAY = 111

    }

}

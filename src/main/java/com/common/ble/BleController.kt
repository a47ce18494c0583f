/*
 * Wraps the BleManager library as a single shared controller for one BLE device. It sets the scan
 * and reconnect parameters, guides the user through Bluetooth permissions, location permissions
 * and switching Bluetooth on, connects by MAC and moves data in both directions. Outgoing data
 * handed to writeChannel is taken by one coroutine that sends each command in 20-byte chunks and
 * tries it up to three times. Bytes placed in processChannel are taken by a second coroutine,
 * which compares them with the pending write and passes them to every callback in
 * mNotifyCallbackList. Reads, writes and notify calls all address the device and characteristic
 * held in mBleDevice, mBluetoothGattService and mBluetoothGattCharacteristic, so they reach the
 * hardware only once those fields are set.
 */
package com.common.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.util.isFastConnectToBle
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.common.bean.BluetoothDeviceBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.permissionx.guolindev.PermissionX
import com.tbruyelle.rxpermissions3.RxPermissions
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex

object BleController {
    /**
     * Callback of the latest writeData or ymodemWrite caller, held weakly so it reads back as null
     * once its owner is collected; each new write call replaces it, even while earlier data is
     * still queued.
     */
    private var mBleWriteCallbackWeakReference: WeakReference<BleWriteCallback>? = null

    //是否连接中
    var connecting = false

    var deviceUnLock = false

    var mBleDevice: BleDevice? = null
    private val mBleManager = BleManager.getInstance()
    /**
     * Copy-on-write list, so internalProcessData can iterate on its coroutine while other threads
     * add or remove callbacks without a ConcurrentModificationException.
     */
    internal val mNotifyCallbackList = java.util.concurrent.CopyOnWriteArrayList<BleNotifyCallback>()
    internal var mBluetoothGattService: BluetoothGattService? = null
    internal var mBluetoothGattCharacteristic: BluetoothGattCharacteristic? = null
    internal var mBleGatt: BluetoothGatt? = null

    internal var isConnected = false
    internal var isCallOnDestroy = false

    /**
     * Unlimited capacity means sending never suspends; the single consumer in init is what makes
     * the writes run one after another.
     */
    internal val writeChannel = Channel<ByteArray>(Channel.UNLIMITED)
    /**
     * Rendezvous channel: a send suspends until some receiver takes the value.
     */
    internal val confirmationChannel = Channel<Boolean>(Channel.RENDEZVOUS)
    /**
     * Incoming notification bytes queued for internalProcessData, again with one consumer, so they
     * are handled in arrival order.
     */
    internal val processChannel = Channel<ByteArray>(Channel.UNLIMITED)
    internal var mOrderList = ArrayList<Byte>()


    private val bleErrorListeners = mutableListOf<BleErrorListener>()

    /**
     * Removing before adding keeps each listener in the list only once, and moves a listener that
     * is added again to the end of the notification order.
     */
    fun addBleErrorListener(listener: BleErrorListener) {
        bleErrorListeners.remove(listener)
        bleErrorListeners.add(listener)
    }

    fun removeBleErrorListener(listener: BleErrorListener) {
        bleErrorListeners.remove(listener)
    }

    /**
     * Listeners run on the caller's thread, in registration order.
     */
    internal fun notifyBleErrorListener(error: String) {
        bleErrorListeners.forEach { listener ->
            listener.onBleWriteError(error)
        }
    }

    internal fun notifyDeviceBricked() {
        bleErrorListeners.forEach { listener ->
            listener.onDeviceBricked()
        }
    }

    internal fun notifyFirmwareUpgrade(data: ByteArray) {
        bleErrorListeners.forEach { listener ->
            listener.onFirmwareUpgrade(data)
        }
    }


    /**
     * Both loops start the first time the object is accessed and end only if their channel is
     * closed. Each command waits for internalWriteData to finish, retries included, before the
     * next one is taken.
     */
    init {
        // 启动协程，不断从通道中获取数据并进行处理
        GlobalScope.launch {
            for (data in writeChannel) {
                internalWriteData(data)
            }
        }
        GlobalScope.launch {
            for (data in processChannel) {
                internalProcessData(data)
            }
        }
    }

    /**
     * Returns the stored id only while a device is connected; otherwise it also blanks the stored
     * value, so a stale id is never returned after a disconnect.
     */
    fun getDeviceId(): String {
        return if (isBleConnected()) {
            MMKVUtil.getString("HARDWARE_DEVICEID") ?: ""
        } else {
            MMKVUtil.put("HARDWARE_DEVICEID", "")
            ""
        }
    }


    /**
     * The reconnect, timeout and scan rules are applied only here, so this must run before
     * scanning or connecting.
     */
    fun initBle(context: Application) {
        mBleManager.init(context)
        bleGlobalConfig()
    }

    internal val mutex = Mutex()

    internal val processingScope = CoroutineScope(Dispatchers.Default)

    private fun bleGlobalConfig(
        reConnectCount: Int = 20,
        reConnectInterval: Long = 15 * 1000L,
        connectOverTime: Long = 15 * 1000L,
        operateTimeout: Int = 15 * 1000
    ) {
        // Defaults: 20 reconnect attempts 15 s apart, a 15 s connect timeout and a 15 000 ms
        // timeout for each operation.
        mBleManager.enableLog(true)
            .setReConnectCount(reConnectCount, reConnectInterval)
            .setConnectOverTime(connectOverTime)
            .setOperateTimeout(operateTimeout)
        initScanRule()
    }


    private fun initScanRule(
        deviceName: Array<String> = arrayOf("SXL", "HC"),
        autoConnect: Boolean = true,
        scanTimeOut: Long = 10 * 1000L,
        deviceMac: String? = null
    ) {
        // The true flag turns on fuzzy name matching for SXL and HC. With deviceMac null, no MAC
        // filter applies.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceName(true, *deviceName)   // 只扫描指定广播名的设备
            .setDeviceMac(deviceMac)            // 只扫描指定mac的设备
            .setAutoConnect(autoConnect)        // 连接时的autoConnect参数
            .setScanTimeOut(scanTimeOut)        // 扫描超时时间
            .build()
        mBleManager.initScanRule(scanRuleConfig)
    }


    /**
     * Returns false both when BLE is unsupported (with a toast) and when it is supported but
     * switched off (no toast).
     */
    private fun isOpenBluetooth(): Boolean {
        if (mBleManager.isSupportBle()) {
            if (mBleManager.isBlueEnable()) {
                return true
            }
        } else {
            ToastUtils.showShort("该设备没有蓝牙")
        }
        return false
    }

    /**
     * bleOpenCallback gets true only when the needed permissions are held and Bluetooth (plus
     * location before Android 12) is ready. On the paths that start a system activity or show a
     * popup, this method does not report the outcome through the callback.
     */
    fun openBle(context: FragmentActivity, bleOpenCallback: BleOpenCallback) {
        if (context.isDestroyed) return
        if (!mBleManager.isSupportBle()) {
            ToastUtils.showShort("该设备没有蓝牙")
            bleOpenCallback.setOpenListener(false)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionX.isGranted(
                    context,
                    android.Manifest.permission.BLUETOOTH_SCAN
                ) && PermissionX.isGranted(
                    context,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                if (isOpenBluetooth()) {
                    bleOpenCallback.setOpenListener(true)
                } else {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // Request code 200 is also used for the location settings intent, so a result
                    // handler cannot tell the two apart by code alone.
                    context.startActivityForResult(intent, 200)
                }
            } else {
                val popupView: ConfirmPopupView = XPopup.Builder(context).isDestroyOnDismiss(true)
                    .asConfirm(null, "请授予蓝牙连接权限以便连接使用设备") {
                        requestBluetoothPermission(context, bleOpenCallback)
                    }
                popupView.isHideCancel = true
                Handler(Looper.getMainLooper()).postDelayed({ popupView.show() }, 50L)
            }
        } else {
            //打开蓝牙
            if (isOpenBluetooth()) {
                //打开定位
                if (PermissionX.isGranted(
                        context,
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    val locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // On Android 11 the GPS provider check is skipped and readiness is reported at
                    // once.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || locationManager.isProviderEnabled(
                            LocationManager.GPS_PROVIDER
                        )
                    ) {
                        bleOpenCallback.setOpenListener(true)
                    } else {
                        val popupView: ConfirmPopupView = XPopup.Builder(context).isDestroyOnDismiss(true)
                            .asConfirm(null, "使用蓝牙需要打开定位") {
                                //去打开定位
                                val locationIntent =
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                context.startActivityForResult(locationIntent, 200)
                            }
                        popupView.isHideCancel = true
                        Handler(Looper.getMainLooper()).postDelayed({ popupView.show() }, 50L)
                    }
                } else {
                    val popupView: ConfirmPopupView = XPopup.Builder(context).isDestroyOnDismiss(true)
                        .asConfirm(null, "蓝牙扫描需要获取的您的位置权限") {
                            requestPositionPermission(context, bleOpenCallback)
                        }
                    popupView.isHideCancel = true
                    Handler(Looper.getMainLooper()).postDelayed({ popupView.show() }, 50L)
                }
            } else {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                context.startActivityForResult(intent, 200)
            }
        }
    }


    /**
     * 位置权限
     *
     * @param context
     * @param bleOpenCallback
     */
    fun requestPositionPermission(context: FragmentActivity, bleOpenCallback: BleOpenCallback) {
        LogUtil.d("-----------requestPositionPermission()")
        // The combined request gives one Permission result for the whole set to the consumer.
        RxPermissions(context)
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(RequestPositionPermissionConsumer(context, bleOpenCallback))
    }

    fun requestBluetoothPermission(context: FragmentActivity, bleOpenCallback: BleOpenCallback) {
        LogUtil.d("-----------requestPositionPermission()")
        val rxPermissions = RxPermissions(context)
        // Below Android 12 nothing is requested and bleOpenCallback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rxPermissions
                .requestEachCombined(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                .subscribe(RequestBluetoothPermissionConsumer(context, bleOpenCallback))
        }
    }


    interface BleOpenCallback {
        fun setOpenListener(isOpen: Boolean)
    }

    //连接蓝牙设备
    fun connectBle(
        mac: String = mBleDevice?.mac ?: "",
        weakReferenceBleConnectCallback: WeakReference<BleConnectCallback>? = null,
        isCommit: Boolean = true,
        minClickDelayTime: Long = 2000L
    ) {
        // When isFastConnectToBle(minClickDelayTime) returns true, the call does nothing: the
        // queue is not cleared and the connecting flag is not set.
        if (isFastConnectToBle(minClickDelayTime)) {
            LogUtil.d(
                "-------------" + minClickDelayTime / 1000 +
                        "秒内重复连接蓝牙速度太快了,导致蓝牙无法成功连接"
            )
            return
        }
        // clearWriteQueue only launches the clearing task, so the clearing may still be running
        // after connect has started.
        clearWriteQueue()
        connecting = true
        LogUtil.d("-------------ble mac=$mac")
        //连接前取消扫描
        cancelScan()
        // With the default arguments this reconnects to the current device's MAC, or passes an
        // empty string if there is no current device.
        mBleManager.connect(mac, ConnectBleCallback(weakReferenceBleConnectCallback, isCommit))
    }


    fun setNotify(
        bleNotifyCallback: BleNotifyCallback? = null,
        bleDevice: BleDevice? = mBleDevice
    ) {
        // Locking on the class stops two concurrent callers from both seeing no notify callback
        // and subscribing twice. Callbacks added after the first subscription still get data
        // through mNotifyCallbackList. A null callback only triggers the subscription check.
        synchronized(BleController::class.java) {
            if (bleNotifyCallback != null && !mNotifyCallbackList.contains(bleNotifyCallback)) {
                mNotifyCallbackList.add(bleNotifyCallback)
            }
            if (!mBleManager.isHasNotifyCallback(
                    bleDevice,
                    mBluetoothGattCharacteristic?.uuid?.toString()
                )
            ) {
                mBleManager.notify(
                    bleDevice,
                    mBluetoothGattService?.uuid?.toString(),
                    mBluetoothGattCharacteristic?.uuid?.toString(),
                    NotifyCallbackWrapper(bleNotifyCallback)
                )
            }
        }
    }

    /**
     * Command most recently given to internalWriteData. It is set on the write coroutine and read
     * and cleared on the processing coroutine.
     */
    private var mWriteData: ByteArray? = null
    private fun internalProcessData(data: ByteArray) {
        // Only the first pending write is matched: a notification whose byte at index 3 equals
        // that of mWriteData starts the follow-up task and clears mWriteData, so a later
        // notification with the same byte does not trigger it twice. Arrays shorter than four
        // bytes are never matched. Every notification still reaches all registered
        // callbacks, matched or not.
        if (mWriteData != null && mWriteData!!.size > 3 && data.size > 3 && mWriteData!![3] == data[3]) {
            // Example: pending write 55 AA 01 10 … and notification A5 5A 02 10 … share 0x10 at
            // index 3, so the task starts. It runs in its own coroutine, so the callbacks below
            // are not held up by it and may run before it finishes.
            GlobalScope.launch {
                internalProcessDataTask(data)
            }
            mWriteData = null
        }
        mNotifyCallbackList.forEach { bleNotifyCallback ->
            bleNotifyCallback.onCharacteristicChanged(data)
        }
    }


    /**
     *  通知回调的空实现，按需重写
     */
    abstract class BleSimpleNotifyCallback : BleNotifyCallback() {
        override fun onNotifySuccess() {

        }

        override fun onNotifyFailure(exception: BleException) {

        }

        override fun onCharacteristicChanged(data: ByteArray) {

        }
    }

    /**
     * Joins the bytes with single spaces; the text for each byte comes from ByteHexFormat. Being
     * declared inside the object, it is usable only where BleController is in scope.
     */
    fun ByteArray.toHexString(): String {
        return joinToString(" ", transform = ByteHexFormat)
    }

    /**
     * Removes the oldest or newest registered callback; returns null, removing nothing, when the
     * list is empty.
     */
    fun removeHeadNotifyCallback() = mNotifyCallbackList.removeFirstOrNull()
    fun removeTailNotifyCallback() = mNotifyCallbackList.removeLastOrNull()

    /**
     * Returns the library's result only when both a device and a characteristic are set, and false
     * otherwise.
     */
    private fun stopNotify(): Boolean {
        mBleDevice?.let {
            mBluetoothGattCharacteristic?.let {
                return mBleManager.stopNotify(
                    mBleDevice,
                    mBluetoothGattCharacteristic?.service?.uuid?.toString(),
                    mBluetoothGattCharacteristic?.uuid?.toString()
                )
            }
        }
        return false
    }

    /**
     * True means removal was attempted for the current characteristic, not that a callback was
     * actually registered. The same holds for the three methods below.
     */
    private fun removeWriteCallback(): Boolean {
        mBleDevice?.let {
            mBluetoothGattCharacteristic?.let {
                mBleManager.removeWriteCallback(mBleDevice, mBluetoothGattCharacteristic?.uuid?.toString())
                return true
            }
        }
        return false
    }

    private fun removeNotifyCallback(): Boolean {
        mBleDevice?.let {
            mBluetoothGattCharacteristic?.let {
                mBleManager.removeNotifyCallback(mBleDevice, mBluetoothGattCharacteristic?.uuid?.toString())
                return true
            }
        }
        return false
    }

    private fun removeIndicateCallback(): Boolean {
        mBleDevice?.let {
            mBluetoothGattCharacteristic?.let {
                mBleManager.removeIndicateCallback(mBleDevice, mBluetoothGattCharacteristic?.uuid?.toString())
                return true
            }
        }
        return false
    }

    private fun removeReadCallback(): Boolean {
        mBleDevice?.let {
            mBluetoothGattCharacteristic?.let {
                mBleManager.removeReadCallback(mBleDevice, mBluetoothGattCharacteristic?.uuid?.toString())
                return true
            }
        }
        return false
    }

    /**
     * When no characteristic is set, null UUIDs are passed to the library. The result reaches the
     * caller through the ReadDataCallback wrapper.
     */
    fun readData(
        weakRefBleReadCallback: WeakReference<BleReadCallback>? = null,
        bleDevice: BleDevice? = mBleDevice
    ) {
        mBleManager.read(
            bleDevice,
            mBluetoothGattCharacteristic?.service?.uuid?.toString(),
            mBluetoothGattCharacteristic?.uuid?.toString(),
            ReadDataCallback(weakRefBleReadCallback)
        )
    }


    /**
     * 写数据
     *
     * @param data
     * @param bleDevice
     */
    fun writeData(
        data: ByteArray?,
        bleWriteCallback: WeakReference<BleWriteCallback>? = null,
        bleDevice: BleDevice? = mBleDevice
    ) {
        // Proceeds if either the argument or the current device is non-null, then makes the
        // argument the current device. UNDISPATCHED starts the coroutine in the caller's thread,
        // so the hand-off begins before writeData returns.
        if (bleDevice != null || mBleDevice != null) {
            mBleWriteCallbackWeakReference = bleWriteCallback
            mBleDevice = bleDevice
            GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                data?.let { writeDataToChannel(it) }
            }
        }
    }

    /**
     * @param data
     * @param bleDevice
     */
    fun ymodemWrite(
        data: ByteArray,
        bleWriteCallback: WeakReference<BleWriteCallback>? = null,
        bleDevice: BleDevice? = mBleDevice
    ) {
        // Same guard and device replacement as writeData, but the whole payload goes through
        // ymodemWriteChunks instead of the write queue.
        if (bleDevice != null || mBleDevice != null) {
            mBleWriteCallbackWeakReference = bleWriteCallback
            mBleDevice = bleDevice
            GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
                ymodemWriteChunks(data)
            }
        }
    }

    /**
     * Logs the command still held in mWriteData, starts clearing the queue, then raises the error
     * on the main thread.
     */
    private suspend fun showErrorAndClearQueue() {
        LogUtil.d("当前写入指令 ${mWriteData?.toHexString()}")
        clearWriteQueue()
        withContext(Dispatchers.Main) { notifyOperationError() }
    }

    /**
     * Fire-and-forget: returns before any queued data has been cleared.
     */
    private fun clearWriteQueue() {
        GlobalScope.launch {
            clearWriteQueueTask()
        }
    }


    /**
     * Shared counter, reset at the start of each command, so the retries of one command never
     * affect the next.
     */
    private var retryCount = 0
    private val maxRetryCount = 3
    private val timeout = 1000L // 超时时间，单位为毫秒

    /**
     * Each attempt resends the whole command, then waits up to 1000 ms for
     * internalWriteDataTimeout. A null result, timeout included, counts as a failed attempt.
     * Example: a 45-byte command takes three chunks at about 60 ms, so three failures report an
     * error after roughly 3 × 1.06 ≈ 3.2 s.
     */
    private suspend fun internalWriteData(data: ByteArray) {
        var writeSuccess = false
        retryCount = 0

        // 使用超时机制等待数据写入完成
        retryCount@ while (retryCount < maxRetryCount) {
            // 将待写入的数据保存在一个变量中，以备重试时使用
            mWriteData = data
            // 开始写入数据
            chunkWriteData(data)

            // 等待写入结果或超时
            val writeResult = withTimeoutOrNull(timeout) {
                // 使用事件或回调来通知写入结果
                internalWriteDataTimeout()
            }

            if (writeResult == null) {
                // 写入超时，增加重试计数后继续重试
                retryCount++
            } else {
                // 写入成功，跳出重试循环
                writeSuccess = true
                break@retryCount
            }
        }

        // 检查写入结果
        if (!writeSuccess) {
            // The error is raised once per failed command, not once per attempt.
            showErrorAndClearQueue()
        }
    }


    /**
     * Sends 20-byte blocks 20 ms apart; empty data sends nothing. Example: 45 bytes go out as
     * ranges 0–20, 20–40 and 40–45. Every block uses the shared mBleWriteCallback, so its success
     * call fires once per block with that block's bytes.
     */
    internal suspend fun chunkWriteData(data: ByteArray) {
        val dataLength = data.size
        LogUtil.d("send hex == ${data.toHexString()}")
        val delayTime = 20L
        val blockSize = 20
        var index = 0
        while (index < dataLength) {
            val end = minOf(index + blockSize, dataLength)
            val writeData = data.copyOfRange(index, end)
            mBleManager.write(
                mBleDevice,
                mBluetoothGattService?.uuid?.toString(),
                mBluetoothGattCharacteristic?.uuid?.toString(),
                writeData,
                mBleWriteCallback
            )
            delay(delayTime)
            index += blockSize
        }
    }


    /**
     * Sources are tried in order: the explicit MAC, the current device, then the device saved
     * under EXTRA_BLUETOOTH_DEVICE. It returns false when the library's connected-device list is
     * null or nothing is saved.
     */
    fun isBleConnected(mac: String? = null): Boolean {
        return if (mac != null) {
            mBleManager.isConnected(mac)
        } else if (mBleDevice != null) {
            mBleManager.isConnected(mBleDevice!!.mac)
        } else {
            if (mBleManager.getAllConnectedDevice() == null) {
                false
            } else {
                val bluetoothDevice =
                    MMKVUtil.getParcelable(
                        "EXTRA_BLUETOOTH_DEVICE",
                        BluetoothDeviceBean::class.java
                    )
                    ?: return false
                mBleManager.isConnected(bluetoothDevice.mac)
            }
        }
    }


    /**
     * Destroys the connection for the argument's MAC, not for mBleDevice's; with no argument, null
     * is passed on.
     */
    fun disconnectDevice(bleDevice: BleDevice? = null) {
        isConnected = false
        connecting = false
        LogUtil.d("--------disconnectDevice()----BleDevice.name=-" + mBleDevice?.name)
        destroyBluetooth(bleDevice?.mac)
    }


    /**
     * Cancels only a scan that is running; otherwise it does nothing.
     */
    private fun cancelScan() {
        if (mBleManager.getScanSate() == BleScanState.STATE_SCANNING) {
            mBleManager.cancelScan(false)
        }
    }

    /**
     * Only sets the flag, stops scanning and drops the write and read callbacks. Unlike
     * destroyBluetooth, it neither disconnects nor clears the notify callbacks.
     */
    fun onDestroy() {
        LogUtil.d("--------------BleController--onDestroy()---")
        isCallOnDestroy = true
        cancelScan()
        removeWriteCallback()
        removeReadCallback()
    }

    /**
     * Clearing mNotifyCallbackList first means no registered screen receives data after this, even
     * if a notification is still in processChannel.
     */
    fun destroyBluetooth(mac: String? = null) {
        LogUtil.d("----------------destroy()---")
        isConnected = false
        connecting = false
        mNotifyCallbackList.clear()
        mBleManager.destroy(mac)
    }

    /**
     * A single shared instance is used for every chunk. It forwards each per-chunk result to
     * whoever last called writeData or ymodemWrite, if that callback is still reachable.
     */
    private val mBleWriteCallback = object : BleWriteCallback() {

        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
            // get() returns null once the caller's callback has been collected, and the chunk
            // result is then dropped.
            mBleWriteCallbackWeakReference?.get()?.onWriteSuccess(current, total, justWrite)
            HexUtil.formatHexString(justWrite, true)
        }

        override fun onWriteFailure(exception: BleException) {
            mBleWriteCallbackWeakReference?.get()?.onWriteFailure(exception)
            LogUtil.d("-------onWriteFailure()---写入失败")
        }
    }


    /**
     * Every method has an empty default body, so implementers override only the events they
     * handle.
     */
    interface BleErrorListener {
        fun onBleWriteError(error: String) {}
        fun onDeviceBricked() {}
        fun onFirmwareUpgrade(data: ByteArray) {}
    }
}

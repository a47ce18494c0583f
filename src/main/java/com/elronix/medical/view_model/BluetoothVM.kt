/*
 * Holds the Bluetooth screen's server calls: checking whether a device is enabled, binding a
 * device to a user, and fetching hardware upgrade info. Each call runs on the io scheduler and
 * delivers its result on the main thread into a private MutableLiveData, which the screen reads
 * through a getter that returns only the read-only LiveData. The enable check reports a null
 * payload through the shared _viewState instead of its own LiveData. The upgrade result is also
 * written to, or removed from, MMKV storage, so the stored copy matches what was last posted.
 */
package com.elronix.medical.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseViewModel
import com.common.reposity.CommonRetrofitUtils
import com.net.util.RequestBodyUtil
import com.elronix.medical.bean.BleDeviceEnableBean
import com.elronix.medical.bean.UpdateBean
import com.elronix.medical.reposity.HealthRetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class BluetoothVM : BaseViewModel() {

    private val _deviceIsEnableLiveData = MutableLiveData<BleDeviceEnableBean>()
    private val deviceIsEnableLiveData: LiveData<BleDeviceEnableBean> = _deviceIsEnableLiveData

    private val _deviceBinderLiveData = MutableLiveData<Boolean?>()
    private val deviceBinderLiveData: LiveData<Boolean?> = _deviceBinderLiveData

    private val _updateInfoLiveData = MutableLiveData<UpdateBean?>()
    /**
     * Declared var, unlike the other two LiveData fields, so that setUpdateInfoLiveData can swap
     * it out.
     */
    private var updateInfoLiveData: LiveData<UpdateBean?> = _updateInfoLiveData

    fun getDeviceIsEnable(deviceId: String) {
        val params = HashMap<String, Any>()
        params["deviceId"] = deviceId

        // Results are observed on the main thread, which is what lets the observers below assign
        // .value directly.
        HealthRetrofitUtils.httpService.getDeviceIsEnable(
            RequestBodyUtil.getUnencryptedBody(params)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<BleDeviceEnableBean?>() {
                override fun onSuccess(result: BaseHttpResult<BleDeviceEnableBean?>) {
                    // A null payload leaves _deviceIsEnableLiveData at its last value and goes to
                    // the view state instead.
                    if (result.data != null) {
                        _deviceIsEnableLiveData.value = result.data
                    } else {
                        // A missing server message becomes an empty string, so the error state is
                        // still posted.
                        _viewState.value = ViewStateWithMsg(result.msg ?: "", ViewState.STATE_ERROR, 0)
                    }
                }
            })
    }

    fun binderDevice(deviceId: String, deviceName: String, userId: String) {
        val params = HashMap<String, Any>()
        params["deviceId"] = deviceId
        params["deviceName"] = deviceName
        params["userId"] = userId
        // Goes through CommonRetrofitUtils, not HealthRetrofitUtils as the other calls here do.
        CommonRetrofitUtils.httpService.binderDevice(
            RequestBodyUtil.getUnencryptedBody(params)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Boolean>() {
                override fun onSuccess(result: BaseHttpResult<Boolean>) {
                    // The flag is posted as returned, null included, with no check on the result
                    // code.
                    _deviceBinderLiveData.value = result.data
                }
            })
    }

    fun getUpdateInfoLiveData(): LiveData<UpdateBean?> {
        return updateInfoLiveData
    }

    /**
     * Changes only what getUpdateInfoLiveData returns; getHardwareUpgradeInfo keeps writing to
     * _updateInfoLiveData.
     */
    fun setUpdateInfoLiveData(updateInfoLiveData: LiveData<UpdateBean?>) {
        this.updateInfoLiveData = updateInfoLiveData
    }

    fun getDeviceIsEnableLiveData(): LiveData<BleDeviceEnableBean> {
        return deviceIsEnableLiveData
    }

    fun getDeviceBinderLiveData(): LiveData<Boolean?> {
        return deviceBinderLiveData
    }

    /**
     * Sends the fixed type "Hardware" and the fixed value "1", with the caller's product code,
     * hardware version and version code.
     */
    fun getHardwareUpgradeInfo(productCode: String, hardwareVersion: String, verCode: String) {
        HealthRetrofitUtils.httpService.getVersion("Hardware", productCode, hardwareVersion, "1", verCode)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UpdateBean>() {
                override fun onSuccess(result: BaseHttpResult<UpdateBean>) {
                    // Any code other than 200 leaves both the stored key and the LiveData as they
                    // were.
                    if (result.code == 200) {
                        // A null payload removes "HARDWARE_UPGRADE_BEAN" and posts null, so no
                        // stale upgrade stays in storage or on screen.
                        if (result.data == null) {
                            MMKVUtil.removeKey("HARDWARE_UPGRADE_BEAN")
                            _updateInfoLiveData.value = null
                        } else {
                            MMKVUtil.put("HARDWARE_UPGRADE_BEAN", result.data)
                            _updateInfoLiveData.value = result.data
                        }
                    }
                }
            })
    }
}

/*
 * Extends UpgradeVM with a call that sets a device's check state on the server. Whether that call
 * succeeded is exposed through updateDeviceStateLiveData.
 */
package com.elronix.user.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.net.util.RequestBodyUtils
import com.elronix.user.util.UserRetrofitUtils
import com.ralterix.soft.UpgradeVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserSetVM : UpgradeVM() {

    private val _updateDeviceStateLiveData = MutableLiveData<Boolean>()
    var updateDeviceStateLiveData: LiveData<Boolean> = _updateDeviceStateLiveData


    /**
     * checkState is sent as 1 for true and -1 for false; e.g. passing false sends checkState -1
     * alongside the given deviceId.
     */
    fun updateDeviceState(deviceId: String, checkState: Boolean) {
        val map = hashMapOf<String, Any>()
        map["checkState"] = if (checkState) 1 else -1
        map["deviceId"] = deviceId
        UserRetrofitUtils.getHttpService()
            .updateDeviceState(RequestBodyUtils.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                // Publishes the result's isSuccessFul flag to observers on the main thread.
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _updateDeviceStateLiveData.value = result.isSuccessFul
                }
            })
    }

}

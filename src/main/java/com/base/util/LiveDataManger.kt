/*
 * Holds app-wide observable state for the user info, the connected BLE device, order events and
 * data events. Each stream is a private MutableLiveData written only by its setter and exposed as
 * read-only LiveData. The setters assign value, so they must be called on the main thread, and a
 * new observer receives the latest value when it subscribes.
 */
package com.base.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.UserInfoBean.UserInfoDTO
import com.base.event.DataEvent
import com.base.event.OrderEvent
import com.clj.fastble.data.BleDevice

object LiveDataManger {

    private val _userInfoLiveData = MutableLiveData<UserInfoDTO>()
    var userInfoLiveData: LiveData<UserInfoDTO> = _userInfoLiveData


    private val _bleConnectLiveData = MutableLiveData<BleDevice>()
    var bleConnectLiveData: LiveData<BleDevice> = _bleConnectLiveData

    private val _orderEventLiveData = MutableLiveData<OrderEvent>()
    var orderEventLiveData: LiveData<OrderEvent> = _orderEventLiveData

    // Java-style accessors some screens call.
    @JvmName("getBleConnectLiveDataFun") fun getBleConnectLiveData(): LiveData<BleDevice> = bleConnectLiveData
    /**
     * Both functions carry JvmNames because each property getter already compiles to
     * getBleConnectLiveData or getOrderEventLiveData.
     */
    @JvmName("getOrderEventLiveDataFun") fun getOrderEventLiveData(): LiveData<OrderEvent> = orderEventLiveData

    private val _dataLiveData = MutableLiveData<DataEvent>()
    var dataLiveData: LiveData<DataEvent> = _dataLiveData


    fun setUser(userInfoBean: UserInfoDTO) {
        _userInfoLiveData.value = userInfoBean
    }

    fun setBleConnect(bleDevice: BleDevice) {
        _bleConnectLiveData.value = bleDevice
    }

    fun setOrderEvent(orderEvent: OrderEvent) {
        _orderEventLiveData.value = orderEvent
    }

    fun setDataEvent(dataEvent: DataEvent) {
        // Observers are notified even when the same event object is set again.
        _dataLiveData.value = dataEvent
    }


}

package com.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property into the parcel. Since type, isConnecting and the
 * others are var, the copy passed in an Intent holds their values at write time.
 */
@Parcelize
data class BluetoothDeviceBean(val name: String?,
                               val mac: String,
                               var type: Int? = null,
                               var isConnecting: Boolean = false,
                               var deviceId: String = "",
                               var validityDate: Int = 0, //0表示永久
                               var startTime: Long = 0L,
                               var checkState: Int = 1, //0表示没有检测过 1表示正常状态  2表示异常状态
                               var openCheck: String? = null,
                               var closeCheck: String? = null) : Parcelable

/*
 * Holds a Bluetooth device's name, MAC address, binding and check state, and makes it Parcelable
 * by hand so it can travel between components.
 */
package com.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * writeToParcel writes every constructor property into the parcel. Since type, isConnecting and the
 * others are var, the copy passed in an Intent holds their values at write time.
 */
data class BluetoothDeviceBean(val name: String?,
                               val mac: String,
                               var type: Int? = null,
                               var isConnecting: Boolean = false,
                               var deviceId: String = "",
                               var validityDate: Int = 0, //0表示永久
                               var startTime: Long = 0L,
                               var checkState: Int = 1, //0表示没有检测过 1表示正常状态  2表示异常状态
                               var openCheck: String? = null,
                               var closeCheck: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // type is written with writeValue so that null survives, and isConnecting is stored as the
        // int 1 or 0.
        parcel.writeString(name); parcel.writeString(mac); parcel.writeValue(type); parcel.writeInt(if (isConnecting) 1 else 0)
        parcel.writeString(deviceId); parcel.writeInt(validityDate); parcel.writeLong(startTime); parcel.writeInt(checkState)
        parcel.writeString(openCheck); parcel.writeString(closeCheck)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BluetoothDeviceBean> {
        /**
         * Fields are read in the exact order writeToParcel writes them, so any change to one must
         * be mirrored in the other. mac and deviceId use !!, so a null read there throws.
         */
        override fun createFromParcel(p: Parcel) = BluetoothDeviceBean(p.readString(), p.readString()!!, p.readValue(Int::class.java.classLoader) as Int?,
            p.readInt() != 0, p.readString()!!, p.readInt(), p.readLong(), p.readInt(), p.readString(), p.readString())

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<BluetoothDeviceBean?> = arrayOfNulls(size)
    }
}

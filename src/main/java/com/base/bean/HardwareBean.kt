/*
 * Holds three nullable hardware description strings and implements Parcelable so Android can pass
 * them between components.
 */
package com.base.bean

import android.os.Parcel
import android.os.Parcelable

class HardwareBean(var producteCode: String? = null, var firmwareVersion: String? = null, var hardwareVersion: String? = null) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<HardwareBean> {
        override fun createFromParcel(parcel: Parcel): HardwareBean {
            return HardwareBean(parcel)
        }

        /**
         * newArray returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<HardwareBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes, so reordering either side swaps values between
     * fields.
     */
    constructor(parcel: Parcel) : this() {
        producteCode = parcel.readString()
        firmwareVersion = parcel.readString()
        hardwareVersion = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(producteCode)
        parcel.writeString(firmwareVersion)
        parcel.writeString(hardwareVersion)
    }

    override fun describeContents(): Int {
        return 0
    }



}

/*
 * Parcelable bean with notification icons, app name, text and a class name; the Parcel constructor
 * reads the five fields in the same order writeToParcel writes them.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class CuringNotifyBean(
    var smallIcon: Int = 0,
    var largeIcon: Int = 0,
    var appName: String = "",
    var content: String = "",
    var clazz: String = ""
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(smallIcon)
        parcel.writeInt(largeIcon)
        parcel.writeString(appName)
        parcel.writeString(content)
        parcel.writeString(clazz)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CuringNotifyBean> {
        override fun createFromParcel(parcel: Parcel): CuringNotifyBean {
            return CuringNotifyBean(parcel)
        }

        override fun newArray(size: Int): Array<CuringNotifyBean?> {
            return arrayOfNulls(size)
        }
    }
}

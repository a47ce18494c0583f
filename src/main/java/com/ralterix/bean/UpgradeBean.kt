/*
 * Holds the icon, file name and notification text settings for an upgrade as a Parcelable, written
 * and read back field by field in the same order.
 */
package com.ralterix.bean

import android.os.Parcel
import android.os.Parcelable

class UpgradeBean(
    var smallIcon: Int = 0,//小图标
    var largeIcon: Int = 0,//大图标
    var appName: String = "",//文件下载好的名字
    var content: String = "",//通知展示的文字
    var clazz: String = ""
) : Parcelable {
    /**
     * Each !! throws if its string slot is null; writeToParcel never writes null there because all
     * three string properties are non-null.
     */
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

    companion object CREATOR : Parcelable.Creator<UpgradeBean> {
        override fun createFromParcel(parcel: Parcel): UpgradeBean {
            return UpgradeBean(parcel)
        }

        override fun newArray(size: Int): Array<UpgradeBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries category, device and user ids, a Chinese category name, three image fields and a
 * single-row flag as a Parcelable, so an instance can be passed between Android components. The
 * Parcel constructor must read exactly the eight values writeToParcel writes, in the same order
 * and ending with the flag byte. CREATOR rebuilds instances from that stream.
 */
package com.common.bean

import android.os.Parcel
import android.os.Parcelable

class UserServiceBean() : Parcelable {

    var categoryId: String? = null

    var categoryNameCn: String? = null

    var deviceId: String? = null

    var imageUrl: String? = null

    var userId: String? = null

    var appImage: String? = null

    var appImageWide: String? = null

    var isSingleRow: Boolean = false


    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        categoryNameCn = parcel.readString()
        deviceId = parcel.readString()
        imageUrl = parcel.readString()
        userId = parcel.readString()
        appImage = parcel.readString()
        appImageWide = parcel.readString()
        // A nonzero byte means true, which mirrors the 1 or 0 written last in writeToParcel.
        isSingleRow = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryNameCn)
        parcel.writeString(deviceId)
        parcel.writeString(imageUrl)
        parcel.writeString(userId)
        parcel.writeString(appImage)
        parcel.writeString(appImageWide)
        parcel.writeByte(if (isSingleRow) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserServiceBean> {
        override fun createFromParcel(parcel: Parcel): UserServiceBean {
            return UserServiceBean(parcel)
        }

        override fun newArray(size: Int): Array<UserServiceBean?> {
            return arrayOfNulls(size)
        }
    }
}

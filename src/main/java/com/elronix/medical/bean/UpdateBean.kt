/*
 * Holds an app update record and makes it Parcelable. writeToParcel and the Parcel constructor
 * handle the fourteen fields in one fixed order of strings, longs and ints. isForceUpdate derives
 * a flag from updateLevel that is true only when it equals 3.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class UpdateBean() :
    Parcelable {
    var title: String? = null
    var ctime: Long = 0
    var downUrl: String? = null
    var utime: Long = 0
    /**
     * Unlike the other numeric fields, id is nullable, so it is parceled with writeValue and
     * readValue rather than writeInt.
     */
    var id: Int? = null
    var isDelete: Int = 0
    var updateLevel: Int = 0
    var platformCode: String? = null
    var ver: String? = null
    var verCode: String? = null
    var fileSize: Long = 0
    var verExplain: String? = null
    var sha256: String? = null
    var installApkPath: String? = null


    // update level 3 marks a mandatory update
    val isForceUpdate: Boolean
        get() = 3 == updateLevel


    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        ctime = parcel.readLong()
        downUrl = parcel.readString()
        utime = parcel.readLong()
        // readValue uses the type tag written by writeValue, so a null id comes back as null. The
        // safe cast also yields null for any value that is not an Int.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        isDelete = parcel.readInt()
        updateLevel = parcel.readInt()
        platformCode = parcel.readString()
        ver = parcel.readString()
        verCode = parcel.readString()
        fileSize = parcel.readLong()
        verExplain = parcel.readString()
        sha256 = parcel.readString()
        installApkPath = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(ctime)
        parcel.writeString(downUrl)
        parcel.writeLong(utime)
        // writeValue stores a type tag along with the value, which lets a null id be written where
        // writeInt could not accept one.
        parcel.writeValue(id)
        parcel.writeInt(isDelete)
        parcel.writeInt(updateLevel)
        parcel.writeString(platformCode)
        parcel.writeString(ver)
        parcel.writeString(verCode)
        parcel.writeLong(fileSize)
        parcel.writeString(verExplain)
        parcel.writeString(sha256)
        parcel.writeString(installApkPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            return UpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<UpdateBean?> {
            return arrayOfNulls(size)
        }
    }

}

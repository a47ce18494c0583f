/*
 * Holds one app update record and carries it between components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR is the
 * entry point Android uses to rebuild the object. isForceUpdate derives the forced flag from
 * updateLevel.
 */
package com.ralterix.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Describe：app更新实体
 */
class UpdateBean() : Parcelable{
    var title: String? = null //	标题
    var ctime: Long = 0 //		创建时间-时间戳
    var downUrl: String? = null //	下载路径
    var utime: Long = 0 //		更新时间-时间戳
    var id: Int? = null //	ID
    var isDelete:Int = 0
    var updateLevel: Int = 0// 更新等级
    var platformCode: String? = null //	平台编号
    var ver: String? = null //	版本号
    var verCode: String? = null //	版本Code号
    var fileSize: Long = 0 //		文件大小
    var verExplain: String? = null //	版本说明
    var sha256: String? = null //		sha256

    var installApkPath: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        ctime = parcel.readLong()
        downUrl = parcel.readString()
        utime = parcel.readLong()
        // id goes through writeValue and readValue instead of writeInt, so a null id survives the
        // round trip; the safe cast yields null if the stored value is not an Int.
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

    /**
     * Any field added here or moved must be changed in the parcel constructor in the same
     * position, or every later field is read from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(ctime)
        dest.writeString(downUrl)
        dest.writeLong(utime)
        dest.writeValue(id)
        dest.writeInt(isDelete)
        dest.writeInt(updateLevel)
        dest.writeString(platformCode)
        dest.writeString(ver)
        dest.writeString(verCode)
        dest.writeLong(fileSize)
        dest.writeString(verExplain)
        dest.writeString(sha256)
        dest.writeString(installApkPath)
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

    /**
     * True only when updateLevel is 3; a level of 2 or 0 gives false.
     */
    val isForceUpdate get() = 3 == updateLevel
}

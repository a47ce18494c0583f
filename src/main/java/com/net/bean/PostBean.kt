/*
 * Holds the request envelope: device and app details, an encryption flag and key, and the business
 * payload. setDataInit fills in the device fields and registers this instance as the shared bean
 * of RequestBodyUtil and RequestBodyUtils. Their builders then overwrite requestId, encryptFlag,
 * encryptKey and bizData on each request. Parcelable support copies the nullable string fields in
 * a fixed order, and bizData is not written to the parcel.
 */
package com.net.bean

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.base.util.AppUtil
import com.base.util.getAppMetaData
import com.net.util.RequestBodyUtil
import com.net.util.RequestBodyUtils

class PostBean() : Parcelable {

    /** 业务数据（加密时为加密后的字符串） */
    lateinit var bizData: String
    /** 请求标识 */
    var requestId: String? = null
    /** 操作系统标识，1：Android */
    var opSysFlag: String? = null
    /** 操作系统版本 */
    var opSysVer: String? = null
    /** app版本号 */
    var appVersion: String? = null
    /** 设备的唯一标识 */
    var deviceId: String? = null
    /** 设备厂商+设备型号 */
    var deviceMod: String? = null
    /** 业务数据加密标记：1 加密，2 不加密 */
    var encryptFlag: String? = null
    /** 动态密钥（AES）RSA公钥加密 */
    var encryptKey: String? = null
    /** 位置信息 */
    var location: String? = null
    /** 渠道 */
    var channel: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one order
     * without the other shifts every value. bizData stays uninitialized on a bean read back this
     * way.
     */
    constructor(parcel: Parcel) : this() {
        requestId = parcel.readString()
        opSysFlag = parcel.readString()
        opSysVer = parcel.readString()
        appVersion = parcel.readString()
        deviceId = parcel.readString()
        deviceMod = parcel.readString()
        encryptFlag = parcel.readString()
        encryptKey = parcel.readString()
        location = parcel.readString()
        channel = parcel.readString()
    }

    /**
     * 初始化基本属性值
     */
    fun setDataInit(context: Context) {
        opSysFlag = "1" //操作系统类型 1:Android
        opSysVer = Build.VERSION.RELEASE //操作系统版本
        appVersion = AppUtil.getVersionName(context) //APP版本
        deviceId = Build.SERIAL //设备id
        deviceMod = Build.BRAND + " " + Build.MODEL //设备型号
        channel = context.getAppMetaData("UMENG_CHANNEL") //渠道
        location = ""

        // Must run before either body helper is used, because both keep this bean in a lateinit
        // field and reading it earlier throws.
        RequestBodyUtil.mPostBean = this
        RequestBodyUtils.mPostBean = this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(opSysFlag)
        parcel.writeString(opSysVer)
        parcel.writeString(appVersion)
        parcel.writeString(deviceId)
        parcel.writeString(deviceMod)
        parcel.writeString(encryptFlag)
        parcel.writeString(encryptKey)
        parcel.writeString(location)
        parcel.writeString(channel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the Parcelable factory. newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PostBean> {
        override fun createFromParcel(parcel: Parcel): PostBean {
            return PostBean(parcel)
        }

        override fun newArray(size: Int): Array<PostBean?> {
            return arrayOfNulls(size)
        }
    }
}

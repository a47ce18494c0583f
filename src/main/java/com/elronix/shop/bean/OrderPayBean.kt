/*
 * Carries seven nullable strings of a payment request: package value, app id, signature, partner
 * id, prepay id, nonce string and timestamp. It can cross Android components as a Parcelable.
 * Fields are written and read in one fixed order, and CREATOR rebuilds instances through the
 * Parcel constructor.
 */
package com.elronix.shop.bean

import android.os.Parcel
import android.os.Parcelable

class OrderPayBean() : Parcelable {
    var packageValue: String? = null
    var appId: String? = null
    var sign: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null

    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding a field to one
     * method but not the other shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        packageValue = parcel.readString()
        appId = parcel.readString()
        sign = parcel.readString()
        partnerId = parcel.readString()
        prepayId = parcel.readString()
        nonceStr = parcel.readString()
        timeStamp = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageValue)
        parcel.writeString(appId)
        parcel.writeString(sign)
        parcel.writeString(partnerId)
        parcel.writeString(prepayId)
        parcel.writeString(nonceStr)
        parcel.writeString(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPayBean> {
        override fun createFromParcel(parcel: Parcel): OrderPayBean {
            return OrderPayBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderPayBean?> {
            return arrayOfNulls(size)
        }
    }

}

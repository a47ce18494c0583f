/*
 * Order record that Android can pass through a Parcel. writeToParcel and the Parcel constructor
 * are a matched pair: a Parcel stores no field names, so the constructor must read each field with
 * the same type and in the same sequence the writer used. The CREATOR companion rebuilds instances
 * and arrays from a parcel. Because mallOrderList is skipped on both sides, a rebuilt copy always
 * starts with an empty list.
 */
package com.elronix.shop.bean

import android.os.Parcel
import android.os.Parcelable

class MallOrderBean() : Parcelable {
    var issueTime: String? = null
    var orderId: String? = null
    var state: String? = null
    var orderType: String? = null
    var productId: String? = null
    var productModel: String? = null
    var recipient: String? = null
    var phone: String? = null
    var productName: String? = null
    var coverUrl: String? = null
    var realTotalMoney: Double = 0.toDouble()
    var id: Int = 0
    var totalBuyNumber: Int = 0
    var address: String? = null
    var expressNo: String? = null
    var expressType: String? = null
    var lastPayTime: String? = null
    var deliveryTime: String? = null
    var tradeNo: String? = null
    var payTime: String? = null
    var detail: String? = null
    var price: String? = null
    var isPay: Int = 0

    // Not written to the parcel
    var mallOrderList: MutableList<MallOrderGoodsBean> = mutableListOf()

    /**
     * Reads the ints id and isPay first, then the strings, with one double and one int in between,
     * exactly as writeToParcel writes them. If a field is added, removed or moved on only one
     * side, every read after it gets the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        isPay = parcel.readInt()
        issueTime = parcel.readString()
        orderId = parcel.readString()
        state = parcel.readString()
        orderType = parcel.readString()
        productId = parcel.readString()
        productModel = parcel.readString()
        productName = parcel.readString()
        coverUrl = parcel.readString()
        // Must stay readDouble to match writeDouble. Reading it as a string or int would throw off
        // every read after it.
        realTotalMoney = parcel.readDouble()
        totalBuyNumber = parcel.readInt()
        expressNo = parcel.readString()
        expressType = parcel.readString()
        lastPayTime = parcel.readString()
        address = parcel.readString()
        phone = parcel.readString()
        recipient = parcel.readString()
        deliveryTime = parcel.readString()
        tradeNo = parcel.readString()
        payTime = parcel.readString()
        detail = parcel.readString()
        price = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(isPay)
        parcel.writeString(issueTime)
        parcel.writeString(orderId)
        parcel.writeString(state)
        parcel.writeString(orderType)
        parcel.writeString(productId)
        parcel.writeString(productModel)
        parcel.writeString(productName)
        parcel.writeString(coverUrl)
        parcel.writeDouble(realTotalMoney)
        parcel.writeInt(totalBuyNumber)
        parcel.writeString(expressNo)
        parcel.writeString(expressType)
        parcel.writeString(lastPayTime)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(recipient)
        parcel.writeString(deliveryTime)
        parcel.writeString(tradeNo)
        parcel.writeString(payTime)
        parcel.writeString(detail)
        parcel.writeString(price)
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the Java class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<MallOrderBean> {
        override fun createFromParcel(parcel: Parcel): MallOrderBean {
            return MallOrderBean(parcel)
        }

        /**
         * The array comes back filled with nulls, and the platform fills in the entries.
         */
        override fun newArray(size: Int): Array<MallOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}

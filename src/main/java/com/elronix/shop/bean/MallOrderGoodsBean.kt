/*
 * Holds the fields of one ordered goods entry (address, ids, prices, payment and shipping state,
 * and a nested MallOrderBean) as mutable properties, and lets Android pass it between components
 * through a Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when the runtime unparcels an
 * instance. The nested MallOrderBean travels as its own Parcelable inside the same Parcel.
 */
package com.elronix.shop.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves every field at null, 0, 0.0 or 0f, so an instance can
 * be filled through setters; the Parcel constructor chains to it first and then overwrites each
 * field.
 */
class MallOrderGoodsBean() : Parcelable {
    var address: String? = null
    var addressInfo: String? = null
    var cityId = 0
    var dealState = 0
    var districtId = 0
    var goodsId = 0
    var goodsNum = 0
    var id = 0
    var expressNo: String? = null
    var expressType: String? = null
    var issueTime: String? = null
    var mallOrderId: String? = null
    var marketPrice: String? = null
    var mobilePhone: String? = null
    var orderId: String? = null
    var orderCode: String? = null
    var orderPrice = 0.0
    var payState = 0
    var payTime: String? = null
    var productName: String? = null
    var coverUrl: String? = null
    var productSpecId: String? = null
    var provinceId = 0
    var purchasePrice = 0
    var realExpressFee = 0f
    var sendAddressId = 0
    var state: String? = null
    var recipient: String? = null
    var remark: String? = null
    var sendProductTime: String? = null
    var specName: String? = null
    var successTime: String? = null
    var supplierId: String? = null
    var orderType: String? = null
    var mallOrderBean: MallOrderBean? = null
    var detail: String? = null
    var name: String? = null

    /**
     * A Parcel stores no field names, so each read must match the type and position of its write
     * in writeToParcel. If a field is added, removed or reordered on only one side, every later
     * value shifts. For example, orderPrice is the seventeenth value and must be read with
     * readDouble there.
     */
    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        addressInfo = parcel.readString()
        cityId = parcel.readInt()
        dealState = parcel.readInt()
        districtId = parcel.readInt()
        goodsId = parcel.readInt()
        goodsNum = parcel.readInt()
        id = parcel.readInt()
        expressNo = parcel.readString()
        expressType = parcel.readString()
        issueTime = parcel.readString()
        mallOrderId = parcel.readString()
        marketPrice = parcel.readString()
        mobilePhone = parcel.readString()
        orderId = parcel.readString()
        orderCode = parcel.readString()
        // This is the only double, matching writeDouble; reading it with readInt would consume the
        // wrong number of bytes and misalign all following fields.
        orderPrice = parcel.readDouble()
        payState = parcel.readInt()
        payTime = parcel.readString()
        productName = parcel.readString()
        coverUrl = parcel.readString()
        productSpecId = parcel.readString()
        provinceId = parcel.readInt()
        purchasePrice = parcel.readInt()
        // realExpressFee is a float on both sides, unlike purchasePrice just above, which is an
        // Int.
        realExpressFee = parcel.readFloat()
        sendAddressId = parcel.readInt()
        state = parcel.readString()
        recipient = parcel.readString()
        remark = parcel.readString()
        sendProductTime = parcel.readString()
        specName = parcel.readString()
        successTime = parcel.readString()
        supplierId = parcel.readString()
        orderType = parcel.readString()
        // The MallOrderBean class loader lets the Parcel instantiate the nested object; if null
        // was written, null comes back here.
        mallOrderBean = parcel.readParcelable(MallOrderBean::class.java.classLoader)
        detail = parcel.readString()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(addressInfo)
        parcel.writeInt(cityId)
        parcel.writeInt(dealState)
        parcel.writeInt(districtId)
        parcel.writeInt(goodsId)
        parcel.writeInt(goodsNum)
        parcel.writeInt(id)
        parcel.writeString(expressNo)
        parcel.writeString(expressType)
        parcel.writeString(issueTime)
        parcel.writeString(mallOrderId)
        parcel.writeString(marketPrice)
        parcel.writeString(mobilePhone)
        parcel.writeString(orderId)
        parcel.writeString(orderCode)
        parcel.writeDouble(orderPrice)
        parcel.writeInt(payState)
        parcel.writeString(payTime)
        parcel.writeString(productName)
        parcel.writeString(coverUrl)
        parcel.writeString(productSpecId)
        parcel.writeInt(provinceId)
        parcel.writeInt(purchasePrice)
        parcel.writeFloat(realExpressFee)
        parcel.writeInt(sendAddressId)
        parcel.writeString(state)
        parcel.writeString(recipient)
        parcel.writeString(remark)
        parcel.writeString(sendProductTime)
        parcel.writeString(specName)
        parcel.writeString(successTime)
        parcel.writeString(supplierId)
        parcel.writeString(orderType)
        // writeParcelable records the nested object's class name and then its own contents,
        // passing flags through; a null mallOrderBean is written as a null marker.
        parcel.writeParcelable(mallOrderBean, flags)
        parcel.writeString(detail)
        parcel.writeString(name)
    }

    /**
     * Returning 0 declares that this object's flattened form has no special contents such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR because the Android runtime looks up that static field
     * to rebuild instances. newArray returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<MallOrderGoodsBean> {
        override fun createFromParcel(parcel: Parcel): MallOrderGoodsBean {
            return MallOrderGoodsBean(parcel)
        }

        override fun newArray(size: Int): Array<MallOrderGoodsBean?> {
            return arrayOfNulls(size)
        }
    }

}

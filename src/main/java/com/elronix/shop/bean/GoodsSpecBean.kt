/*
 * Describes one purchasable spec of a goods item and can be passed through Parcels. Fields are
 * written in a fixed order and read back in the same order. The order differs from the declaration
 * order, with isActive placed last as a byte. GoodsDetailBean carries lists of these specs.
 */
package com.elronix.shop.bean

import android.os.Parcel
import android.os.Parcelable

class GoodsSpecBean() : Parcelable {
    var buyType: String? = null
    var color: String? = null
    var deposit: String? = null
    var goodsId: String? = null//商品ID goodsId根据goodsTypeId区分 是平台商品productId还是服务包ID
    var goodsTypeId = 0//1 服务包/套餐  2平台商品
    var id = 0
    /**
     * Stored in the parcel as one byte at the very end, after updateBy.
     */
    var isActive=false
    var isDelete = 0
    var leadTime: String? = null
    var marketPrice = 0.0//市场价
    var price = 0.0//价格
    var purchasePrice = 0.0//进货价
    var remark: String? = null

    var specId: String? = null//商品规格ID
    var specName:String ? = null//商品规格名
    var specPhoto: String? = null
    var updateBy: String? = null

    /**
     * Reads in the order used by writeToParcel rather than the order of declaration; both sides
     * must change together.
     */
    constructor(parcel: Parcel) : this() {
        buyType = parcel.readString()
        color = parcel.readString()
        deposit = parcel.readString()
        goodsId = parcel.readString()
        goodsTypeId = parcel.readInt()
        id = parcel.readInt()
        isDelete = parcel.readInt()
        leadTime = parcel.readString()
        marketPrice = parcel.readDouble()
        price = parcel.readDouble()
        purchasePrice = parcel.readDouble()
        remark = parcel.readString()
        specId = parcel.readString()
        specName = parcel.readString()
        specPhoto = parcel.readString()
        updateBy = parcel.readString()
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        isActive = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyType)
        parcel.writeString(color)
        parcel.writeString(deposit)
        parcel.writeString(goodsId)
        parcel.writeInt(goodsTypeId)
        parcel.writeInt(id)
        parcel.writeInt(isDelete)
        parcel.writeString(leadTime)
        parcel.writeDouble(marketPrice)
        parcel.writeDouble(price)
        parcel.writeDouble(purchasePrice)
        parcel.writeString(remark)
        parcel.writeString(specId)
        parcel.writeString(specName)
        parcel.writeString(specPhoto)
        parcel.writeString(updateBy)
        // Parcel has no boolean writer used here, so the flag goes out as a byte, 1 for true and 0
        // for false.
        parcel.writeByte(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also used by GoodsDetailBean to rebuild its list of specs.
     */
    companion object CREATOR : Parcelable.Creator<GoodsSpecBean> {
        override fun createFromParcel(parcel: Parcel): GoodsSpecBean {
            return GoodsSpecBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsSpecBean?> {
            return arrayOfNulls(size)
        }
    }
}

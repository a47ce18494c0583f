/*
 * Holds the full detail of a goods item and can travel between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * that same order. Nested specs go through GoodsSpecBean's own creator. The CREATOR companion
 * builds instances and arrays for the platform.
 */
package com.elronix.shop.bean

import android.os.Parcel
import android.os.Parcelable

class GoodsDetailBean() : Parcelable {
    var buyCount = 0
    var coverListUrl: MutableList<String>? = null
    var coverUrl: String? = null
    var detail: String? = null
    var detailImageList: MutableList<String>? = null
    var detailImg: String? = null
    var goodTypeId = 0
    var goodTypeName: String? = null
    var goodsSpec: MutableList<GoodsSpecBean>? = null
    var id = 0
    var isShelve = 0
    var marketPrice = 0.0
    var name: String? = null
    var price = 0.0
    var productId: String? = null
    var remark: String? = null
    var searchValue: String? = null
    var serverDays = 0
    var serverItem: String? = null
    var shelvesTime: String? = null
    var stock = 0
    var virtualCount = 0
    var visit = 0
    var wantCount = 0
    /**
     * Defaults to GoodsType.GOODS, which is code 2.
     */
    var goodsType : Int = GoodsType.GOODS.value
    var specId : String? = null

    /**
     * Every read here must match writeToParcel in type and position; a field added to only one
     * side shifts all the fields after it.
     */
    constructor(parcel: Parcel) : this() {
        buyCount = parcel.readInt()
        // String lists are read and written with their list counterparts, so a null list written
        // out comes back as null.
        coverListUrl = parcel.createStringArrayList()
        coverUrl = parcel.readString()
        detail = parcel.readString()
        detailImageList = parcel.createStringArrayList()
        detailImg = parcel.readString()
        goodTypeId = parcel.readInt()
        goodTypeName = parcel.readString()
        // The GoodsSpecBean companion is its CREATOR, so each spec is rebuilt with that class's
        // own Parcel constructor.
        goodsSpec = parcel.createTypedArrayList(GoodsSpecBean)
        id = parcel.readInt()
        isShelve = parcel.readInt()
        marketPrice = parcel.readDouble()
        name = parcel.readString()
        price = parcel.readDouble()
        productId = parcel.readString()
        remark = parcel.readString()
        searchValue = parcel.readString()
        serverDays = parcel.readInt()
        serverItem = parcel.readString()
        shelvesTime = parcel.readString()
        stock = parcel.readInt()
        virtualCount = parcel.readInt()
        visit = parcel.readInt()
        wantCount = parcel.readInt()
        goodsType = parcel.readInt()
        specId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buyCount)
        parcel.writeStringList(coverListUrl)
        parcel.writeString(coverUrl)
        parcel.writeString(detail)
        parcel.writeStringList(detailImageList)
        parcel.writeString(detailImg)
        parcel.writeInt(goodTypeId)
        parcel.writeString(goodTypeName)
        // Pairs with createTypedArrayList above, and each element writes itself through
        // GoodsSpecBean.writeToParcel.
        parcel.writeTypedList(goodsSpec)
        parcel.writeInt(id)
        parcel.writeInt(isShelve)
        parcel.writeDouble(marketPrice)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeString(productId)
        parcel.writeString(remark)
        parcel.writeString(searchValue)
        parcel.writeInt(serverDays)
        parcel.writeString(serverItem)
        parcel.writeString(shelvesTime)
        parcel.writeInt(stock)
        parcel.writeInt(virtualCount)
        parcel.writeInt(visit)
        parcel.writeInt(wantCount)
        parcel.writeInt(goodsType)
        parcel.writeString(specId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<GoodsDetailBean> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailBean {
            return GoodsDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}

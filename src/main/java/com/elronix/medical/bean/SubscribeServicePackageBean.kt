/*
 * Bundles a product name, patient and user names, sex, id and an appointment list, and flattens
 * them into a Parcel. They are written in constructor order: three strings, a marker-prefixed sex,
 * the id, then the list size followed by each item written in place. createFromParcel reverses
 * this exactly, so any change on one side must be mirrored on the other.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class SubscribeServicePackageBean(
    var productName: String = "",
    var pattientName:String? = "",
    var userName:String = "",
    var sex:Int? = 0, //0 无值 1 男 2 女
    var id:Int = 0,
    var appointList : MutableList<SubscribeServicePackageContentBean> = mutableListOf()
): Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeServicePackageBean> = Creator()
    }

    class Creator : Parcelable.Creator<SubscribeServicePackageBean> {
        override fun createFromParcel(parcel: Parcel): SubscribeServicePackageBean {
            return SubscribeServicePackageBean(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                MutableList(parcel.readInt()){
                    SubscribeServicePackageContentBean.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SubscribeServicePackageBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productName)
        out.writeString(pattientName)
        out.writeString(userName)
        // a non-null sex is preceded by a 1 marker; null is written as a single 0
        out.writeInt(if(sex == null)0 else {
            out.writeInt(1)
            sex!!
        })
        out.writeInt(id)
        // The size goes first so the reader knows how many items to rebuild.
        out.writeInt(appointList.size)
        appointList.forEach { item->
            item.writeToParcel(out,flags)
        }
    }
}

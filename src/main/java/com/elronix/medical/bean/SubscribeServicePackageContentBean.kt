/*
 * Holds one subscribed service package entry (issue time, order id, therapy plan, state code, id)
 * and lets Android pass it between components as a Parcelable. writeToParcel and the CREATOR
 * companion must agree on field order: four strings and one int, written and read in the same
 * sequence.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class SubscribeServicePackageContentBean(
    var issueTime: String = "",
    var orderId: String = "",
    var therapyPlan: String = "",
    var therapyState: Int = 0,
    var id: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueTime)
        parcel.writeString(orderId)
        parcel.writeString(therapyPlan)
        parcel.writeInt(therapyState)
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<SubscribeServicePackageContentBean> {
        override fun createFromParcel(parcel: Parcel): SubscribeServicePackageContentBean {
            // Values are read back by position, in write order. The !! assumes each string is
            // non-null, which holds because every string field written is a non-null String.
            return SubscribeServicePackageContentBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscribeServicePackageContentBean?> {
            return arrayOfNulls(size)
        }
    }
}

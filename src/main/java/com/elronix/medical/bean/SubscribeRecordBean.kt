/*
 * Carries one appointment record as mutable String fields plus an Int state, and makes it
 * Parcelable so it can be passed through a Parcel. writeToParcel writes the sixteen strings and
 * then the Int in constructor order, and Creator.createFromParcel reads them back in that same
 * order, so the two sequences must stay aligned. The companion CREATOR field exposes a Creator
 * instance under the name Android looks up when unparceling.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class SubscribeRecordBean(

    var appointTime: String = "",
    var appointmentId: String = "",
    var check: String = "",
    var deptId: String = "",
    var deptName: String = "",
    var doctorId: String = "",
    var doctorName: String = "",
    var hospitalId: String = "",
    var hospitalName: String = "",
    var id: String = "",
    var itemName: String = "",
    var itemCode: String = "",
    var roomName: String = "",
    var userId: String = "",
    var userName: String = "",
    var time: String = "",
    var state: Int = 0
):Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SubscribeRecordBean> = Creator()
    }

    class Creator : Parcelable.Creator<SubscribeRecordBean> {
        override fun createFromParcel(parcel: Parcel): SubscribeRecordBean {
            // Arguments are positional, so each readString fills the parameter at the same index,
            // and a null read back becomes "" because the fields are non-null.
            return SubscribeRecordBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubscribeRecordBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel, so adding a field means adding a write here and a
     * read at the same position there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appointTime)
        out.writeString(appointmentId)
        out.writeString(check)
        out.writeString(deptId)
        out.writeString(deptName)
        out.writeString(doctorId)
        out.writeString(doctorName)
        out.writeString(hospitalId)
        out.writeString(hospitalName)
        out.writeString(id)
        out.writeString(itemName)
        out.writeString(itemCode)
        out.writeString(roomName)
        out.writeString(userId)
        out.writeString(userName)
        out.writeString(time)
        out.writeInt(state)
    }
}

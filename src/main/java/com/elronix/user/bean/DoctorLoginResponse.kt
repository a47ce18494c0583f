/*
 * Holds a login result with user and hospital ids, access and refresh tokens, and an expiry time.
 * It is passed between Android components as a Parcelable in a fixed field order.
 */
package com.elronix.user.bean

import android.os.Parcel
import android.os.Parcelable

data class DoctorLoginResponse (
    val userId: Int = 0,
    val accessToken: String = "",
    val refreshToken: String = "",
    val expiresTime: Long = 0,
    val hospitalId: Int = 0
): Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in the same
     * order. Reordering only one side corrupts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expiresTime)
        parcel.writeInt(hospitalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorLoginResponse> {
        override fun createFromParcel(parcel: Parcel): DoctorLoginResponse {
            return DoctorLoginResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DoctorLoginResponse?> {
            return arrayOfNulls(size)
        }
    }

}

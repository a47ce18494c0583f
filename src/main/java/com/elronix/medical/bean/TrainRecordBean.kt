/*
 * Carries one training record summary (days, number, duration, device name) and lets it cross a
 * Parcel. The fields are written as three ints and then a string, and are read back in that same
 * order.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class TrainRecordBean(
    var days:Int=0,
    var number:Int=0,
    var duration: Int=0,
    var deviceName:String=""

) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.days)
        dest.writeInt(this.number)
        dest.writeInt(this.duration)
        dest.writeString(this.deviceName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrainRecordBean> = Creator()
    }

    class Creator : Parcelable.Creator<TrainRecordBean> {
        override fun createFromParcel(parcel: Parcel): TrainRecordBean {
            return TrainRecordBean(parcel)
        }

        override fun newArray(size: Int): Array<TrainRecordBean?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Starts from the constructor defaults and then overwrites them. The !! holds for parcels
     * written by this class, since deviceName is never null.
     */
    private constructor(parcel: Parcel) : this() {
        this.days = parcel.readInt()
        this.number = parcel.readInt()
        this.duration = parcel.readInt()
        this.deviceName = parcel.readString()!!
    }


}

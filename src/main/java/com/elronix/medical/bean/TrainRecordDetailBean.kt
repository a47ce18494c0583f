/*
 * Holds the details of one training session and sends them through a Parcel as eight strings
 * followed by two ints. writeToParcel and the private Parcel constructor, reached through CREATOR,
 * must keep that order in step.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class TrainRecordDetailBean(
    var deviceName:String="",
    var startTime:String="",
    var endTime:String="",
    var issueTime:String="",
    var templateCategory:String="",
    var templateClassification:String="",
    var templateId:String="",
    var templateName:String="",
    var duration:Int=0,
    var id:Int=0
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All string fields are non-null, so every writeString here writes a real value, and the !!
     * reads below depend on that.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.deviceName)
        dest.writeString(this.startTime)
        dest.writeString(this.endTime)
        dest.writeString(this.issueTime)
        dest.writeString(this.templateCategory)
        dest.writeString(this.templateClassification)
        dest.writeString(this.templateId)
        dest.writeString(this.templateName)
        dest.writeInt(this.duration)
        dest.writeInt(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainRecordDetailBean> = Creator()
    }

    class Creator : Parcelable.Creator<TrainRecordDetailBean> {
        override fun createFromParcel(parcel: Parcel): TrainRecordDetailBean {
            return TrainRecordDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<TrainRecordDetailBean?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Fields are read in the same sequence they are written. A null string in the parcel would
     * make a !! throw NullPointerException, and swapping duration and id would silently exchange
     * their values.
     */
    private constructor(parcel: Parcel) : this() {
        this.deviceName = parcel.readString()!!
        this.startTime = parcel.readString()!!
        this.endTime = parcel.readString()!!
        this.issueTime = parcel.readString()!!
        this.templateCategory = parcel.readString()!!
        this.templateClassification = parcel.readString()!!
        this.templateId = parcel.readString()!!
        this.templateName = parcel.readString()!!
        this.duration = parcel.readInt()
        this.id = parcel.readInt()

    }


}

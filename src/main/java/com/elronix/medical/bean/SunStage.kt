/*
 * Holds the settings of one stage and flattens them into a Parcel so the stage can pass between
 * Android components. The settings are wave frequencies and widths, timings, percentages,
 * byte-sized channel and wave codes, and left and right float values. writeToParcel emits all 29
 * fields in constructor order, and CREATOR rebuilds the object by reading them back in exactly
 * that order. Any field added, removed or reordered must therefore change both sides together.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class SunStage(
    var downPercent: Int = 0,
    var drawBackground: String? = null,
    var isAdjust: Boolean = false,
    var stageCode: String? = null,
    var upPercent: Int = 0,
    var startTime: Int = 0,
    var channel: Byte = 0,
    var contractNum: Int = 0,
    var downHalfNum: Byte = 0,
    var downWaveHz: Int = 0,
    var downWaveWidth: Int = 0,
    var feedbackType: String? = null,
    var id: Int = 0,
    var keepWaveHz: Int = 0,
    var keepWaveWidth: Int = 0,
    var restWidth: Int = 0,
    var runTime: Int = 0,
    var stageName: String? = null,
    var stageNum: Int = 0,
    var t1: Int = 0,
    var t2: Int = 0,
    var t3: Int = 0,
    var templateId: String? = null,
    var upHalfNum: Byte = 0,
    var waveHz: Int = 0,
    var waveType: Byte = 0,
    var waveWidth: Int = 0,
    var leftElectronic: Float = 0f,
    var rightElectronic: Float = 0f
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no type tags, so each write width matters. Byte fields use writeByte and
     * must be read with readByte, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(downPercent)
        // Nullable strings are written as they are. Parcel records a null and readString returns
        // null for it, so these fields keep null through the round trip.
        parcel.writeString(drawBackground)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isAdjust) 1 else 0)
        parcel.writeString(stageCode)
        parcel.writeInt(upPercent)
        parcel.writeInt(startTime)
        parcel.writeByte(channel)
        parcel.writeInt(contractNum)
        parcel.writeByte(downHalfNum)
        parcel.writeInt(downWaveHz)
        parcel.writeInt(downWaveWidth)
        parcel.writeString(feedbackType)
        parcel.writeInt(id)
        parcel.writeInt(keepWaveHz)
        parcel.writeInt(keepWaveWidth)
        parcel.writeInt(restWidth)
        parcel.writeInt(runTime)
        parcel.writeString(stageName)
        parcel.writeInt(stageNum)
        parcel.writeInt(t1)
        parcel.writeInt(t2)
        parcel.writeInt(t3)
        parcel.writeString(templateId)
        parcel.writeByte(upHalfNum)
        parcel.writeInt(waveHz)
        parcel.writeByte(waveType)
        parcel.writeInt(waveWidth)
        parcel.writeFloat(leftElectronic)
        parcel.writeFloat(rightElectronic)
    }

    companion object CREATOR : Parcelable.Creator<SunStage> {
        override fun createFromParcel(parcel: Parcel): SunStage {
            // Arguments are positional and follow the constructor's parameter order, which equals
            // the write order above. For example, the third read is the isAdjust int, turned back
            // into a Boolean with != 0.
            return SunStage(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte(),
                parcel.readInt(),
                parcel.readByte(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readByte(),
                parcel.readInt(),
                parcel.readByte(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        /**
         * Gives Parcel a typed array of nulls of the requested size, to be filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<SunStage?> {
            return arrayOfNulls(size)
        }
    }

}

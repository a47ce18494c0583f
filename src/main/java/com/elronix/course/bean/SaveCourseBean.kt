/*
 * Five Int fields, each 0 by default, are written to a Parcel as five ints in declaration order.
 * The Parcel constructor first calls this() to apply the defaults, then overwrites each field in
 * that same order. Any change to the order must be made in both places at once.
 */
package com.elronix.course.bean

import android.os.Parcel
import android.os.Parcelable

class SaveCourseBean(
    var courseType: Int = 0, var courseId: Int = 0, var thisCourseNum: Int = 0,
    var secondNum: Int = 0, var courseContentsId: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        courseType = parcel.readInt()
        courseId = parcel.readInt()
        thisCourseNum = parcel.readInt()
        secondNum = parcel.readInt()
        courseContentsId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseType)
        parcel.writeInt(courseId)
        parcel.writeInt(thisCourseNum)
        parcel.writeInt(secondNum)
        parcel.writeInt(courseContentsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveCourseBean> {
        override fun createFromParcel(parcel: Parcel): SaveCourseBean {
            return SaveCourseBean(parcel)
        }

        override fun newArray(size: Int): Array<SaveCourseBean?> {
            return arrayOfNulls(size)
        }
    }


}

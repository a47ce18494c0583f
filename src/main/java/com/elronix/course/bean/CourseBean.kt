/*
 * Carries a paged course response: a total count, several lists of course items, and a list of
 * categories, all null until assigned. The two nested Parcelable types, CourseCategoryBean and
 * CourseItemBean, write their fields in a fixed sequence, and their Parcel constructors read them
 * back in that same sequence. The write and read sequences must stay mirrored, or later fields
 * will be read from the wrong offsets. Booleans travel as a single byte, 1 or 0. BannerList reuses
 * CourseItemBean, and BestCourseCategory has no members.
 */
package com.elronix.course.bean

import android.os.Parcel
import android.os.Parcelable

class CourseBean {
    var total = 0
    var records: List<CourseItemBean>? = null
    var jingxuanhaokeList: List<CourseItemBean>? = null
    var jinqixinkeList: List<CourseItemBean>? = null
    var pelvicTypeList: ArrayList<CourseCategoryBean>? = null

    class LeftRightBean(val text: String = "", val id: Int = 0)

    /**
     * Category entry that can be sent through a Parcel, carrying both server fields and the local
     * isSelect flag.
     */
    class CourseCategoryBean : Parcelable {
        var deleted = false
        var id = 0
        var detailPageWord: String? = null
        var typeDirections: String? = null
        var typeName: String? = null
        var typeCode: String? = null
        /**
         * Writes seven values in this order: a byte, an int, four strings, then the isSelect byte.
         * Any change here must be repeated at the same position in the Parcel constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeByte((if (deleted) 1 else 0).toByte())
            dest.writeInt(id)
            dest.writeString(detailPageWord)
            dest.writeString(typeDirections)
            dest.writeString(typeName)
            dest.writeString(typeCode)
            dest.writeByte((if (isSelect) 1 else 0).toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Declared after writeToParcel, yet it is still parceled last, because only the order of
         * the write and read calls sets the parcel layout.
         */
        var isSelect = false

        /**
         * Reads in exactly the order writeToParcel writes. Any nonzero byte becomes true, so 1
         * restores deleted or isSelect as true and 0 as false.
         */
        constructor(`in`: Parcel) {
            deleted = `in`.readByte().toInt() != 0
            id = `in`.readInt()
            detailPageWord = `in`.readString()
            typeDirections = `in`.readString()
            typeName = `in`.readString()
            typeCode = `in`.readString()
            isSelect = `in`.readByte().toInt() != 0
        }

        /**
         * Leaves every field at its default: false, 0 or null.
         */
        constructor() {}

        /**
         * The companion is named CREATOR, which Parcelable requires. createFromParcel simply
         * delegates to the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<CourseCategoryBean> {
            override fun createFromParcel(parcel: Parcel): CourseCategoryBean {
                return CourseCategoryBean(parcel)
            }

            /**
             * Returns an array of size nulls for the caller to fill; for example, size 3 gives
             * [null, null, null].
             */
            override fun newArray(size: Int): Array<CourseCategoryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CourseItemBean : Parcelable {
        var courseAlert: String? = null
        var courseName: String? = null
        var courseNum = 0
        var courseNumAlready = 0
        var courseStudyNum = 0
        var courseType = 0
        var deleted = false
        var detailPageImage: String? = null
        var detailPageWord: String? = null
        var id = 0
        var pelvicTypeId = 0
        var pelvicTypeCode: String? = null
        var priceIntegral: String? = null
        var priceRmb: String? = null
        var shelvesTime: String? = null
        var updateBy: String? = null
        var updateTime: String? = null
        /**
         * Writes 23 values: the 17 fields declared above, then courseCoverUrl, tollType,
         * secondNum, thisCourseNum, studyNum and courseId appended after updateTime. The Parcel
         * constructor reads the same 23 values in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(courseAlert)
            dest.writeString(courseName)
            dest.writeInt(courseNum)
            dest.writeInt(courseNumAlready)
            dest.writeInt(courseStudyNum)
            dest.writeInt(courseType)
            dest.writeByte((if (deleted) 1 else 0).toByte())
            dest.writeString(detailPageImage)
            dest.writeString(detailPageWord)
            dest.writeInt(id)
            dest.writeInt(pelvicTypeId)
            dest.writeString(pelvicTypeCode)
            dest.writeString(priceIntegral)
            dest.writeString(priceRmb)
            dest.writeString(shelvesTime)
            dest.writeString(updateBy)
            dest.writeString(updateTime)
            dest.writeString(courseCoverUrl)
            dest.writeInt(tollType)
            dest.writeInt(secondNum)
            dest.writeInt(thisCourseNum)
            dest.writeInt(studyNum)
            dest.writeInt(courseId)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor() {}

        /**
         * Although these are declared after the constructors, they are parceled last, after
         * updateTime, so a new field should be appended at the matching end of both the write and
         * read sequences.
         */
        var courseCoverUrl: String? = null
        var tollType = 0
        var secondNum = 0
        var thisCourseNum = 0
        var studyNum = 0
        var courseId = 0

        /**
         * Mirrors writeToParcel one call at a time. A string written as null reads back as null,
         * and an int field left unset reads back as 0.
         */
        constructor(`in`: Parcel) {
            courseAlert = `in`.readString()
            courseName = `in`.readString()
            courseNum = `in`.readInt()
            courseNumAlready = `in`.readInt()
            courseStudyNum = `in`.readInt()
            courseType = `in`.readInt()
            deleted = `in`.readByte().toInt() != 0
            detailPageImage = `in`.readString()
            detailPageWord = `in`.readString()
            id = `in`.readInt()
            pelvicTypeId = `in`.readInt()
            pelvicTypeCode = `in`.readString()
            priceIntegral = `in`.readString()
            priceRmb = `in`.readString()
            shelvesTime = `in`.readString()
            updateBy = `in`.readString()
            updateTime = `in`.readString()
            courseCoverUrl = `in`.readString()
            tollType = `in`.readInt()
            secondNum = `in`.readInt()
            thisCourseNum = `in`.readInt()
            studyNum = `in`.readInt()
            courseId = `in`.readInt()
        }

        companion object CREATOR : Parcelable.Creator<CourseItemBean> {
            override fun createFromParcel(parcel: Parcel): CourseItemBean {
                return CourseItemBean(parcel)
            }

            override fun newArray(size: Int): Array<CourseItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds only a jinqixinkeList of the same item type as CourseBean's field of that name.
     */
    class BannerList {
        var jinqixinkeList: List<CourseItemBean>? = null
    }

    class BestCourseCategory
}

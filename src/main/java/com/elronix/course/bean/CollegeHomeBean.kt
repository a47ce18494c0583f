/*
 * Carries a home screen's category list and article list across Android parcels. The outer bean
 * writes each list as a count followed by each item's fields. Its creator reads them back in the
 * same order and hands each item to the nested type's creator. Reads must mirror writes exactly,
 * because a Parcel stores values by position, not by name.
 */
package com.elronix.course.bean

import android.os.Parcel
import android.os.Parcelable

data class CollegeHomeBean(
    val typeList: List<CollegeListType>,
    val qualityArticleList: List<QualityArticle>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CollegeHomeBean> {

        override fun createFromParcel(parcel: Parcel): CollegeHomeBean {

            // This count sets how many type records the loop consumes, and a count of zero gives
            // an empty list.
            val typeLength = parcel.readInt()

            val typeList = mutableListOf<CollegeListType>().apply {
                repeat(typeLength) {
                    add(CollegeListType.createFromParcel(parcel))
                }
            }

            // For two types and one article, the parcel holds 2, two type records, 1, then one
            // article record. This count lines up only because the loop above read exactly the
            // type fields.
            val articleLength = parcel.readInt()

            val articleList = mutableListOf<QualityArticle>().apply {
                repeat(articleLength) {
                    add(QualityArticle.createFromParcel(parcel))
                }
            }

            return CollegeHomeBean(typeList, articleList)
        }

        override fun newArray(size: Int): Array<CollegeHomeBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val dataSize = typeList.size
        parcel.writeInt(dataSize)
        typeList.forEach {
            it.writeToParcel(parcel, flags)
        }

        val articleSize = qualityArticleList.size
        parcel.writeInt(articleSize)
        qualityArticleList.forEach {
            it.writeToParcel(parcel, flags)
        }

    }

    /**
     * isFullWidth is a var, so whatever value it holds when writeToParcel runs is the value that
     * gets parceled.
     */
    data class CollegeListType(
        val imageUrl: String,
        val id: Int,
        val remarks: String,
        val name: String,
        var isFullWidth: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CollegeListType> {

            override fun createFromParcel(parcel: Parcel): CollegeListType {
                // The arguments follow writeToParcel's order: image URL, id, remarks, name, flag.
                // Each !! throws if the parcel yields a null string.
                return CollegeListType(
                    parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CollegeListType?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(imageUrl)
                writeInt(id)
                writeString(remarks)
                writeString(name)
                // The boolean travels as 1 or 0, and the reader treats any nonzero value as true.
                writeInt(if (isFullWidth) 1 else 0)
            }
        }
    }

    data class QualityArticle(
        val coverImg: String,
        val createTime: Long,
        val id: Int,
        val title: String,
        val sort: Int,
        val bigTypeId: Int
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<QualityArticle> {

            override fun createFromParcel(parcel: Parcel): QualityArticle {
                // The reads mirror writeToParcel below: strings, the long timestamp, then three
                // ints in order.
                return QualityArticle(
                    parcel.readString()!!, parcel.readLong(), parcel.readInt(),
                    parcel.readString()!!, parcel.readInt(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<QualityArticle?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(coverImg)
                writeLong(createTime)
                writeInt(id)
                writeString(title)
                writeInt(sort)
                writeInt(bigTypeId)
            }
        }
    }

}

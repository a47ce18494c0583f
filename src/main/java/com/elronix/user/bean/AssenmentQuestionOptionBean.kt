/*
 * Holds one answer option of an assessment question. Gson fills it from JSON by the SerializedName
 * keys, and it moves between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: id, name, option, subCode,
 * type.
 */
package com.elronix.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssenmentQuestionOptionBean(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    // 选项内容
    @SerializedName("option")
    val option: String,
    @SerializedName("subCode")
    val subCode: String,
    // 选项类型
    @SerializedName("type")
    val type: Int
) : Parcelable {

    /**
     * Parcel values are read back by position, so any change to this order must be made in
     * createFromParcel too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(option)
        dest.writeString(subCode)
        dest.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssenmentQuestionOptionBean> {
        /**
         * AssessmentQuestionBean also calls this directly to read each nested option out of its
         * own parcel.
         */
        override fun createFromParcel(parcel: Parcel): AssenmentQuestionOptionBean {
            return AssenmentQuestionOptionBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AssenmentQuestionOptionBean?> {
            return arrayOfNulls(size)
        }
    }
}

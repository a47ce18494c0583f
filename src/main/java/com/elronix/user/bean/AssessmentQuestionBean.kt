/*
 * Holds one assessment question with its options and the option the user chose. Gson reads it from
 * JSON, and it moves between Android components as a Parcelable. Writing puts the nested options
 * into the same parcel as a count followed by each option's fields. Reading rebuilds them in that
 * order, so writeToParcel and createFromParcel must match field for field.
 */
package com.elronix.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssessmentQuestionBean(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("issueTime")
    val issueTime: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("optionList")
    val optionList: List<AssenmentQuestionOptionBean>,
    // 题目类型
    @SerializedName("type")
    val type: Int,
    // 选择的是哪个选项
    @SerializedName("chooseId")
    var chooseId: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answer)
        dest.writeString(code)
        dest.writeInt(id)
        dest.writeString(issueTime)
        dest.writeString(name)
        // The count comes first so createFromParcel knows how many option records to read. For
        // example, two options are written as 2, then both records.
        dest.writeInt(optionList.size)
        optionList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(type)
        dest.writeInt(chooseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssessmentQuestionBean> {
        override fun createFromParcel(parcel: Parcel): AssessmentQuestionBean {
            return AssessmentQuestionBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<AssenmentQuestionOptionBean>().apply {
                    // The range reads the count once, so the loop runs exactly that many times and
                    // reads one option record on each pass.
                    for (it in 0 until parcel.readInt()) {
                        add(AssenmentQuestionOptionBean.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AssessmentQuestionBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a questionnaire summary between Android components as a Parcelable. writeToParcel writes
 * six strings and one int in declaration order. The nested Creator, published through CREATOR,
 * reads them back in that order straight into the constructor.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class QuestionnaireBean(
    var titles: String = "",
    var imageUrl: String = "",
    var introduce: String = "",
    var testNums: Int = 0,
    var id: String = "",
    var score: String = "",
    var questionRecordId: String = "" //问卷答题记录id
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titles)
        out.writeString(imageUrl)
        out.writeString(introduce)
        out.writeInt(testNums)
        out.writeString(id)
        out.writeString(score)
        out.writeString(questionRecordId)
    }

    class Creator : Parcelable.Creator<QuestionnaireBean> {
        override fun createFromParcel(parcel: Parcel): QuestionnaireBean {
            // Each string read is forced non-null with !!, so a Parcel holding a null at any of
            // these positions throws; parcels written by writeToParcel never hold one, because
            // every field is a non-null String.
            return QuestionnaireBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuestionnaireBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireBean> = Creator()
    }
}

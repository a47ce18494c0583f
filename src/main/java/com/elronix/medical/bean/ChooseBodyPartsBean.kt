/*
 * Parcelable data class for one body-part diagram entry, so it can be passed between Android
 * components. writeToParcel writes the nine fields in a fixed order and Creator reads them back in
 * that same order, so the two must change together.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

data class ChooseBodyPartsBean(
    var diagramId: String = "",
    var diagramPart: String = "",
    var diagramRemark: String = "",
    var id: Int = 0,
    var isDelete: String = "",
    var imageUrl: String = "",
    var note: String = "",
    var templateId: String = "",
    var templateName: String = ""
):Parcelable{
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(diagramId);
        out.writeString(diagramPart);
        out.writeString(diagramRemark);
        out.writeInt(id);
        out.writeString(isDelete);
        out.writeString(imageUrl);
        out.writeString(note);
        out.writeString(templateId);
        out.writeString(templateName);
    }

    class Creator : Parcelable.Creator<ChooseBodyPartsBean> {
        override fun createFromParcel(parcel: Parcel): ChooseBodyPartsBean {
            // Each readString result is asserted non-null with !!, so a parcel carrying a null
            // string throws here.
            return ChooseBodyPartsBean(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!);
        }

        override fun newArray(size: Int): Array<ChooseBodyPartsBean?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseBodyPartsBean> = Creator()
    }
}

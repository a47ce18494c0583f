/*
 * Holds a training plan with its list of treatment templates. The outer class is a plain holder,
 * while the nested template class can be passed through an Android Parcel. A template is flattened
 * by writeToParcel and rebuilt by the Parcel constructor, which the CREATOR companion calls. Both
 * must walk the fields in exactly the same order and with the same types.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

class TrainPlanBean {
    var categoryId: String? = null
    var categoryName: String? = null
    var classificationId: String? = null
    var classificationName: String? = null
    var createBy: String? = null
    var createTime: String? = null
    var id = 0
    /**
     * JvmName gives Java the accessors getIsDelete and setIsDelete instead of the isDelete and
     * setDelete names Kotlin generates for a property whose name starts with "is".
     */
    @get:JvmName("getIsDelete")
    @set:JvmName("setIsDelete")
    var isDelete = 0
    var remark: String? = null
    var searchValue: String? = null
    /**
     * The setter is private, so code outside this class can read background but not assign it.
     */
    var background: String? = null
        private set
    /**
     * The Java getter is named getisBuy, and the setter stays private, so outside code can only
     * read this value.
     */
    @get:JvmName("getisBuy")
    var isBuy: String? = null
        private set
    /**
     * Left out of toString below, so a printed plan shows no templates.
     */
    var templateListNonMedical: List<TemplateListMedicalBean>? = null

    override fun toString(): String {
        return "TrainPlanBean(categoryId=$categoryId, categoryName=$categoryName, classificationId=$classificationId, classificationName=$classificationName, createBy=$createBy, createTime=$createTime, id=$id, isDelete=$isDelete, remark=$remark, searchValue=$searchValue, background=$background, isBuy=$isBuy)"
    }

    /**
     * Every field is carried with a matching pair of calls: writeString and readString for
     * strings, writeInt and readInt for numbers.
     */
    class TemplateListMedicalBean : Parcelable {
        var categoryId: String? = null
        var categoryName: String? = null
        var classificationId: String? = null
        var classificationName: String? = null
        var countStage = 0
        var diagramId: String? = null
        var feedbackCode: String? = null
        var feedbackType: String? = null
        var id = 0
        var imageUrl: String? = null
        var isDelete = 0
        var isStart = 0
        var maxCurrents = 0
        var partNum = 0
        var rowNo = 0
        var templateCode: String? = null
        var templateId: String? = null
        var templateIntroduce: String? = null
        var templateName: String? = null
        var templateRemark: String? = null
        var therapyTime = 0
        var type = 0

        constructor()
        /**
         * Reads fields in write order, which differs from declaration order: diagramId comes after
         * therapyTime, not after countStage. Moving a read without moving its write shifts every
         * later value by one slot.
         */
        constructor(parcel: Parcel) : this() {
            this.categoryId = parcel.readString()
            this.categoryName = parcel.readString()
            this.classificationId = parcel.readString()
            this.classificationName = parcel.readString()
            this.countStage = parcel.readInt()
            this.feedbackCode = parcel.readString()
            this.feedbackType = parcel.readString()
            this.id = parcel.readInt()
            this.imageUrl = parcel.readString()
            this.isDelete = parcel.readInt()
            this.isStart = parcel.readInt()
            this.maxCurrents = parcel.readInt()
            this.partNum = parcel.readInt()
            this.rowNo = parcel.readInt()
            this.templateCode = parcel.readString()
            this.templateId = parcel.readString()
            this.templateIntroduce = parcel.readString()
            this.templateName = parcel.readString()
            this.templateRemark = parcel.readString()
            this.therapyTime = parcel.readInt()
            this.diagramId = parcel.readString()
            this.type = parcel.readInt()
        }

        /**
         * Zero means no file descriptors are among the contents.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.categoryId)
            dest.writeString(this.categoryName)
            dest.writeString(this.classificationId)
            dest.writeString(this.classificationName)
            dest.writeInt(this.countStage)
            dest.writeString(this.feedbackCode)
            dest.writeString(this.feedbackType)
            dest.writeInt(this.id)
            dest.writeString(this.imageUrl)
            dest.writeInt(this.isDelete)
            dest.writeInt(this.isStart)
            dest.writeInt(this.maxCurrents)
            dest.writeInt(this.partNum)
            dest.writeInt(this.rowNo)
            dest.writeString(this.templateCode)
            dest.writeString(this.templateId)
            dest.writeString(this.templateIntroduce)
            dest.writeString(this.templateName)
            dest.writeString(this.templateRemark)
            dest.writeInt(this.therapyTime)
            dest.writeString(this.diagramId)
            dest.writeInt(this.type)
        }

        /**
         * Naming the companion CREATOR gives the class a static CREATOR field, which is where
         * Android looks for the Parcelable factory.
         */
        companion object CREATOR : Parcelable.Creator<TemplateListMedicalBean> {
            override fun createFromParcel(parcel: Parcel): TemplateListMedicalBean {
                return TemplateListMedicalBean(parcel)
            }

            /**
             * Returns an array of the given size with every slot null.
             */
            override fun newArray(size: Int): Array<TemplateListMedicalBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Describes a plan template and its ordered sequences, and lets both travel between Android
 * components as Parcelables. writeToParcel writes every field in one fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. The
 * two sequence lists are flattened with writeTypedList and rebuilt with createTypedArrayList,
 * which hand each element to TemplateSequenceNonMedicalBean's own writeToParcel and CREATOR. A
 * Parcel carries no field names, so any field that is added, removed or reordered must change the
 * write and the read at the same position.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves every field at its default, such as null strings and
 * 0 ints; the Parcel constructor delegates to it and then overwrites each field.
 */
class PlanDetailBean() : Parcelable {
    var categoryId: String? = null // 模板分类id
    var categoryName: String? = null // 模板分类名称
    var classificationId: String? = null // 模板分类标识id
    var classificationName: String? = null // 模板分类标识名称
    var countStage: Int = 0 // 总阶段数
    var feedbackCode: String? = null // 反馈编码（见 PlanFeedbackCode）
    var feedbackType: String? = null //1反馈 2保反馈 3反馈加减压 4优化反馈
    var id: Int = 0 // 主键
    var imageUrl: String? = null // 模板图片路径
    var isDelete: Int = 0  // 是否删除（0否，1是）
    var isStart: Int = 0 // 是否开始计划（0否，1是）
    var maxCurrents: Int = 0 // 模板最大电流
    var partNum: Int = 0 // 模板中片数
    var rowNo: Int = 0 // 顺序号
    var templateCode: String? = null // 模板编号
    var templateId: String? = null // 模板id
    var itemId: String? = null // 项目 Id
    var templateIntroduce: String? = null // 模板简介
    var templateName: String? = null // 模板名称
    var templateRemark: String? = null // 模板备注
    /**
     * Passing null to writeTypedList writes a length of -1, which createTypedArrayList turns back
     * into null, so after a round trip a null list stays null and an empty list stays empty.
     */
    var templateSequenceNonMedicalList: List<TemplateSequenceNonMedicalBean>? = null // 诊疗模板-序列非药物治疗
    var therapySequenceVoList: List<TemplateSequenceNonMedicalBean>? = null // 序列集合
    var therapyTime: Int = 0 // 诊疗时间
    var executedTime: Int = 0 // 当前阶段耗时
    var planId: Int = 0 // 计划主键
    var isDone: Int = 0 // 是否完成（0待执行，1执行中/未完成，2已完成）
    var type: Int = 0 // 计划类型（0电治，1反馈）
    var contractNum: Int = 0 //签约数量

    /**
     * Reads in exactly the order writeToParcel writes; if one read were dropped or swapped, every
     * later read would take the wrong bytes, for example dropping the countStage read would make
     * feedbackCode read countStage's int as a string.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        categoryName = parcel.readString()
        classificationId = parcel.readString()
        classificationName = parcel.readString()
        countStage = parcel.readInt()
        feedbackCode = parcel.readString()
        feedbackType = parcel.readString()
        id = parcel.readInt()
        imageUrl = parcel.readString()
        isDelete = parcel.readInt()
        isStart = parcel.readInt()
        maxCurrents = parcel.readInt()
        partNum = parcel.readInt()
        rowNo = parcel.readInt()
        templateCode = parcel.readString()
        templateId = parcel.readString()
        itemId = parcel.readString()
        templateIntroduce = parcel.readString()
        templateName = parcel.readString()
        templateRemark = parcel.readString()
        // The nested CREATOR reads one element's fields per entry, so it must read exactly what
        // the nested writeToParcel wrote, or therapyTime and the ints after it shift.
        templateSequenceNonMedicalList = parcel.createTypedArrayList(TemplateSequenceNonMedicalBean.CREATOR)
        therapySequenceVoList = parcel.createTypedArrayList(TemplateSequenceNonMedicalBean.CREATOR)
        therapyTime = parcel.readInt()
        executedTime = parcel.readInt()
        planId = parcel.readInt()
        isDone = parcel.readInt()
        type = parcel.readInt()
        contractNum = parcel.readInt()
    }

    /**
     * Naming the companion object CREATOR makes Kotlin store it in a static field called CREATOR
     * on PlanDetailBean, which is the name Android looks up to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PlanDetailBean> {

        override fun createFromParcel(parcel: Parcel): PlanDetailBean {
            return PlanDetailBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework fills when
         * it reads an array of these beans.
         */
        override fun newArray(size: Int): Array<PlanDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * flags is not consulted; every field is written unconditionally, and null strings are written
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(classificationId)
        parcel.writeString(classificationName)
        parcel.writeInt(countStage)
        parcel.writeString(feedbackCode)
        parcel.writeString(feedbackType)
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeInt(isDelete)
        parcel.writeInt(isStart)
        parcel.writeInt(maxCurrents)
        parcel.writeInt(partNum)
        parcel.writeInt(rowNo)
        parcel.writeString(templateCode)
        parcel.writeString(templateId)
        parcel.writeString(itemId)
        parcel.writeString(templateIntroduce)
        parcel.writeString(templateName)
        parcel.writeString(templateRemark)
        parcel.writeTypedList(templateSequenceNonMedicalList)
        parcel.writeTypedList(therapySequenceVoList)
        parcel.writeInt(therapyTime)
        parcel.writeInt(executedTime)
        parcel.writeInt(planId)
        parcel.writeInt(isDone)
        parcel.writeInt(type)
        parcel.writeInt(contractNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each constant keeps its own byte code in value, separate from its ordinal; LEFT has ordinal
     * 0 but value 1.
     */
    enum class Channel(val value: Byte) {
        LEFT(1),
        RIGHT(2),
        DOUBLE(3),
    }

    /**
     * One sequence inside a plan template, parceled the same way as the outer bean: fixed-order
     * write and read, with its two stage lists handled by TemplateStageNonMedicalBean.CREATOR.
     */
    class TemplateSequenceNonMedicalBean() : Parcelable {
        var createBy: String? = null // 创建人
        var createTime: Any? = null // 创建时间
        var endStageNo: Int = 0 // 结束阶段数
        var id: Int = 0 // 主键
        var isDelete: Int = 0 // 是否删除（0否，1是）
        var remark: String? = null // 备注
        var roundNum: Int = 0 // 序列循环次数
        var searchValue: String? = null
        var sequenceId: String? = null // 序列id
        var sequenceName: String? = null // 序列名称
        var sequenceNo: Int = 0 // 顺序号
        var startStageNo: Int = 0 // 开始阶段数
        var templateId: String? = null // 模板id
        var templateName: String? = null // 模板名称
        var templateStageNonMedicalList: List<TemplateStageNonMedicalBean>? = null // 诊疗模板-序列下阶段-治疗
        var therapyStageVosList: List<TemplateStageNonMedicalBean>? = null // 序列阶段集合
        var updateBy: String? = null // 更新者
        var updateTime: Any? = null // 更新时间
        var itemId: String? = null // 项目 Id

        // createTime 和 updateTime 不参与序列化
        constructor(parcel: Parcel) : this() {
            // createTime and updateTime are never read here, so a copy rebuilt from a Parcel has
            // both as null, whatever the original held.
            createBy = parcel.readString()
            endStageNo = parcel.readInt()
            id = parcel.readInt()
            isDelete = parcel.readInt()
            remark = parcel.readString()
            roundNum = parcel.readInt()
            searchValue = parcel.readString()
            sequenceId = parcel.readString()
            sequenceName = parcel.readString()
            sequenceNo = parcel.readInt()
            startStageNo = parcel.readInt()
            templateId = parcel.readString()
            templateName = parcel.readString()
            templateStageNonMedicalList = parcel.createTypedArrayList(TemplateStageNonMedicalBean.CREATOR)
            therapyStageVosList = parcel.createTypedArrayList(TemplateStageNonMedicalBean.CREATOR)
            updateBy = parcel.readString()
            itemId = parcel.readString()
        }

        companion object CREATOR : Parcelable.Creator<TemplateSequenceNonMedicalBean> {
            override fun createFromParcel(parcel: Parcel): TemplateSequenceNonMedicalBean {
                return TemplateSequenceNonMedicalBean(parcel)
            }

            override fun newArray(size: Int): Array<TemplateSequenceNonMedicalBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Mirrors the Parcel constructor field for field; the order createBy, endStageNo, id and
         * so on must stay in step with it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(createBy)
            parcel.writeInt(endStageNo)
            parcel.writeInt(id)
            parcel.writeInt(isDelete)
            parcel.writeString(remark)
            parcel.writeInt(roundNum)
            parcel.writeString(searchValue)
            parcel.writeString(sequenceId)
            parcel.writeString(sequenceName)
            parcel.writeInt(sequenceNo)
            parcel.writeInt(startStageNo)
            parcel.writeString(templateId)
            parcel.writeString(templateName)
            parcel.writeTypedList(templateStageNonMedicalList)
            parcel.writeTypedList(therapyStageVosList)
            parcel.writeString(updateBy)
            parcel.writeString(itemId)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}

/*
 * Holds one template stage's settings: wave frequency and pulse widths, t1–t3 timing, channel
 * intensities, voice lists and display flags. It can be passed through Android Parcels and
 * shallow-cloned. The Parcel constructor reads values in exactly the order writeToParcel writes
 * them, so any field added, removed or reordered must change on both sides, or every later value
 * is read from the wrong bytes. Equality and hashing use id alone. The nested VoiceBean follows
 * the same parcel pattern for each voice entry.
 */
package com.elronix.medical.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TemplateStageNonMedicalBean() : Parcelable, Cloneable {
    /**
     * Neither createTime nor updateTime is written to or read from the parcel, so both come back
     * null after a round trip.
     */
    var createTime: Any? = null
    var updateTime: Any? = null
    /**
     * These four nullable values are written as 0 when null, so a null does not survive parcelling
     * and is read back as 0.
     */
    var keepWaveHz: Int?=0 //左路保持频率
    var keepWaveWidth: Int?=0//左路保持脉宽
    var downWaveHz: Int?=0 //左路渐减频率
    var downWaveWidth: Int?=0//左路渐减脉宽


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone();
    }

    /**
     * Delegating to this() runs every property initializer first, including those declared near
     * the end of the class, so each field holds its default before this body overwrites it from
     * the parcel.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readString()
        channel = parcel.readByte()
        classificationId = parcel.readString()
        createBy = parcel.readString()
        downHalfNum = parcel.readByte()
        feedbackType = parcel.readString()
        id = parcel.readInt()
        isDelete = parcel.readInt()
        referImageData2 = parcel.readString()
        remark = parcel.readString()
        restWidth = parcel.readInt()
        planId = parcel.readInt()
        // Each read must match its writer's width: readLong pairs with writeLong here, and reading
        // an int instead would shift every later field.
        runTime = parcel.readLong()
        searchValue = parcel.readString()
        sequenceId = parcel.readString()
        sequenceName = parcel.readString()
        stageId = parcel.readString()
        stageName = parcel.readString()
        stageNum = parcel.readInt()
        t1 = parcel.readInt()
        t2 = parcel.readInt()
        t3 = parcel.readInt()
        templateId = parcel.readString()
        templateName = parcel.readString()
        upHalfNum = parcel.readByte()
        updateBy = parcel.readString()
        voice = parcel.readString()
        waveHz = parcel.readInt()
        waveType = parcel.readByte()
        waveWidth = parcel.readInt()
        itemId = parcel.readString()
        // Booleans travel as one byte; the writer emits 1 or 0, and any non-zero byte reads back
        // as true.
        isUploadSuccess = parcel.readByte() != 0.toByte()
        leftElectronic = parcel.readFloat()
        rightElectronic = parcel.readFloat()
        isShowRight = parcel.readByte()
        // createTypedArrayList uses VoiceBean's CREATOR, and it returns null when writeTypedList
        // was given a null list, so a null list stays null.
        templateVoiceNonMedicalList = parcel.createTypedArrayList(VoiceBean)
        templateVoiceList = parcel.createTypedArrayList(VoiceBean)
        preset = parcel.readByte() != 0.toByte()
        parentId = parcel.readInt()
        isShowYoYo = parcel.readByte() != 0.toByte()
        isOpen = parcel.readByte() != 0.toByte()
        keepWaveHz = parcel.readInt()
        keepWaveWidth = parcel.readInt()
        downWaveHz = parcel.readInt()
        downWaveWidth = parcel.readInt()
        // writeParcelable records the class name, so SunStage's class loader is needed to rebuild
        // it, and a null sunStage reads back as null.
        sunStage = parcel.readParcelable(SunStage::class.java.classLoader)
        defaultHeight = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeByte(channel)
        parcel.writeString(classificationId)
        parcel.writeString(createBy)
        parcel.writeByte(downHalfNum)
        parcel.writeString(feedbackType)
        parcel.writeInt(id)
        parcel.writeInt(isDelete)
        parcel.writeString(referImageData2)
        parcel.writeString(remark)
        parcel.writeInt(restWidth)
        parcel.writeInt(planId)
        parcel.writeLong(runTime)
        parcel.writeString(searchValue)
        parcel.writeString(sequenceId)
        parcel.writeString(sequenceName)
        parcel.writeString(stageId)
        parcel.writeString(stageName)
        parcel.writeInt(stageNum)
        parcel.writeInt(t1)
        parcel.writeInt(t2)
        parcel.writeInt(t3)
        parcel.writeString(templateId)
        parcel.writeString(templateName)
        parcel.writeByte(upHalfNum)
        parcel.writeString(updateBy)
        parcel.writeString(voice)
        parcel.writeInt(waveHz)
        parcel.writeByte(waveType)
        parcel.writeInt(waveWidth)
        parcel.writeString(itemId)
        parcel.writeByte(if (isUploadSuccess) 1 else 0)
        parcel.writeFloat(leftElectronic)
        parcel.writeFloat(rightElectronic)
        parcel.writeByte(isShowRight)
        parcel.writeTypedList(templateVoiceNonMedicalList)
        parcel.writeTypedList(templateVoiceList)
        parcel.writeByte(if (preset) 1 else 0)
        parcel.writeInt(parentId)
        parcel.writeByte(if (isShowYoYo) 1 else 0)
        parcel.writeByte(if (isOpen) 1 else 0)
        // Always written so the reader, which reads these four ints unconditionally, stays in step
        parcel.writeInt(keepWaveHz ?: 0)
        parcel.writeInt(keepWaveWidth ?: 0)
        parcel.writeInt(downWaveHz ?: 0)
        parcel.writeInt(downWaveWidth ?: 0)
        parcel.writeParcelable(sunStage, flags)
        parcel.writeString(defaultHeight)
    }

    /**
     * Returns 0 because no file descriptors are placed in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * One voice entry. Its parcel order is id, isDelete, name, playTime, stageId, appVoice, and
     * that order must match between the constructor and writeToParcel.
     */
    class VoiceBean(): Parcelable {

        var id: Int = 0
        var isDelete: Int = 0
        var name: String? = null
        var playTime: Long = 0
        var stageId: Int = 0 //阶段ID。
        /**
         * Gson maps the JSON key appVoice to this property, so renaming the property does not
         * change the key.
         */
        @SerializedName("appVoice")
        var appVoice: String? = null

        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            isDelete = parcel.readInt()
            name = parcel.readString()
            playTime = parcel.readLong()
            stageId = parcel.readInt()
            appVoice = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(isDelete)
            parcel.writeString(name)
            parcel.writeLong(playTime)
            parcel.writeInt(stageId)
            parcel.writeString(appVoice)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field Android looks up, and the
         * outer class passes it to createTypedArrayList.
         */
        companion object CREATOR : Parcelable.Creator<VoiceBean> {
            override fun createFromParcel(parcel: Parcel): VoiceBean {
                return VoiceBean(parcel)
            }

            override fun newArray(size: Int): Array<VoiceBean?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            // Leaves out isDelete and stageId, so two entries that differ only in those values
            // print the same.
            return "VoiceBean(name=$name, playTime=$playTime, appVoice=$appVoice,id=${id})"
        }
    }

    /**
     * Only id is compared. Two beans with id 5 but different stage names are equal, and every new
     * bean is equal to every other until its id moves off the default 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TemplateStageNonMedicalBean
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Returns id directly, which keeps the hash consistent with equals; beans with equal ids
        // land in the same hash bucket.
        return id
    }

    /**
     * Android uses this to rebuild stages from a parcel and to size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TemplateStageNonMedicalBean> {
        override fun createFromParcel(parcel: Parcel): TemplateStageNonMedicalBean {
            return TemplateStageNonMedicalBean(parcel)
        }

        override fun newArray(size: Int): Array<TemplateStageNonMedicalBean?> {
            return arrayOfNulls(size)
        }
    }

    var categoryId: String? = null//工程类型id
    var channel: Byte = 0 //治疗通道
    var classificationId: String? = null//部类id
    var createBy: String? = null//创建用户
    var downHalfNum: Byte = 0//渐减次数
    var feedbackType: String? = null//反馈类型
    var id: Int = 0 //id
    var isDelete: Int = 0 //删除状态，0=否，1=是,
    var referImageData2: String? = null //二维图片相对路径
    var remark: String? = null//备注
    var restWidth: Int = 0 //休息脉宽
    var planId: Int = 0 //治疗方案id
    var runTime: Long = 0 //运行时间，单位：分
    var searchValue: String? = null//搜索值
    var sequenceId: String? = null//组合方案id
    var sequenceName: String? = null//组合方案名称
    var stageId: String? = null//阶段ID. 阶段ID
    var stageName: String? = null//阶段名称
    var stageNum: Int = 0 //阶段次数
    var t1: Int = 0 //脉冲启动时间（单位：秒）
    var t2: Int = 0 //保持阶段时间（单位：秒）
    var t3: Int = 0 //脉冲关闭时间（单位：秒）
    var templateId: String? = null//工程类型id
    var templateName: String? = null//工程类型名称
    var upHalfNum: Byte = 0 //渐增 次数
    var updateBy: String? = null//更新用户
    var voice: String? = null//语音文件路径
    var waveHz: Int = 0 //波形频率(EENS)
    var waveType: Byte = 0 //波形类型0=方波1=尖波2=等幅波3=渐变波4=间歇波5=断续波
    var waveWidth: Int = 0 //工作脉宽 (SMART 工频，DDT 脉宽)
    var itemId: String? = null //唯一 标识 （uuid 16）
    var isUploadSuccess: Boolean = false //是否上传
    var leftElectronic: Float = 0F //治疗强度通道0（有效值）
    var rightElectronic: Float = 0F //治疗强度通道1（有效值）
    /**
     * Stored as a raw byte rather than a Boolean, so any byte value passes through the parcel
     * unchanged.
     */
    var isShowRight: Byte = 0 //是否选择的 智能 或者 语音 方案,0 是智能，1是语言
    var templateVoiceNonMedicalList: MutableList<TemplateStageNonMedicalBean.VoiceBean>? =
        null//知识库 自定义语音
    var templateVoiceList: MutableList<TemplateStageNonMedicalBean.VoiceBean>? =
        null//语言库自选语音
    var preset: Boolean = false //是否是自定义方案,默认是false,
    var parentId: Int = 0
    var isShowYoYo: Boolean = false//运动影响的 是否显示悠悠球

    var isOpen: Boolean = false
    var sunStage: SunStage? = null

    /**
     * defaultHeight is the last value written and read, so new fields appended after it keep the
     * existing order intact.
     */
    var defaultHeight: String? = null

}

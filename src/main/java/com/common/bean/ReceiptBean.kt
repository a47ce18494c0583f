/*
 * Holds invoice details (title, tax number, bank, address) and recipient details in mutable,
 * nullable fields, and passes them between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed sequence and the Parcel constructor reads them back in that same
 * sequence, so the two lists must always change together. The CREATOR companion is the entry point
 * the platform uses to rebuild an instance from a Parcel.
 */
package com.common.bean

import android.os.Parcel
import android.os.Parcelable

class ReceiptBean() : Parcelable {
    //公司（发票）名称
    var receiptTitle: String? = null

    //纳税人识别号
    var taxNumber: String? = null

    //电话地址
    var telephone: String? = null

    //固定电话号码
    var telephoneNumber: String? = null

    //开户银行名称
    var accountBank: String? = null

    //公司银行账户
    var bankAccount: String? = null

    //发票名称
    var billName: String? = null

    //公司地址
    var companyAddress: String? = null

    //创建时间
    var createdTime: String? = null

    //记录Id
    var id: Int = 0

    //收票人邮箱
    var email: String? = null

    //是否默认地址（1表示是，0表示否）
    var isDefault: Boolean = false

    //收票人姓名
    var recipient: String? = null

    //收票人所在地址
    var recipientAddress: String? = null

    //发票类型
    var billType: Int = 0

    /**
     * Reads values by position only, so if the order differs from writeToParcel, values land in
     * the wrong fields or an int is read where a string was written.
     */
    constructor(parcel: Parcel) : this() {
        receiptTitle = parcel.readString()
        taxNumber = parcel.readString()
        telephone = parcel.readString()
        telephoneNumber = parcel.readString()
        accountBank = parcel.readString()
        bankAccount = parcel.readString()
        billName = parcel.readString()
        companyAddress = parcel.readString()
        createdTime = parcel.readString()
        id = parcel.readInt()
        email = parcel.readString()
        // The Boolean travels as one byte, and any nonzero byte reads as true.
        isDefault = parcel.readByte() != 0.toByte()
        recipient = parcel.readString()
        recipientAddress = parcel.readString()
        billType = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiptTitle)
        parcel.writeString(taxNumber)
        parcel.writeString(telephone)
        parcel.writeString(telephoneNumber)
        parcel.writeString(accountBank)
        parcel.writeString(bankAccount)
        parcel.writeString(billName)
        parcel.writeString(companyAddress)
        parcel.writeString(createdTime)
        parcel.writeInt(id)
        parcel.writeString(email)
        // Packs the flag into one byte, 1 for true and 0 for false, matching the read in the
        // Parcel constructor.
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeString(recipient)
        parcel.writeString(recipientAddress)
        parcel.writeInt(billType)
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiptBean> {
        override fun createFromParcel(parcel: Parcel): ReceiptBean {
            return ReceiptBean(parcel)
        }

        override fun newArray(size: Int): Array<ReceiptBean?> {
            return arrayOfNulls(size)
        }
    }

}

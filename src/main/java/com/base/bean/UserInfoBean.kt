/*
 * Holds a login or registration result (user record, tokens, message, registration flag, a second
 * user record, phone and tenant id) and moves it between Android components through a Parcel. Each
 * class writes its fields in a fixed order in writeToParcel and reads them back in the same order
 * in its Parcel constructor, so any field change must update both places together. Nested user
 * records are written inline after a presence int, and the outer class relies on UserInfoDTO's own
 * writeToParcel and CREATOR for them.
 */
package com.base.bean

import android.os.Parcel
import android.os.Parcelable

class UserInfoBean(

    var userInfo: UserInfoDTO? = null,

    var token: String? = null,

    var refreshToken: String? = null,

    var msg: String? = null,

    var isRegister: Boolean = false,
    var regUser: UserInfoDTO? = null,
    val phone: String = "",
    var tenantId: String? = null
) : Parcelable {
    /**
     * Arguments are read in exactly the order writeToParcel writes them. For example, a null
     * userInfo was written as a single 0, so readInt() returns 0, createFromParcel is skipped, and
     * the next read is token. The presence check for userInfo is written as ==0 and the one for
     * regUser as !=0, but both map 1 to present and 0 to null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserInfoDTO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) UserInfoDTO.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readString(),
    ) {}

    /**
     * Flat user record whose primitive fields default to 0 or false and whose text fields default
     * to null; it is parcelled on its own and also nested inside UserInfoBean.
     */
    class UserInfoDTO(
        //租户ID
        var tenantId: String? = null,
        var memberUserId: String? = null,
        //用户id
        var userId: String? = null,
        var userPhone: String? = null,
        var realName: String? = null,
        //国家
        var country: String? = null,
        //省份
        var province: String? = null,
        //城市
        var city: String? = null,
        //地址
        var address: String? = null,
        var avatarUrl: String? = null,
        var openId: String? = null,
        var medicalOpenId: String? = null,
        var elderOpenId: String? = null,
        var deviceId: String? = null,
        var sex: Int = 0,
        var birthday: String? = null,
        var titleName: String? = null,
        var profiles: String? = null,
        var autograph: String? = null,
        var trial: Int = 0,
        var useStatus: Int = 0,
        var source: String? = null,
        var appleSub: String? = null,
        var signInTotal: Int = 0,
        var payPassword: String? = null,
        var isPattients: Int = 0,
        var selfAssessment: Int = 0,
        var exfliationWarn: Int = 0,
        var id: Int = 0,
        var nickname: String? = null,
        var avatar: String? = null,
        var isDoctor: Boolean = false

    ) : Parcelable {
        /**
         * Positional reads must follow the primary constructor's parameter order and
         * writeToParcel's order: 14 strings, sex, 4 strings, trial and useStatus, 2 strings,
         * signInTotal, payPassword, 4 ints, 2 strings, then isDoctor decoded as non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()!=0,
        ) {
        }

        /**
         * Only a subset of fields appears here; memberUserId, payPassword, nickname and the other
         * open ids are left out.
         */
        override fun toString(): String {
            return "UserInfoDTO(address=$address, appleSub=$appleSub,exfliationWarn=$exfliationWarn, autograph=$autograph, avatarUrl=$avatarUrl, birthday=$birthday, city=$city, country=$country, deviceId=$deviceId, id=$id,  openId=$openId,profiles=$profiles, province=$province, realName=$realName,sex=$sex, source=$source, titleName=$titleName,  userId=$userId, userPhone=$userPhone, tenantId=$tenantId, isDoctor=$isDoctor)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes all 32 fields in declaration order, so the Parcel constructor can read them back
         * positionally.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tenantId)
            parcel.writeString(memberUserId)
            parcel.writeString(userId)
            parcel.writeString(userPhone)
            parcel.writeString(realName)
            parcel.writeString(country)
            parcel.writeString(province)
            parcel.writeString(city)
            parcel.writeString(address)
            parcel.writeString(avatarUrl)
            parcel.writeString(openId)
            parcel.writeString(medicalOpenId)
            parcel.writeString(elderOpenId)
            parcel.writeString(deviceId)
            parcel.writeInt(sex)
            parcel.writeString(birthday)
            parcel.writeString(titleName)
            parcel.writeString(profiles)
            parcel.writeString(autograph)
            parcel.writeInt(trial)
            parcel.writeInt(useStatus)
            parcel.writeString(source)
            parcel.writeString(appleSub)
            parcel.writeInt(signInTotal)
            parcel.writeString(payPassword)
            parcel.writeInt(isPattients)
            parcel.writeInt(selfAssessment)
            parcel.writeInt(exfliationWarn)
            parcel.writeInt(id)
            parcel.writeString(nickname)
            parcel.writeString(avatar)
            // A boolean goes in as 1 or 0 because it is sent as an int, and the constructor reads
            // it back with !=0.
            parcel.writeInt(if (isDoctor) 1 else  0)
        }

        /**
         * The companion is named CREATOR, so it is exposed as the static CREATOR field that
         * Parcelable readers look up.
         */
        companion object CREATOR : Parcelable.Creator<UserInfoDTO> {
            override fun createFromParcel(parcel: Parcel): UserInfoDTO {
                return UserInfoDTO(parcel)
            }

            override fun newArray(size: Int): Array<UserInfoDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shows only userInfo, token and msg; the remaining fields are not printed.
     */
    override fun toString(): String {
        return "UserInfoBean(userInfo=$userInfo, token=$token, msg=$msg)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable nested record is preceded by a 1 or 0 flag. When regUser is non-null, a 1 is
     * written and then its 32 values follow inline, before phone and tenantId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        parcel.writeString(msg)
        parcel.writeInt(if (isRegister) 1 else 0)
        regUser.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // phone is non-null with a default of "", so a string is always written here, and the
        // constructor's readString()!! relies on that.
        parcel.writeString(phone)
        parcel.writeString(tenantId)
    }

    companion object CREATOR : Parcelable.Creator<UserInfoBean> {

        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(parcel)
        }

        /**
         * The array holds only nulls; callers fill it in afterwards.
         */
        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }

    }

}

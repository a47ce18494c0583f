/*
 * Keeps the doctor session in MMKV key-value storage. A login response is written field by field,
 * read back through typed getters, and removed together on logout. isLoggedIn, isTokenExpired and
 * needLogin work out the session state from the stored access token and expiry, so
 * saveDoctorLoginInfo must run before they report a live session.
 */
package com.elronix.user.util

import com.base.util.MMKVUtil
import com.elronix.user.bean.DoctorLoginResponse

object DoctorUserManager {
    private const val DOCTOR_ACCESS_TOKEN = "doctor_access_token"
    private const val DOCTOR_REFRESH_TOKEN = "doctor_refresh_token"
    private const val DOCTOR_EXPIRES_TIME = "doctor_expires_time"
    private const val DOCTOR_USER_ID = "doctor_user_id"
    private const val DOCTOR_HOSPITAL_ID = "doctor_hospital_id"
    private const val DOCTOR_LOGIN_INFO = "doctor_login_info"

    /**
     * 保存医生登录信息到本地
     * @param doctorLoginResponse 医生登录响应信息
     */
    fun saveDoctorLoginInfo(doctorLoginResponse: DoctorLoginResponse) {
        // Null tokens are stored as empty strings, which isLoggedIn then reads as logged out.
        MMKVUtil.put(DOCTOR_ACCESS_TOKEN, doctorLoginResponse.accessToken ?: "")
        MMKVUtil.put(DOCTOR_REFRESH_TOKEN, doctorLoginResponse.refreshToken ?: "")
        MMKVUtil.put(DOCTOR_EXPIRES_TIME, doctorLoginResponse.expiresTime)
        MMKVUtil.put(DOCTOR_USER_ID, doctorLoginResponse.userId)
        MMKVUtil.put(DOCTOR_HOSPITAL_ID, doctorLoginResponse.hospitalId)
    }

    /**
     * 获取医生访问令牌
     */
    fun getAccessToken(): String {
        return MMKVUtil.getString(DOCTOR_ACCESS_TOKEN, "") ?: ""
    }

    /**
     * 获取医生刷新令牌
     */
    fun getRefreshToken(): String {
        return MMKVUtil.getString(DOCTOR_REFRESH_TOKEN, "") ?: ""
    }

    /**
     * 获取令牌过期时间
     */
    fun getExpiresTime(): Long {
        return MMKVUtil.getLong(DOCTOR_EXPIRES_TIME)
    }

    /**
     * 获取用户ID
     */
    fun getUserId(): Int {
        // Returns 0 when no id has been saved, or after clearDoctorLoginInfo.
        return MMKVUtil.getInt(DOCTOR_USER_ID, 0)
    }

    /**
     * 获取医院ID
     */
    fun getHospitalId(): Int {
        return MMKVUtil.getInt(DOCTOR_HOSPITAL_ID, 0)
    }

    /**
     * 清除医生登录信息
     */
    fun clearDoctorLoginInfo() {
        // Removes the same five keys that saveDoctorLoginInfo writes.
        MMKVUtil.removeKey(DOCTOR_ACCESS_TOKEN)
        MMKVUtil.removeKey(DOCTOR_REFRESH_TOKEN)
        MMKVUtil.removeKey(DOCTOR_EXPIRES_TIME)
        MMKVUtil.removeKey(DOCTOR_USER_ID)
        MMKVUtil.removeKey(DOCTOR_HOSPITAL_ID)
    }

    /**
     * 判断医生是否已登录
     */
    fun isLoggedIn(): Boolean {
        return getAccessToken().isNotEmpty()
    }

    /**
     * 判断令牌是否过期
     */
    fun isTokenExpired(): Boolean {
        val expiresTime = getExpiresTime()
        // The expiry is compared with System.currentTimeMillis, so it must be stored in epoch
        // milliseconds. An expiry equal to the current time already counts as expired.
        return expiresTime <= System.currentTimeMillis()
    }

    /**
     * 判断是否需要登录（令牌不存在或已过期）
     */
    fun needLogin(): Boolean {
        return !isLoggedIn() || isTokenExpired()
    }
}

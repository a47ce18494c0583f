/*
 * Stores the logged-in user as one Parcelable UserInfoBean in MMKV under a single key; every
 * getter reads it back from storage.
 */
package com.base.util

import com.base.bean.UserInfoBean

/**
 * 用户信息管理
 */
object APPUserManager {

    fun saveUserInfo(userInfoBean: UserInfoBean) {
        MMKVUtil.put("USER_INFO_BEAN", userInfoBean)
    }

    fun getUserInfo(): UserInfoBean? {
        return MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
    }

    fun getTenantid(): String? = getUserInfo()?.userInfo?.tenantId

    fun getToken(): String? = getUserInfo()?.token

    /**
     * Does nothing when no bean is stored; tenantId is written to the nested userInfo too, which
     * is where getTenantid reads it.
     */
    fun updateTokenAndTenantId(token: String, tenantId: String) {
        val userInfoBean = getUserInfo()
        if (userInfoBean != null) {
            userInfoBean.token = token
            userInfoBean.tenantId = tenantId
            userInfoBean.userInfo?.tenantId = tenantId
            saveUserInfo(userInfoBean)
        }
    }
}

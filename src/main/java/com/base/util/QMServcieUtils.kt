/*
 * Starts an online customer-service chat through KfStartHelper. It sets the request base and a
 * Glide image loader, then reads the stored USER_INFO_BEAN, and it starts the chat only when that
 * bean and its userInfo exist.
 */
package com.base.util

import com.base.bean.UserInfoBean
import com.m7.imkfsdk.KfStartHelper
import com.moor.imkf.requesturl.RequestUrl

/**
 * @Description: 在线客服
 */
object QMServcieUtils {
    private val helper = KfStartHelper.getInstance()
    fun startConsultChat() {
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST)
        helper.setImageLoader(GlideImageLoader())
        val userBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)

        userBean?.userInfo?.let {
            val accessId = "YOUR_ACCESS_ID"
            // The nickname is realName with "-Android" appended, and the user id is passed as a
            // string.
            val nickName = "${it.realName}-Android"
            helper.initSdkChat(accessId, nickName, it.id.toString())
        }

    }
}

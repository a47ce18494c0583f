/*
 * Builds JSON request bodies around the shared PostBean, which PostBean.setDataInit must set
 * first. The unencrypted path marks the bean with flag 2 and sends the map as plain JSON. The
 * encrypted path AES-encrypts the map's JSON under a fresh key and RSA-encrypts that key. It then
 * stores both in the bean and sends the whole bean.
 */
package com.net.util

import com.base.util.LogUtil
import com.google.gson.Gson
import com.net.bean.PostBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * @Description:  RequestBody的建立
 */
object RequestBodyUtil {
    lateinit var mPostBean: PostBean

   /**
    * desc: 通过一个Map来建立不加密的RequestBody
    *
    * @param bodyMap
    * @return RequestBody
    */
    @Synchronized
    fun getUnencryptedBody(bodyMap: Map<String, Any>? = null): RequestBody {
        // This mutates the PostBean shared with RequestBodyUtils; calls of both helpers run one at
        // a time so fields are not overwritten.
        mPostBean.requestId = NumberUtils.getRequestId()
        mPostBean.encryptFlag = "2"
        mPostBean.bizData = "{}"
        mPostBean.encryptKey = ""
        // The returned body holds only the map's JSON, or is empty for a null map. The bean fields
        // set above are not part of it.
        return if (bodyMap == null) {
            RequestBody.create("application/json".toMediaTypeOrNull(), "")
        } else {
            LogUtil.d("OkHttp", Gson().toJson(bodyMap))
            RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(bodyMap))
        }
    }

    /**
     * @desc: 加密中的设置
     * @param bodyMap
     * @return RequestBody
     */
    @Synchronized
    fun getEncryptedBody(bodyMap: Map<*, *>?): RequestBody {
        val aesKey = RSAUtils.getGUID()
        mPostBean.requestId = NumberUtils.getRequestId()
        mPostBean.encryptFlag = "1"
        var bizDataStr = "" //业务数据
        var encryptKey = "" //RSA加密后的AES密钥
        LogUtil.d("OkHttp", Gson().toJson(bodyMap))
        try {
            // A null map serializes to "null", and that text is still encrypted. If AES fails,
            // bizData and encryptKey both stay empty. If only RSA fails, bizData is kept and the
            // key stays empty.
            bizDataStr = AESUtils.encrypt(Gson().toJson(bodyMap), aesKey)
            try {
                encryptKey = RSAUtils.encryptByPublicKey(aesKey,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOtJvywvUeyiEnKtvYF8foSQr/in79i5L4c8yH4y4i5SQ+5xPwWId3u/wHJBq3BDeVVoheL6Y7jgkBdTdXZUOulj8tEbtkk6QynOkgkRy/ngUWnqxUY+9ANSFp3Mejb/vKCMK98memX3+Nxj6KyKu5HCeLag/tNxVC43/EU9UKDQIDAQAB")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            bizDataStr = ""
            e.printStackTrace()
        }
        mPostBean.bizData = bizDataStr
        mPostBean.encryptKey = encryptKey
        return RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(mPostBean))
    }
}

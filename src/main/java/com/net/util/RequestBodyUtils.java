/*
 * Builds OkHttp JSON request bodies. The bean-based methods fill the static mPostBean with a new
 * request id, an encrypt flag, business data and an encrypt key, then serialize it with Gson
 * before leaving the synchronized block. mPostBean must be assigned before either of them is
 * called.
 */
package com.net.util;

import com.base.util.LogUtil;
import com.google.gson.Gson;
import com.net.bean.PostBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    public static PostBean mPostBean;

    public static RequestBody getUnencryptedBody() {
        // Locks the same object as RequestBodyUtil, since both write the one shared PostBean.
        synchronized (RequestBodyUtil.INSTANCE) {
            mPostBean.setRequestId(NumberUtils.getRequestId());
            // Flag "2" marks a plain request whose business data is always an empty JSON object,
            // sent with no key.
            mPostBean.setEncryptFlag("2");
            mPostBean.setBizData("{}");
            mPostBean.setEncryptKey("");
            return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(mPostBean));
        }
    }

    /**
     * Sends the map itself as JSON, without the PostBean envelope or the lock.
     */
    public static RequestBody getUnencryptedBody(Map<String, Object> body) {
        LogUtil.d("OkHttp", new Gson().toJson(body));
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
    }

    public static RequestBody getEncryptedBody(Map body) {
        // Locks the same object as RequestBodyUtil, since both write the one shared PostBean.
        synchronized (RequestBodyUtil.INSTANCE) {
            // A new random 16-character string per call becomes the AES key for the body JSON, and
            // that key is itself RSA-encrypted with the embedded public key.
            String guid = RSAUtils.getGUID();
            mPostBean.setRequestId(NumberUtils.getRequestId());
            mPostBean.setEncryptFlag("1");
            String encryptKey = "";
            LogUtil.d("OkHttp", new Gson().toJson(body));
            String bizData = "";
            try {
                bizData = AESUtils.encrypt(new Gson().toJson(body), guid);
                encryptKey = RSAUtils.encryptByPublicKey(guid, "MIGfMA0GCSrXETg7JODAYCLIN0JRRLTJqIIGaQRNiJsktfSkvgZyYmnSA0epAXr/rt68t5K9y3kA6m9j8XX+4fQrVPe2m/hNEBg3LPiUAbaaK9C4vdwHiZeGYWOeqv2dSyfxn3CkvJgqgTi/phIYcmeAJ+2FXYIo1Rqtu/bIUBQ22nplV6+Gtb6QuSp7JWvMrh/lPyPL60/UA8HOTOGNVJJV");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPostBean.setBizData(bizData);
            mPostBean.setEncryptKey(encryptKey);
            return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(mPostBean));
        }
    }
}

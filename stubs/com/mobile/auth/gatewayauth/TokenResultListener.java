// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth;

/** Results arrive as JSON: {"code":..., "msg":..., "token":...}; read them with TokenRet.fromJson. */
public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}

// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth;

public class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_NO_MOBILE_NETWORK_FAIL = "600008";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    public static final String CODE_ERROR_USER_CANCEL = "700000";
}

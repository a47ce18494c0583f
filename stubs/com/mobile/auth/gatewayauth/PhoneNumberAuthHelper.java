// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * One-key login: getLoginToken opens the auth page (LoginAuthActivity) with the SIM's masked
 * number; its login button asks the carrier network for a token. The carrier network is what a
 * test or the device provides through {@link #setCarrierNetwork}; without one there is no mobile
 * network and getLoginToken fails.
 */
public class PhoneNumberAuthHelper {
    /** The carrier's number-verification gateway, reached over the SIM's mobile data. */
    public interface CarrierNetwork {
        /** The SIM's number as the carrier shows it (e.g. 138****0000); null when unavailable. */
        String maskedNumber();

        /** A one-time login token for that number; null when the carrier refuses. */
        String requestToken(String sdkInfo);
    }

    private static PhoneNumberAuthHelper instance;
    private static CarrierNetwork carrierNetwork;

    private final Context context;
    private TokenResultListener tokenResultListener;
    private String sdkInfo;
    AuthUIConfig uiConfig = new AuthUIConfig();
    AuthRegisterXmlConfig xmlConfig;
    AuthUIControlClickListener uiClickListener;
    WeakReference<Activity> page;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.tokenResultListener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public static void setCarrierNetwork(CarrierNetwork network) {
        carrierNetwork = network;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenResultListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** Views are only registered through the XML config here, so there is nothing else to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    /** Opens the auth page; reports 600001 when it is up, or 600008 without a mobile network. */
    public void getLoginToken(Context context, int timeout) {
        // The timeout argument is ignored here, unlike the SDK, which gives up on the request once
        // it runs out.
        CarrierNetwork network = carrierNetwork;
        if (network == null || network.maskedNumber() == null) {
            fail(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "移动网络未开启");
            return;
        }
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        Activity activity = page == null ? null : page.get();
        if (activity != null) activity.finish();
        page = null;
    }

    String maskedNumber() {
        return carrierNetwork == null ? null : carrierNetwork.maskedNumber();
    }

    void pageShown(Activity activity) {
        page = new WeakReference<>(activity);
        if (tokenResultListener != null) tokenResultListener.onTokenSuccess(json(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
    }

    /** The login button on the page, with the privacy box checked. */
    void requestToken() {
        CarrierNetwork network = carrierNetwork;
        String token = network == null ? null : network.requestToken(sdkInfo);
        if (token == null) {
            fail(ResultCode.CODE_GET_TOKEN_FAIL, "获取token失败");
        } else if (tokenResultListener != null) {
            tokenResultListener.onTokenSuccess(json(ResultCode.CODE_SUCCESS, "获取token成功", token));
        }
    }

    void userCancel() {
        fail(ResultCode.CODE_ERROR_USER_CANCEL, "用户取消操作");
    }

    private void fail(String code, String msg) {
        if (tokenResultListener != null) tokenResultListener.onTokenFailed(json(code, msg, null));
    }

    static String json(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) o.put("token", token);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

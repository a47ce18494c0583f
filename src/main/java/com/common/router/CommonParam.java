/*
 * Holds string keys and mutable static flags that the modules read and write directly; the flags
 * live only in memory, so they return to their initial values whenever the process restarts.
 */
package com.common.router;

/**
 * Keys and process-wide switches shared by the modules.
 */
public class CommonParam {
    /** MMKV key: the user has passed the self appraisal. */
    public static final String IS_ENTER_SELF_APPRAISE = "IS_ENTER_SELF_APPRAISE";
    /** Intent extra: the splash ad was tapped, so the main screen opens its web page. */
    public static final String EXTRA_IS_ENTER_WEBVIEW = "EXTRA_IS_ENTER_WEBVIEW";

    /** The bind-phone page is open, so it is not opened a second time. */
    public static boolean IS_ENTER_BIND_PHONE_PAGE = false;
    /** The last WeChat request was cancelled, so the next WeChat screen closes at once. */
    public static boolean IS_FINISH_WE_CHAT = false;
    /** Battery readings and low-battery warnings are shown. */
    public static boolean isOpenElectronicCommit = true;
    /** Screens reconnect the device by themselves when Bluetooth is switched on. */
    public static boolean isAutoConnectBle = true;

    /**
     * Same effect as assigning isAutoConnectBle directly; no other state changes.
     */
    public static void setAutoConnectBle(boolean autoConnectBle) {
        isAutoConnectBle = autoConnectBle;
    }
}

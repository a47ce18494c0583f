// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/** How the auth page looks; read by LoginAuthActivity. */
public class AuthUIConfig {
    /**
     * The privacy URLs, web-page colours, bottom nav colour, logo, slogan and switch-account flags
     * and page animations are stored but never read by this stub's auth page, while the SDK's page
     * applies them.
     */
    String appPrivacyOneName;
    String appPrivacyOneUrl;
    String appPrivacyTwoName;
    String appPrivacyTwoUrl;
    int privacyBaseColor = 0xFF888888;
    int privacyProtocolColor = 0xFF3971FE;
    boolean privacyState;
    boolean checkboxHidden;
    boolean navHidden;
    boolean logoHidden;
    boolean sloganHidden;
    boolean switchAccHidden;
    boolean lightColor;
    int webViewStatusBarColor;
    int statusBarColor = 0;
    int webNavColor;
    int webNavTextColor;
    int bottomNavColor;
    int numberSizeDp = 24;
    int numberColor = 0xFF000000;
    int logBtnTextColor = 0xFFFFFFFF;
    String authPageActIn;
    String activityOut;
    String activityIn;
    String authPageActOut;
    String vendorPrivacyPrefix = "";
    String vendorPrivacySuffix = "";
    Drawable navReturnImgDrawable;
    int navColor = 0xFF3971FE;
    String navText = "一键登录";
    String pageBackgroundPath;
    int navTextColor = 0xFFFFFFFF;
    Drawable logBtnBackgroundDrawable;
    Drawable checkedImgDrawable;
    Drawable uncheckedImgDrawable;
    int screenOrientation = -1;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String appPrivacyOneName, String appPrivacyOneUrl) {
            config.appPrivacyOneName = appPrivacyOneName;
            config.appPrivacyOneUrl = appPrivacyOneUrl;
            return this;
        }

        public Builder setAppPrivacyTwo(String appPrivacyTwoName, String appPrivacyTwoUrl) {
            config.appPrivacyTwoName = appPrivacyTwoName;
            config.appPrivacyTwoUrl = appPrivacyTwoUrl;
            return this;
        }

        public Builder setAppPrivacyColor(int privacyBaseColor, int privacyProtocolColor) {
            config.privacyBaseColor = privacyBaseColor;
            config.privacyProtocolColor = privacyProtocolColor;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            config.privacyState = privacyState;
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            config.checkboxHidden = checkboxHidden;
            return this;
        }

        public Builder setNavHidden(boolean navHidden) {
            config.navHidden = navHidden;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            config.logoHidden = logoHidden;
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            config.sloganHidden = sloganHidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            config.switchAccHidden = switchAccHidden;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            config.lightColor = lightColor;
            return this;
        }

        public Builder setWebViewStatusBarColor(int webViewStatusBarColor) {
            config.webViewStatusBarColor = webViewStatusBarColor;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setWebNavColor(int webNavColor) {
            config.webNavColor = webNavColor;
            return this;
        }

        public Builder setWebNavTextColor(int webNavTextColor) {
            config.webNavTextColor = webNavTextColor;
            return this;
        }

        public Builder setBottomNavColor(int bottomNavColor) {
            config.bottomNavColor = bottomNavColor;
            return this;
        }

        public Builder setNumberSizeDp(int numberSizeDp) {
            config.numberSizeDp = numberSizeDp;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            config.numberColor = numberColor;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            config.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setAuthPageActIn(String authPageActIn, String activityOut) {
            config.authPageActIn = authPageActIn;
            config.activityOut = activityOut;
            return this;
        }

        public Builder setAuthPageActOut(String activityIn, String authPageActOut) {
            config.activityIn = activityIn;
            config.authPageActOut = authPageActOut;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            config.vendorPrivacyPrefix = vendorPrivacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            config.vendorPrivacySuffix = vendorPrivacySuffix;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable navReturnImgDrawable) {
            config.navReturnImgDrawable = navReturnImgDrawable;
            return this;
        }

        public Builder setNavColor(int navColor) {
            config.navColor = navColor;
            return this;
        }

        public Builder setNavText(String navText) {
            config.navText = navText;
            return this;
        }

        public Builder setPageBackgroundPath(String pageBackgroundPath) {
            config.pageBackgroundPath = pageBackgroundPath;
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            config.navTextColor = navTextColor;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable logBtnBackgroundDrawable) {
            config.logBtnBackgroundDrawable = logBtnBackgroundDrawable;
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable checkedImgDrawable) {
            config.checkedImgDrawable = checkedImgDrawable;
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable uncheckedImgDrawable) {
            config.uncheckedImgDrawable = uncheckedImgDrawable;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            config.screenOrientation = screenOrientation;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}

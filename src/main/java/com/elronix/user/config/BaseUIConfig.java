/*
 * Base for configuring the one-key login auth page. init() always returns a CustomXmlConfig, and
 * setOnThirdLoginClick stores a listener for third-party login clicks. Subclasses apply the page
 * setup in configAuthPage, using weakly held activity and helper references.
 */
package com.elronix.user.config;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.lang.ref.WeakReference;

/**
 * 一键登录授权页UI Config基类
 */
public abstract class BaseUIConfig {
    protected WeakReference<IThirdLoginClick> iThirdLogin;

    /**
     * 创建Config
     */
    public static BaseUIConfig init() {
        return new CustomXmlConfig();
    }

    public void setOnThirdLoginClick(WeakReference<IThirdLoginClick> iThirdLogin) {
        this.iThirdLogin = iThirdLogin;
    }

    /**
     * 授权页面配置
     */
    public abstract void configAuthPage(WeakReference<Activity> activity, WeakReference<PhoneNumberAuthHelper> mPhoneNumberAuthHelper);

    public interface IThirdLoginClick {
        void setOnThirdLoginClick(boolean agree);
    }

}

/*
 * Configures the one-key login auth page of the PhoneNumberAuthHelper SDK. configAuthPage first
 * clears any earlier XML and view registrations, then builds an AuthUIConfig with privacy links,
 * colors, drawables and orientation. It registers a custom layout whose back and phone-code icons
 * quit the page or route to SMS-code login. It then installs a click filter and the UI config on
 * the same helper. Both weak references are dereferenced without checks, so the activity and
 * helper must still be alive for the whole call.
 */
package com.elronix.user.config;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.base.app.AppManager;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.elronix.user.R;
import com.elronix.user.router.UserRouter;

import java.lang.ref.WeakReference;

import me.jessyan.autosize.AutoSize;

public class CustomXmlConfig extends BaseUIConfig {

    /**
     * Passed to setPrivacyState, so the privacy checkbox starts unchecked.
     */
    boolean isAgreePrivacy = false;

    @Override
    public void configAuthPage(WeakReference<Activity> activity, WeakReference<PhoneNumberAuthHelper> authHelper) {

        // Clearing earlier registrations first keeps repeated calls from stacking a second custom
        // layout on the helper.
        authHelper.get().removeAuthRegisterXmlConfig();
        authHelper.get().removeAuthRegisterViewConfig();


        // Orientation value for setScreenOrientation: 7 on every API level except 26, where 3 is
        // used instead.
        int BASE_REQUEST_DEV = 7;

        if (Build.VERSION.SDK_INT == 26) {
            BASE_REQUEST_DEV = 3;
        }


        AuthUIConfig config = new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://static.app.example/document.html?id=3")

                .setAppPrivacyTwo("《隐私政策》", "https://static.app.example/document.html?id=1")
                .setAppPrivacyColor(Color.parseColor("#ff888888"), Color.parseColor("#0F5E94"))

                // 导航栏是否隐藏
                .setNavHidden(false)

                .setLogoHidden(true)
                .setSloganHidden(true)//隐藏

                //授权方式
                .setSwitchAccHidden(true)
                //隐私条款默认选中
                .setPrivacyState(isAgreePrivacy) //配置隐私栏的checkbox选中状态：true：选中；false：不选中
                //checkbox是否隐藏
                .setCheckboxHidden(false)//配置隐私栏的checkbox是否隐藏

                // 状态栏文字颜色 深色
                .setLightColor(true)

                .setWebViewStatusBarColor(Color.WHITE)
                .setStatusBarColor(Color.WHITE)


                .setWebNavColor(Color.WHITE)


                .setWebNavTextColor(Color.parseColor("#ff201512"))


                .setBottomNavColor(Color.WHITE)
                .setNumberSizeDp(26)//手机号码字体大小(dp)
                .setNumberColor(Color.parseColor("#ff201512"))


                // 配置一键登录按钮文字颜色
                .setLogBtnTextColor(Color.WHITE)


                // 配置授权页面 Activity 的进出动画。
                .setAuthPageActIn("user_in_activity", "user_out_activity")
                .setAuthPageActOut("user_in_activity", "user_out_activity")


                // 配置服务条款的前缀字符串。
                .setVendorPrivacyPrefix("《")
                // 配置服务条款的后缀字符串
                .setVendorPrivacySuffix("》")


                // 设置授权页导航栏返回按钮图标对应的 Drawable 资源。
                .setNavReturnImgDrawable(activity.get().getDrawable(R.drawable.icon_close))
                .setNavColor(Color.WHITE)
                // 设置导航栏文字为空
                .setNavText("")
                .setPageBackgroundPath("page_background_color")
                .setNavTextColor(Color.WHITE)

                // 配置一键登录按钮背景 Drawable 资源
                .setLogBtnBackgroundDrawable(activity.get().getDrawable(R.drawable.user_login_btn_bg))

                .setCheckedImgDrawable(activity.get().getDrawable(R.drawable.ic_wish_checked))
                .setUncheckedImgDrawable(activity.get().getDrawable(R.drawable.ic_wish_check))


                //页面方向
                .setScreenOrientation(BASE_REQUEST_DEV)


                .create();

        // 注册自定义布局
        authHelper.get().addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.user_one_key_login_activity, new AbstractPnsViewDelegate() {
                    // Runs when the custom layout is created: the back icon quits the auth page,
                    // the phone-code icon opens SMS-code login on the captured activity, and
                    // density is re-adapted afterwards.
                    @Override
                    public void onViewCreated(View view) {

                        findViewById(R.id.ivBack).setOnClickListener(v -> {
                            authHelper.get().quitLoginPage();
                        });

                        findViewById(R.id.ivPhoneCodeLogin).setOnClickListener(v -> {
                            UserRouter.startPhoneCodeLoginActivity(activity.get());
                        });

                        // Re-applies AutoSize density scaling against a 700-unit design height, on
                        // whatever activity AppManager reports as current rather than necessarily
                        // the captured one.
                        AutoSize.autoConvertDensityBaseOnHeight(AppManager.getInstance().currentActivity(), 700);
                    }
                })
                .build());

        // Returns true only for code 700002, the one-key login button, and false for every other
        // UI event code.
        authHelper.get().setUIClickListener((code, context, jsonObj) ->
        {
            // 700002 --- 用户点击授权页面的一键登录按钮
            return "700002".equals(code);
        });
        //注入UI UIConfig
        authHelper.get().setAuthUIConfig(config);
    }
}

// stand-in for Aliyun number-auth one-key login (com.mobile.auth.gatewayauth), written from the app's calls
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The auth page: navigation bar, the app's registered layout, the masked number, the login button
 * (tag "authLoginButton") and the privacy checkbox (tag "authPrivacyCheckBox").
 */
public class LoginAuthActivity extends Activity {
    private PhoneNumberAuthHelper helper;
    private CheckBox privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        if (helper == null) {
            finish();
            return;
        }
        AuthUIConfig ui = helper.uiConfig;
        if (ui.screenOrientation != -1) setRequestedOrientation(ui.screenOrientation);
        if (ui.statusBarColor != 0) getWindow().setStatusBarColor(ui.statusBarColor);
        if (ui.lightColor) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The page holds only the nav bar, the registered layout, the number, the button and the
        // checkbox; the SDK's auth page also shows a logo, slogan and switch-account entry.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int background = resource(ui.pageBackgroundPath);
        if (background != 0) root.setBackgroundResource(background);
        if (!ui.navHidden) root.addView(navBar(ui));
        if (helper.xmlConfig != null && helper.xmlConfig.getLayoutId() != 0) {
            View custom = LayoutInflater.from(this).inflate(helper.xmlConfig.getLayoutId(), root, false);
            root.addView(custom);
            if (helper.xmlConfig.getDelegate() != null) {
                helper.xmlConfig.getDelegate().setRootView(custom);
                helper.xmlConfig.getDelegate().onViewCreated(custom);
            }
        }
        TextView number = new TextView(this);
        number.setTag("authNumber");
        number.setText(helper.maskedNumber());
        number.setTextColor(ui.numberColor);
        number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ui.numberSizeDp);
        number.setGravity(Gravity.CENTER);
        root.addView(number);

        Button login = new Button(this);
        login.setTag("authLoginButton");
        login.setText("本机号码一键登录");
        login.setTextColor(ui.logBtnTextColor);
        if (ui.logBtnBackgroundDrawable != null) login.setBackground(ui.logBtnBackgroundDrawable);
        login.setOnClickListener(v -> onLoginClick());
        root.addView(login);

        privacy = new CheckBox(this);
        privacy.setTag("authPrivacyCheckBox");
        privacy.setChecked(ui.privacyState);
        privacy.setVisibility(ui.checkboxHidden ? View.GONE : View.VISIBLE);
        // Plain text only: the privacy names never open their URLs here, unlike the SDK's page,
        // where each name links to its agreement.
        privacy.setText("登录即同意" + ui.vendorPrivacyPrefix + "认证服务条款" + ui.vendorPrivacySuffix
                + (ui.appPrivacyOneName != null ? "和" + ui.appPrivacyOneName : "")
                + (ui.appPrivacyTwoName != null ? "、" + ui.appPrivacyTwoName : ""));
        privacy.setTextColor(ui.privacyBaseColor);
        checkImage(ui);
        privacy.setOnCheckedChangeListener((b, checked) -> {
            checkImage(ui);
            click("700003", checked);
        });
        root.addView(privacy);
        setContentView(root);
        helper.pageShown(this);
    }

    private View navBar(AuthUIConfig ui) {
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(ui.navColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(this);
        back.setTag("authNavBack");
        if (ui.navReturnImgDrawable != null) back.setImageDrawable(ui.navReturnImgDrawable);
        back.setOnClickListener(v -> onBackPressed());
        TextView title = new TextView(this);
        title.setText(ui.navText);
        title.setTextColor(ui.navTextColor);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return bar;
    }

    private int resource(String name) {
        if (name == null) return 0;
        int id = getResources().getIdentifier(name, "drawable", getPackageName());
        return id != 0 ? id : getResources().getIdentifier(name, "color", getPackageName());
    }

    private void checkImage(AuthUIConfig ui) {
        if (ui.checkedImgDrawable != null && ui.uncheckedImgDrawable != null) {
            privacy.setButtonDrawable(privacy.isChecked() ? ui.checkedImgDrawable : ui.uncheckedImgDrawable);
        }
    }

    private boolean click(String code, boolean checked) {
        AuthUIControlClickListener listener = helper.uiClickListener;
        if (listener == null) return true;
        try {
            return listener.onClick(code, this, new JSONObject().put("isChecked", checked).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onLoginClick() {
        if (!click("700002", privacy.isChecked())) return;
        if (!privacy.isChecked()) {
            Toast.makeText(this, "请同意服务条款", Toast.LENGTH_SHORT).show();
            return;
        }
        helper.requestToken();
    }

    @Override
    public void onBackPressed() {
        click("700000", privacy != null && privacy.isChecked());
        helper.userCancel();
        super.onBackPressed();
    }
}

/*
 * A centered popup that asks the user to accept the privacy policy and user agreement. onCreate
 * builds the agreement text with two clickable ranges, each opening WebViewActivity with a title
 * and a URL. "Agree" stores PRIVACY_POLICY as true and closes the popup. "Disagree" only closes
 * it, leaving any stored value unchanged.
 */
package com.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.util.MMKVUtil;
import com.common.R;
import com.common.ui.WebViewActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class TouristModeDialog extends CenterPopupView {

    private TextView tvNoAgreement;
    private TextView tvAgreement;
    private TextView tvAgreementContent;

    /**
     * The context from the constructor is kept for starting WebViewActivity and reading colors and
     * strings inside the span callbacks.
     */
    private Context mContext;
    public TouristModeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_activity_tourist_mode_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvNoAgreement = findViewById(R.id.tvNoAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvAgreementContent = findViewById(R.id.tvAgreementContent);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("您需要同意云禾安《隐私政策》和《用户协议》后才可以使用完整版云禾安。\n\n " +
                "如不同意，抱歉我们无法为您提供完整版服务。");
        // The range 8 to 14 (end exclusive) covers characters 8–13 of the text: the bracketed
        // privacy-policy title, from one bracket mark through its closing one. The offsets are
        // fixed, so any edit to the text before or inside the title moves the link to the wrong
        // characters.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击隐私政策
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_TITLE", "隐私权政策-" + mContext.getResources().getString(R.string.app_name));
                intent.putExtra("EXTRA_WEBVIEW_URL", "https://static.example/document.html?id=1");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // This overrides the default link paint, which would use the link color and an
                // underline, so the title gets the primary color with no underline or shadow.
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));//设置文字颜色
                ds.setUnderlineText(false);//取消下划线
                ds.clearShadowLayer();
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The range 15 to 21 covers characters 15–20, the bracketed user-agreement title. Index
        // 14, the joining character between the two titles, stays plain text.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击用户协议
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_TITLE", "用户注册协议");
                intent.putExtra("EXTRA_WEBVIEW_URL", "https://static.example/document.html?id=3");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));//设置文字颜色
                ds.setUnderlineText(false);//取消下划线
                ds.clearShadowLayer();
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置高亮色
        tvAgreementContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        //设置显示内容
        tvAgreementContent.setText(spannable);
        //添加点击事件
        tvAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The agreement flag is written only on this path. Code that reads PRIVACY_POLICY sees
        // true only after the user taps here.
        tvAgreement.setOnClickListener(view -> {
            Log.i("privacyDialog", "游客模式弹窗--同意");
            MMKVUtil.INSTANCE.put("PRIVACY_POLICY", true);
            dismiss();
        });

        // Dismisses the popup without writing PRIVACY_POLICY, so the stored state stays as it was
        // before.
        tvNoAgreement.setOnClickListener(view -> {
            Log.i("privacyDialog", "游客模式弹窗--不同意");
            dismiss();
        });
    }
}

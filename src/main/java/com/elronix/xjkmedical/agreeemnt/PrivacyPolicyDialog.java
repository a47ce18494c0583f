/*
 * Shows the first privacy consent prompt. It holds a notice whose two bracketed document titles
 * are tappable links, each opening WebViewActivity with its own title and URL, plus agree and
 * decline buttons that report through a PrivacyPolicyListener. onCreate builds the styled text
 * with the app name, attaches one ClickableSpan per title and wires the buttons. Like the
 * follow-up dialog, it ignores outside touches and the back key and leaves dismissal to the
 * listener.
 */
package com.elronix.xjkmedical.agreeemnt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.ui.WebViewActivity;
import com.elronix.xjkmedical.R;

public class PrivacyPolicyDialog extends Dialog {

    private PrivacyPolicyListener privacyPolicyListener;
    private TextView tvNoAgreement, tvAgreement, tvAgreementContent;
    /**
     * Kept so the span click and draw callbacks, which run after onCreate, can reach resources and
     * start activities.
     */
    private Context mContext;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.upgrade_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_privacy_policy);
        setCanceledOnTouchOutside(false);
        tvNoAgreement = findViewById(R.id.tvNoAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvAgreementContent = findViewById(R.id.tvAgreementContent);

        String agreementClean = "欢迎使用" + mContext.getResources().getString(R.string.app_name) + "APP!\n"
                + "我们将通过《示例隐私政策》和《示例用户注册协议》帮助你了解我们为你提供的服务,及收集、处理个人信息的方式。\n"
                + "点击 \"同意\" 按钮代表您已同意前述协议及以下约定。特向您说明如下:\n"
                + "1、为了更好的向您提供训练,知识学习等相关服务,我们会更根据您使用服务的具体功能收集、使用必要的信息\n"
                + "2、基于您的明示授权,我们可能会获取您的位置等信息，您有权拒绝或取消授权;\n"
                + "3、我们会采取业界先进的安全措施保护您的信息安全;\n"
                + "4、未经您同意,我们不会从第三方处获取、共享或向其提供您的信息;\n"
                + "5、您可以查询、更正、您的个人信息。";

        // Span ranges come from the positions of the marks. end adds 1 because setSpan's end is
        // exclusive and the closing mark should be included. For example, if the first 《 were at
        // index 30 and the first 》 at 37, the range would be 30 to 38, covering both marks. The
        // text must contain these marks, because indexOf returns -1 otherwise.
        int start = agreementClean.indexOf("《"), end = agreementClean.indexOf("》") + 1;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreementClean);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_TITLE", "隐私权政策-" + mContext.getResources().getString(R.string.app_name));
                intent.putExtra("EXTRA_WEBVIEW_URL", "https://static.company.example/document.html?id=1");
                mContext.startActivity(intent);
            }

            // Draws the link in the primary color without the default underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        builder.setSpan(clickableSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_TITLE", "用户注册协议");
                intent.putExtra("EXTRA_WEBVIEW_URL", "https://static.company.example/document.html?id=3");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // lastIndexOf selects the second title. This range differs from the first only because the
        // text holds exactly two bracketed titles.
        start = agreementClean.lastIndexOf("《");
        end = agreementClean.lastIndexOf("》") + 1;
        builder.setSpan(clickableSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first range gets its color only from its ClickableSpan. This extra color span covers
        // just the second range.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background that LinkMovementMethod paints behind a
        // pressed link.
        tvAgreementContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        tvAgreementContent.setText(builder);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        tvAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is read when the button is clicked. If it is unset, taps on either button
        // are ignored.
        tvAgreement.setOnClickListener(view -> {
            if (privacyPolicyListener != null) {
                Log.i("privacyDialog","第一弹窗--同意");
                privacyPolicyListener.onAgreementListener(true);
            }
        });
        tvNoAgreement.setOnClickListener(view -> {
            if (privacyPolicyListener != null) {
                Log.i("privacyDialog","第一弹窗--不同意");
                privacyPolicyListener.onAgreementListener(false);
            }
        });
        // Consume the back key so the dialog cannot be dismissed with it
        setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public void setClickListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }
}

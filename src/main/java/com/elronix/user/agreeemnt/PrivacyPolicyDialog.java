/*
 * Builds a privacy consent dialog that cannot be closed by an outside tap or the back key. Two
 * ranges of its body text are tappable, and each opens a bundled HTML page in WebViewActivity. Its
 * agree and decline buttons report true or false to the listener set through setClickListener, and
 * the dialog never dismisses itself. The tappable ranges are placed by fixed character offsets
 * into the text appended in onCreate, so the offsets and the text must change together.
 */
package com.elronix.user.agreeemnt;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.ui.WebViewActivity;
import com.elronix.user.R;

/**
 * 隐私协议
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Kept so the span click handlers can read colors and strings and start WebViewActivity after
     * onCreate has returned.
     */
    private Context mContext;
    private TextView tvNoAgreement;
    private TextView tvAgreement;
    private TextView tvAgreementContent;
    private PrivacyPolicyListener privacyPolicyListener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_privacy_policy);
        setCanceledOnTouchOutside(false);//触摸外部不消失

        tvNoAgreement = findViewById(R.id.tvNoAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvAgreementContent = findViewById(R.id.tvAgreementContent);
        // The span offsets below count characters of this one appended string: 18, 14 and 16
        // characters come before the first '<<', so it starts at index 48. The first title with
        // its markers is 11 characters, and one joining character follows it, so the second '<<'
        // starts at 60.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们非常重视您的个人信息和隐私保护。" +
                "为了更好的保障您的个人权益," +
                "在您使用我们的产品前,请务必阅读" +
                "<<悦禾宁隐私政策>>与" +
                "<<悦禾宁用户注册协议>>" +
                "特向您说明如下:\n" +
                "1、为向您提供交易相关基本功能,我们会收集、使用必要的信息;\n" +
                "2、基于您的明示授权,我们可能会获取您的位置等信息，您有权拒绝或取消授权\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全;\n" +
                "4、未经您同意,我们不会从第三方处获取、共享或向其提供您的信息\n" +
                "5、您可以查询、更正、您的个人信息。");
        //隐私策略设置点击事件
        builder.setSpan(new ClickableSpan() {

            // Replaces the default link look with colorPrimary text, no underline and no shadow,
            // so the range 48..57 is colored without a separate ForegroundColorSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View view) {
                // The extra keys must match the ones WebViewActivity reads, and the URL points at
                // a page in the app's assets folder.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_TITLE","隐私权政策-" + mContext.getResources().getString(R.string.app_name));
                intent.putExtra("EXTRA_WEBVIEW_URL","file:///android_asset/user_privacy_policy.html");
                mContext.startActivity(intent);
            }
        }, 48, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户注册协议设置点击事件
        builder.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View view) {
                // Same launch as the first span, but with a fixed title rather than one built from
                // app_name.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("EXTRA_WEBVIEW_TITLE","用户注册协议");
                intent.putExtra("EXTRA_WEBVIEW_URL","file:///android_asset/user_register_agreement.html");
                mContext.startActivity(intent);
            }
        }, 60, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体颜色
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),60, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击后的颜色为透明，否则会一直出现高亮
        tvAgreementContent.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        // The builder itself is passed so its spans stay with the text; the movement method set
        // next is what turns taps on the ClickableSpans into onClick calls.
        tvAgreementContent.setText(builder);
        //开始响应点击事件
        tvAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());

        //同意
        tvAgreement.setOnClickListener(v -> {
            if(privacyPolicyListener != null) privacyPolicyListener.onAgreementListener(true);
        });
        //不同意
        tvNoAgreement.setOnClickListener(v -> {
            if(privacyPolicyListener != null) privacyPolicyListener.onAgreementListener(false);
        });
        // 监听Back键按下事件,防止点返回键dialog消失
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    public void setClickListener(PrivacyPolicyListener privacyPolicyListener){
        this.privacyPolicyListener = privacyPolicyListener;
    }

}

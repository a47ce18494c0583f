/*
 * Shows a second privacy prompt that cannot be closed by an outside tap or the back key. Its agree
 * and decline buttons report true or false to a PrivacyPolicyListener. The listener is read at
 * click time, so setClickListener may be called before or after the dialog is shown.
 */
package com.elronix.user.agreeemnt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elronix.user.R;

/**
 * 再次提示隐私协议
 */
public class LastPrivacyPolicyDialog extends Dialog {
    
    private TextView tvNoAgreement;
    private TextView tvAgreement;
    private PrivacyPolicyListener privacyPolicyListener;

    public LastPrivacyPolicyDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_privacy_policy_again);
        setCanceledOnTouchOutside(false);//触摸外部不消失
        ButterKnife.bind(this);
        tvNoAgreement = findViewById(R.id.tvNoAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);
        //同意
        tvAgreement.setOnClickListener(v -> {
            // The dialog does not dismiss itself here; closing it is left to the listener, and
            // with no listener a tap does nothing.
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

/*
 * Shows a second privacy consent prompt with agree and decline buttons and reports the choice to a
 * PrivacyPolicyListener set through setClickListener. Outside touches and the back key do not
 * close it. Button clicks do not dismiss it either, so closing it is left to the listener or
 * caller.
 */
package com.elronix.xjkmedical.agreeemnt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elronix.xjkmedical.R;

public class LastPrivacyPolicyDialog extends Dialog {

    private PrivacyPolicyListener privacyPolicyListener;
    private TextView  tvNoAgreement, tvAgreement;


    public LastPrivacyPolicyDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_privacy_policy_again);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        tvNoAgreement = findViewById(R.id.tvNoAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);
        // The listener is read when the button is clicked, so it may be set before or after show.
        // If it is still null, the click is ignored and nothing is logged.
        tvAgreement.setOnClickListener(view -> {
            if (privacyPolicyListener != null) {
                Log.i("privacyDialog","第二弹窗--同意");
                privacyPolicyListener.onAgreementListener(true);
            }
        });
        tvNoAgreement.setOnClickListener(view -> {
            if (privacyPolicyListener != null) {
                Log.i("privacyDialog","第二弹窗--不同意");
                privacyPolicyListener.onAgreementListener(false);
            }
        });
        // Consume the back key so the dialog cannot be dismissed with it
        setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * Replaces any earlier listener. Passing null makes both buttons do nothing.
     */
    public void setClickListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }
}

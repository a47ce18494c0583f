/*
 * Callback for the privacy dialogs: true when the user agrees, false when the user declines.
 */
package com.elronix.user.agreeemnt;

/**
 * 隐私协议监听器
 */
public interface PrivacyPolicyListener {


    void onAgreementListener(boolean isContinue);

}

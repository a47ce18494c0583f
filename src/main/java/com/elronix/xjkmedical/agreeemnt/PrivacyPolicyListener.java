/*
 * Callback through which both consent dialogs report a button press: true for agree, false for
 * decline.
 */
package com.elronix.xjkmedical.agreeemnt;

/**
 * @描述: 隐私协议接口
 */
public interface PrivacyPolicyListener {
    void onAgreementListener(boolean isAgreement);
}

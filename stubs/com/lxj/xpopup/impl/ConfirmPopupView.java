// stand-in for XPopup (com.lxj.xpopup), written from the app's calls: title, content, cancel and confirm buttons
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elronix.xjkmedical.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    public boolean isHideCancel = false;

    /** bindLayoutId: a layout with the same four TextView ids, or 0 for the default one */
    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId != 0 ? bindLayoutId : R.layout.xpopup_confirm;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.xpopup_tv_title);
    }

    public TextView getContentTextView() {
        return findViewById(R.id.xpopup_tv_content);
    }

    public TextView getCancelTextView() {
        return findViewById(R.id.xpopup_tv_cancel);
    }

    public TextView getConfirmTextView() {
        return findViewById(R.id.xpopup_tv_confirm);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (!TextUtils.isEmpty(title)) getTitleTextView().setText(title);
        else getTitleTextView().setVisibility(GONE);
        if (!TextUtils.isEmpty(content)) getContentTextView().setText(content);
        else getContentTextView().setVisibility(GONE);
        if (!TextUtils.isEmpty(cancelText)) getCancelTextView().setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) getConfirmTextView().setText(confirmText);
        if (isHideCancel) getCancelTextView().setVisibility(GONE);
        getCancelTextView().setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        getConfirmTextView().setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        });
        applyTheme();
    }
}

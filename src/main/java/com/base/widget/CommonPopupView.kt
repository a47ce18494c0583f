/*
 * A confirm popup that picks its dark or light theme from its popup info. It calls an optional
 * callback after the base dismiss preparation runs.
 */
package com.base.widget

import android.content.Context
import com.lxj.xpopup.impl.ConfirmPopupView

class CommonPopupView(context: Context, private val onDismissListener: (() -> Unit)? = null) : ConfirmPopupView(context, 0) {

    override fun applyTheme() {
        if (popupInfo.isDarkTheme) {
            applyDarkTheme()
        } else {
            applyLightTheme()
        }
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        onDismissListener?.invoke()
    }
}

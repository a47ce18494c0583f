// stand-in for XPopup (com.lxj.xpopup), written from the app's calls: full-width content at the bottom
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
        // Cannot be dragged down to close, unlike XPopup's bottom popup.
        contentGravity = Gravity.BOTTOM;
        contentWidth = LayoutParams.MATCH_PARENT;
    }
}

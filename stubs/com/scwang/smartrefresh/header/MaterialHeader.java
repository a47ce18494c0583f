// stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written from the app's calls: a spinner tinted with the first scheme colour
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour is used here; the real MaterialHeader's spinner cycles through
        // every colour in the scheme.
        if (colors.length > 0) setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}

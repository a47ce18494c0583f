// stand-in for XPopup (com.lxj.xpopup), written from the app's calls: one image full screen, a tap closes it
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elronix.xjkmedical.R;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

/**
 * Shows one image, always at position 0, with no paging or drag-to-close, unlike XPopup's viewer,
 * which pages through an image list.
 */
public class ImageViewerPopupView extends BasePopupView {
    private final Object url;
    private final XPopupImageLoader imageLoader;
    private final OnImageViewerLongPressListener longPressListener;

    public ImageViewerPopupView(@NonNull Context context, Object url, int bgColor,
                                XPopupImageLoader imageLoader, OnImageViewerLongPressListener longPressListener) {
        super(context);
        this.url = url;
        this.imageLoader = imageLoader;
        this.longPressListener = longPressListener;
        setBackgroundColor(bgColor);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_image_viewer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PhotoView photoView = findViewById(R.id.xpopup_pv_image);
        if (imageLoader != null) imageLoader.loadImage(0, url, photoView);
        photoView.setOnClickListener(v -> dismiss());
        photoView.setOnLongClickListener(v -> {
            if (longPressListener != null) longPressListener.onLongPressed(this, 0);
            return true;
        });
    }
}

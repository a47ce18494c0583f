// stand-in for XPopup (com.lxj.xpopup), written from the app's calls: shows itself over the activity's decor view
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    int contentGravity = Gravity.CENTER;
    int contentWidth = LayoutParams.WRAP_CONTENT;
    private final FrameLayout container;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        container = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = popupInfo.maxHeight;
                if (max > 0) {
                    int size = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                            ? max : Math.min(max, MeasureSpec.getSize(heightSpec));
                    heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        container.setClickable(true);
        addView(container);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void beforeDismiss() {
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    protected void addInnerContent() {
        if (container.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }

    public View getPopupImplView() {
        return container.getChildAt(0);
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The popup appears at once, and dismiss removes it at once, unlike the library, which plays
     * an enter animation here and an exit animation before removing the view.
     */
    public BasePopupView show() {
        if (showing) return this;
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) throw new IllegalStateException("XPopup needs an Activity context");
        container.setLayoutParams(new LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT, contentGravity));
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            addInnerContent();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        beforeDismiss();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isDestroyOnDismiss) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycle = new LifecycleRegistry(this);
            container.removeAllViews();
            created = false;
        } else {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}

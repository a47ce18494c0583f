// stand-in for AndroidSwipeLayout (com.daimajia.swipe), written from the app's calls
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The last child is the surface, the others the bottom views behind its right edge. Swiping the
 * surface left opens the layout, swiping right closes it. PullOut moves the bottom views in with
 * the surface; LayDown leaves them in place under it.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown, PullOut
    }

    /**
     * Only Open and Close exist here; the library also has Middle, for a layout partly swiped.
     */
    public enum Status {
        Open, Close
    }

    /**
     * The library's listener also reports the start of opening and closing, each drag step and the
     * release; only these two callbacks exist here.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private ShowMode showMode = ShowMode.PullOut;
    private Status status = Status.Close;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private float downX;
    private boolean swiping;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        place();
    }

    public Status getOpenStatus() {
        return status;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void open() {
        if (status == Status.Open) return;
        status = Status.Open;
        place();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
    }

    public void close() {
        if (status == Status.Close) return;
        status = Status.Close;
        place();
        for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
    }

    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) width += getChildAt(i).getWidth();
        return width;
    }

    /** Puts the surface and the bottom views where the status and show mode want them. */
    private void place() {
        int n = getChildCount();
        if (n == 0) return;
        float open = status == Status.Open ? 1f : 0f;
        getChildAt(n - 1).setTranslationX(-bottomWidth() * open);
        int right = getWidth();
        for (int i = n - 2; i >= 0; i--) {
            View bottom = getChildAt(i);
            right -= bottom.getWidth();
            bottom.setTranslationX(right - bottom.getLeft() + (showMode == ShowMode.PullOut ? bottomWidth() * (1 - open) : 0));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swiping = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24) {
            swiping = true;
        }
        return swiping;
    }

    /**
     * The surface jumps open or shut on release and does not follow the finger, unlike the
     * library, which drags and animates it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (swiping || Math.abs(dx) > 24) {
                swiping = false;
                if (dx < 0) open(); else close();
                return true;
            }
        }
        return super.onTouchEvent(ev) || ev.getAction() == MotionEvent.ACTION_DOWN;
    }
}

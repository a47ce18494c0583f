/*
 * Builds three TextViews in code, the minus, the value and the plus, laid out in a row and centred
 * vertically. Taps on the outer two reach the single listener as LEFT or RIGHT; with no listener
 * set they do nothing. getText and setText touch only the middle view.
 */
package com.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  value  +" stepper. It only reports which side was tapped; the owner changes the value and
 * sets the text.
 */
public class AddAndMinView extends LinearLayout {

    public enum ClickPosition {
        LEFT, RIGHT
    }

    public interface OnClickPositionListener {
        void onClick(ClickPosition clickPosition);
    }

    private final TextView tvText;
    /**
     * Only one listener is held. Setting another replaces it, and null stops reporting.
     */
    private OnClickPositionListener listener;

    public AddAndMinView(Context context) {
        this(context, null);
    }

    public AddAndMinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvLeft = createText("-");
        tvText = createText("");
        TextView tvRight = createText("+");
        tvLeft.setOnClickListener(v -> {
            if (listener != null) listener.onClick(ClickPosition.LEFT);
        });
        tvRight.setOnClickListener(v -> {
            if (listener != null) listener.onClick(ClickPosition.RIGHT);
        });
        addView(tvLeft);
        addView(tvText);
        addView(tvRight);
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        // 8 dp of horizontal padding, truncated: at density 2.75 that is 22 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    public void setOnClickPositionListener(OnClickPositionListener listener) {
        this.listener = listener;
    }

    public CharSequence getText() {
        return tvText.getText();
    }

    public void setText(CharSequence text) {
        tvText.setText(text);
    }
}

// stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written from the app's calls
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * A bottom dialog with cancel / title / submit on top and the wheels below. The submit button
 * reports the wheels' current selection through returnData(). The bar's views carry the tags
 * "btnCancel", "tvTitle" and "btnSubmit".
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = barButton(context, options.textContentCancel, options.textColorCancel, "btnCancel");
        TextView title = new TextView(context);
        title.setTag("tvTitle");
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        Button submit = barButton(context, options.textContentConfirm, options.textColorConfirm, "btnSubmit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setBackgroundColor(options.bgColorWheel);
        root.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always a Dialog, even when isDialog is false; the library attaches a non-dialog picker
        // to the activity's decor view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
    }

    private Button barButton(Context context, String text, int color, String tag) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(mPickerOptions.textSizeSubmitCancel);
        button.setBackgroundColor(0);
        return button;
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(mPickerOptions.context);
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.setCyclic(mPickerOptions.cyclic);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Reports the current selection to the listener, as the submit button does. */
    public abstract void returnData();
}

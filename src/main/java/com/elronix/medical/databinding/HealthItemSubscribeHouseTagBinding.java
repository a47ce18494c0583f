/*
 * Wraps the health_item_subscribe_house_tag layout, whose whole content is one AppCompatTextView
 * serving as the root, so bind has no children to look up and only checks and casts the view it is
 * given.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elronix.medical.R;

public final class HealthItemSubscribeHouseTagBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    private HealthItemSubscribeHouseTagBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthItemSubscribeHouseTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthItemSubscribeHouseTagBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so the text view itself comes back.
        View root = inflater.inflate(R.layout.health_item_subscribe_house_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthItemSubscribeHouseTagBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so a null root is rejected here with a
        // message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new HealthItemSubscribeHouseTagBinding((AppCompatTextView) rootView);
    }
}

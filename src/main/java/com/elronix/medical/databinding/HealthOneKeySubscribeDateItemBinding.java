/*
 * Binds the health_one_key_subscribe_date_item layout. Its LinearLayout root is exposed both by
 * getRoot and as llSubscribeDateItem, alongside two TextViews found beneath it. bind needs no
 * lookup for the root field; it checks only tvSubscribeTime and then tvSurplus, throwing with the
 * name of the first missing one.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthOneKeySubscribeDateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object that getRoot returns, since bind fills both from the one rootView argument.
     */
    @NonNull
    public final LinearLayout llSubscribeDateItem;

    @NonNull
    public final TextView tvSubscribeTime;

    @NonNull
    public final TextView tvSurplus;

    private HealthOneKeySubscribeDateItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llSubscribeDateItem, @NonNull TextView tvSubscribeTime,
            @NonNull TextView tvSurplus) {
        this.rootView = rootView;
        this.llSubscribeDateItem = llSubscribeDateItem;
        this.tvSubscribeTime = tvSubscribeTime;
        this.tvSurplus = tvSurplus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthOneKeySubscribeDateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthOneKeySubscribeDateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.health_one_key_subscribe_date_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthOneKeySubscribeDateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is this view, so there is no lookup or null check. A root that is not a
            // LinearLayout throws ClassCastException here, before any id is set.
            LinearLayout llSubscribeDateItem = (LinearLayout) rootView;

            id = R.id.tvSubscribeTime;
            TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeTime == null) {
                break missingId;
            }

            // Searched only after tvSubscribeTime is found, so if both are absent the message
            // names tvSubscribeTime.
            id = R.id.tvSurplus;
            TextView tvSurplus = ViewBindings.findChildViewById(rootView, id);
            if (tvSurplus == null) {
                break missingId;
            }

            // The root goes in twice: once for getRoot and once as llSubscribeDateItem.
            return new HealthOneKeySubscribeDateItemBinding((LinearLayout) rootView,
                    llSubscribeDateItem, tvSubscribeTime, tvSurplus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

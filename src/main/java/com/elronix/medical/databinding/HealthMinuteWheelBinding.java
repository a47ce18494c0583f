/*
 * Binds the health_minute_wheel layout: a ConstraintLayout root with a TextView tvConfirm, a View
 * viewTop and a WheelView from the contrarywind wheel-picker library. inflate creates the layout
 * and passes it to bind. bind resolves the three children in order and throws with the resource
 * name of the first one not found.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.elronix.medical.R;

public final class HealthMinuteWheelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final View viewTop;

    @NonNull
    public final WheelView wheelView;

    private HealthMinuteWheelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvConfirm, @NonNull View viewTop, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.viewTop = viewTop;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthMinuteWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthMinuteWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root; the separate
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.health_minute_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthMinuteWheelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.wheelView;
            // findChildViewById is generic, so a view with this id that is not a WheelView throws
            // ClassCastException at this assignment rather than yielding null.
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // Reached only after all three checks pass; the root cast fails for a root that is not
            // a ConstraintLayout.
            return new HealthMinuteWheelBinding((ConstraintLayout) rootView, tvConfirm, viewTop,
                    wheelView);
        }
        // id still holds the first absent view's id, for example wheelView's when only the wheel
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

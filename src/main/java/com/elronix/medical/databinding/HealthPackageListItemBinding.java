/*
 * Binds the health_package_list_item layout: a ConstraintLayout root with an ImageView coverImage
 * and three TextViews, tvActiveState, tvName and tvTime. The inflate overloads build the layout
 * and call bind. bind resolves the four children in that order and builds the instance only when
 * none is missing.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthPackageListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView tvActiveState;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    private HealthPackageListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView coverImage, @NonNull TextView tvActiveState,
            @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.tvActiveState = tvActiveState;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthPackageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthPackageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the item root is returned. Layout params still
        // come from parent when one is given, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.health_package_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthPackageListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id first. If coverImage and tvName are both absent, the break
        // happens at coverImage and the later three lookups are skipped.
        missingId: {
            id = R.id.coverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tvActiveState;
            TextView tvActiveState = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveState == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout; other root types throw ClassCastException.
            return new HealthPackageListItemBinding((ConstraintLayout) rootView, coverImage,
                    tvActiveState, tvName, tvTime);
        }
        // getResourceName gives the failing id as a package:type/entry string, which ends up in
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

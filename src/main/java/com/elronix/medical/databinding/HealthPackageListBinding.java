/*
 * Binds the health_package_list layout: a ConstraintLayout root holding a LinearLayout emptyView,
 * a RecyclerView packageList and an included title bar. The title bar is wrapped in its own
 * CommonTitleBarWhiteBinding instead of being exposed as a view. bind checks emptyView, then the
 * include, then the list, and throws for the first one missing.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;

public final class HealthPackageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    /**
     * A nested binding whose root is the view found under the include id.
     */
    @NonNull
    public final CommonTitleBarWhiteBinding include;

    @NonNull
    public final RecyclerView packageList;

    private HealthPackageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull CommonTitleBarWhiteBinding include,
            @NonNull RecyclerView packageList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.include = include;
        this.packageList = packageList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthPackageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthPackageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.health_package_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthPackageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.include;
            // Looked up as a plain View so that a missing include is reported through the same id
            // message before the nested bind runs.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Any exception from the nested bind passes straight out of this method without the id
            // message.
            CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

            // Searched only after the include binds, so an include failure hides whether the list
            // exists.
            id = R.id.packageList;
            RecyclerView packageList = ViewBindings.findChildViewById(rootView, id);
            if (packageList == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new HealthPackageListBinding((ConstraintLayout) rootView, emptyView,
                    binding_include, packageList);
        }
        // id holds the first failing id. For example, it holds the include's id when the include
        // is absent, even if packageList is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

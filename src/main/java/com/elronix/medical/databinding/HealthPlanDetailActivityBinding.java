/*
 * Binds the health_plan_detail_activity layout, a LinearLayoutCompat root with nine required
 * children. These are an ImageView, a RelativeLayout, a NestedScrollView, a SmartRefreshLayout
 * from the scwang refresh library and five TextViews. inflate builds the layout and passes its
 * root to bind, the only path to the private constructor. bind looks the children up in
 * declaration order and stops at the first absent one, so an instance exists only when all nine
 * views were found.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthPlanDetailActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivPlan;

    @NonNull
    public final RelativeLayout rlIntroduce;

    /**
     * scrollView and smartRefreshLayout are found independently by id, so the binding records no
     * parent-child relation between them.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvBleConnectStatus;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvIntroMore;

    @NonNull
    public final TextView tvNextPlan;

    @NonNull
    public final TextView tvPlanIntro;

    private HealthPlanDetailActivityBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivPlan, @NonNull RelativeLayout rlIntroduce,
            @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull TextView tvBleConnectStatus, @NonNull TextView tvCommit,
            @NonNull TextView tvIntroMore, @NonNull TextView tvNextPlan,
            @NonNull TextView tvPlanIntro) {
        this.rootView = rootView;
        this.ivPlan = ivPlan;
        this.rlIntroduce = rlIntroduce;
        this.scrollView = scrollView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvBleConnectStatus = tvBleConnectStatus;
        this.tvCommit = tvCommit;
        this.tvIntroMore = tvIntroMore;
        this.tvNextPlan = tvNextPlan;
        this.tvPlanIntro = tvPlanIntro;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthPlanDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthPlanDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and only then added, so the caller gets the layout
        // root either way; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.health_plan_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthPlanDetailActivityBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in field order. If smartRefreshLayout is the first absent view,
        // ivPlan, rlIntroduce and scrollView have already been found. id then holds
        // smartRefreshLayout's id, and the five text views are never searched.
        missingId: {
            id = R.id.ivPlan;
            ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
            if (ivPlan == null) {
                break missingId;
            }

            id = R.id.rlIntroduce;
            RelativeLayout rlIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (rlIntroduce == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            // The lookup is generic, so a view with this id but of another class throws
            // ClassCastException at this assignment instead of reaching the null check.
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvBleConnectStatus;
            TextView tvBleConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBleConnectStatus == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvIntroMore;
            TextView tvIntroMore = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroMore == null) {
                break missingId;
            }

            id = R.id.tvNextPlan;
            TextView tvNextPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvNextPlan == null) {
                break missingId;
            }

            // This is the final check; passing it guarantees that all nine constructor arguments
            // are non-null.
            id = R.id.tvPlanIntro;
            TextView tvPlanIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanIntro == null) {
                break missingId;
            }

            // Casting the root to LinearLayoutCompat throws ClassCastException for any other root
            // type.
            return new HealthPlanDetailActivityBinding((LinearLayoutCompat) rootView, ivPlan,
                    rlIntroduce, scrollView, smartRefreshLayout, tvBleConnectStatus, tvCommit,
                    tvIntroMore, tvNextPlan, tvPlanIntro);
        }
        // id names the first missing child; getResourceName turns it into a package:type/entry
        // string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

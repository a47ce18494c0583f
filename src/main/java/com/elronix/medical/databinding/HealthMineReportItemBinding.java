/*
 * Holds the views of one health_mine_report_item layout: three TextViews and a plain View with id
 * viewTop under a ConstraintLayout root. inflate builds the layout and hands it to bind. bind
 * calls the private constructor only when all four children are found; otherwise it throws, naming
 * the first missing id.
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

import com.elronix.medical.R;

public final class HealthMineReportItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as View, so only View members are usable without a further cast.
     */
    @NonNull
    public final View viewTop;

    private HealthMineReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvReport,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewTop) {
        this.rootView = rootView;
        this.tvReport = tvReport;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HealthMineReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealthMineReportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so this method gets the item root back. If attachToParent is
        // true, the root is then added, which needs a non-null parent.
        View root = inflater.inflate(R.layout.health_mine_report_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealthMineReportItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tvReport, tvTime, tvTitle, viewTop. If tvTitle is the first absent view, id
        // holds tvTitle's id at the break and viewTop is never searched.
        missingId: {
            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) {
                break missingId;
            }

            return new HealthMineReportItemBinding((ConstraintLayout) rootView, tvReport, tvTime,
                    tvTitle, viewTop);
        }
        // Only a break reaches here, so id is always the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

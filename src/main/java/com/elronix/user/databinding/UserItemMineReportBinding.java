/*
 * Gives typed access to the report list item layout, a ConstraintLayout root that holds three text
 * views and a plain View. inflate builds the tree and passes its root to bind. bind requires all
 * four children and reports the first missing one by its resource name.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserItemMineReportBinding implements ViewBinding {

  @NonNull  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any widget with the id viewTop satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  private UserItemMineReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvReport,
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
  public static UserItemMineReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMineReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A parent, when given, only sets layout
    // params, and the flag is acted on by the addView that follows.
    View root = inflater.inflate(R.layout.user_item_mine_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMineReportBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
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
      // The generic lookup infers View here, so this child gets no narrower type.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after the fourth check passes; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new UserItemMineReportBinding((ConstraintLayout) rootView, tvReport, tvTime, tvTitle,
          viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

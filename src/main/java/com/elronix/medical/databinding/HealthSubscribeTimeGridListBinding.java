/*
 * Holds typed references for the health_subscribe_time_grid_list layout under a ConstraintLayout
 * root. The children are a nested ConstraintLayout, a RecyclerView and two TextViews. The inflate
 * overloads create the layout and call bind. bind returns a holder only when all four children are
 * found, and otherwise throws naming the first missing id.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthSubscribeTimeGridListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout that is a child of the root, held separately from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvConfirmSubscribe;

  @NonNull
  public final TextView tvSubscribeTime;

  private HealthSubscribeTimeGridListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView rvList,
      @NonNull TextView tvConfirmSubscribe, @NonNull TextView tvSubscribeTime) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.rvList = rvList;
    this.tvConfirmSubscribe = tvConfirmSubscribe;
    this.tvSubscribeTime = tvSubscribeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSubscribeTimeGridListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSubscribeTimeGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; keeping attach false makes inflate return the new
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.health_subscribe_time_grid_list, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSubscribeTimeGridListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a break reports the first gap. For example, with
    // clBottom present and rvList absent, the message names rvList and the two TextViews are not
    // searched.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvConfirmSubscribe;
      TextView tvConfirmSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSubscribe == null) {
        break missingId;
      }

      id = R.id.tvSubscribeTime;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new HealthSubscribeTimeGridListBinding((ConstraintLayout) rootView, clBottom, rvList,
          tvConfirmSubscribe, tvSubscribeTime);
    }
    // This line runs only after a break; getResourceName gives the readable name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

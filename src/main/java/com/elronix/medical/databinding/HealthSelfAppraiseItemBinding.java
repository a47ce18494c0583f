/*
 * Binds a list-item layout rooted at a ConstraintLayout with TextViews cbLeft, cbRight and tvTitle
 * and a LinearLayoutCompat radioGroup. The inflate overloads create the tree and delegate to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only when all
 * four are found; otherwise it throws a NullPointerException naming the first missing one. Each
 * bind call creates a new object over the same views.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthSelfAppraiseItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, as is cbRight, so only TextView methods are reachable through these fields
   * without a cast.
   */
  public final TextView cbLeft;

  public final TextView cbRight;

  public final LinearLayoutCompat radioGroup;

  public final TextView tvTitle;

  private HealthSelfAppraiseItemBinding(ConstraintLayout rootView,
      TextView cbLeft, TextView cbRight,
      LinearLayoutCompat radioGroup, TextView tvTitle) {
    this.rootView = rootView;
    this.cbLeft = cbLeft;
    this.cbRight = cbRight;
    this.radioGroup = radioGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HealthSelfAppraiseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthSelfAppraiseItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate root's layout params without
    // attaching it; addView attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.health_self_appraise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthSelfAppraiseItemBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    // The order is cbLeft, cbRight, radioGroup, tvTitle; if cbRight and tvTitle are both absent,
    // id stops at R.id.cbRight and the message names only cbRight.
    missingId: {
      id = R.id.cbLeft;
      TextView cbLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLeft == null) {
        break missingId;
      }

      id = R.id.cbRight;
      TextView cbRight = ViewBindings.findChildViewById(rootView, id);
      if (cbRight == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayoutCompat radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, after all four
      // child lookups have already succeeded.
      return new HealthSelfAppraiseItemBinding((ConstraintLayout) rootView, cbLeft, cbRight,
          radioGroup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

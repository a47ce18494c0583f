/*
 * Binds a screen layout rooted at a ConstraintLayout with a CardView, an included title bar, an
 * ImageView ivProductName, a RecyclerView, a SmartRefreshLayout and five TextViews. The inflate
 * overloads create the tree and pass its root to bind. bind resolves every child by id in a fixed
 * sequence, turns the include into a CommonTitleBarWhiteBinding, and calls the private constructor
 * only after all ten lookups succeed. Otherwise it throws a NullPointerException naming the first
 * missing id. Each successful bind returns a new object over the views of that root.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthRecoveryPlanActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView;

  /**
   * Nested binding for the included title bar, created in bind from the view with id include
   * rather than found by its own type.
   */
  public final CommonTitleBarWhiteBinding include;

  public final ImageView ivProductName;

  public final RecyclerView rvList;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvActivation;

  public final TextView tvActivationRefresh;

  public final TextView tvActivationRemainingDay;

  public final TextView tvActivationTitle;

  public final TextView tvStartCure;

  private HealthRecoveryPlanActivityBinding(ConstraintLayout rootView,
      CardView cardView, CommonTitleBarWhiteBinding include,
      ImageView ivProductName, RecyclerView rvList,
      SmartRefreshLayout smartRefreshLayout, TextView tvActivation,
      TextView tvActivationRefresh, TextView tvActivationRemainingDay,
      TextView tvActivationTitle, TextView tvStartCure) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.include = include;
    this.ivProductName = ivProductName;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvActivation = tvActivation;
    this.tvActivationRefresh = tvActivationRefresh;
    this.tvActivationRemainingDay = tvActivationRemainingDay;
    this.tvActivationTitle = tvActivationTitle;
    this.tvStartCure = tvStartCure;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HealthRecoveryPlanActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthRecoveryPlanActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives root the parent's layout params
    // without attaching it; addView below attaches only when attachToParent is true, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.health_recovery_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthRecoveryPlanActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    // cardView is checked before include, so if both are absent the message names cardView; the
    // order of these blocks decides which missing view is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found, before ivProductName and the later
      // lookups, so it still runs when one of those later views is missing.
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      id = R.id.ivProductName;
      ImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivProductName == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvActivation;
      TextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      id = R.id.tvActivationRefresh;
      TextView tvActivationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationRefresh == null) {
        break missingId;
      }

      id = R.id.tvActivationRemainingDay;
      TextView tvActivationRemainingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationRemainingDay == null) {
        break missingId;
      }

      id = R.id.tvActivationTitle;
      TextView tvActivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTitle == null) {
        break missingId;
      }

      // The resource id is spelled tv_start_cure while the field is tvStartCure, so searching the
      // layout for the field name will not find it; this line is where the two are joined.
      id = R.id.tv_start_cure;
      TextView tvStartCure = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCure == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout; arguments
      // follow the constructor's parameter order, not the lookup order.
      return new HealthRecoveryPlanActivityBinding((ConstraintLayout) rootView, cardView,
          binding_include, ivProductName, rvList, smartRefreshLayout, tvActivation,
          tvActivationRefresh, tvActivationRemainingDay, tvActivationTitle, tvStartCure);
    }
    // id still holds the last value assigned before the break; for example, a missing
    // tvActivationTitle leaves R.id.tvActivationTitle here, and getResourceName returns its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

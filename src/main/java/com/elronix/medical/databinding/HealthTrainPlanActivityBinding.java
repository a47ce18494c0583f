/*
 * Binds the health_train_plan_activity layout for its screen: the avatar image, the train-plan
 * list, the SmartRefreshLayout and the Bluetooth status text, all held under a LinearLayout root.
 * inflate creates the views and delegates to bind, the single place where the IDs are resolved, so
 * both paths end in the same checks. A layout change that removes or renames any of these four IDs
 * makes bind throw on first use, naming the ID, while a changed root type breaks the cast.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthTrainPlanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvTrainPlan;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBleConnectStatus;

  private HealthTrainPlanActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull RecyclerView rvTrainPlan, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBleConnectStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rvTrainPlan = rvTrainPlan;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBleConnectStatus = tvBleConnectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthTrainPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthTrainPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view joins the parent solely when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.health_train_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthTrainPlanActivityBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in field order, so when several are missing the error names the earliest
    // one, here ivAvatar before rvTrainPlan.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rvTrainPlan;
      RecyclerView rvTrainPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainPlan == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBleConnectStatus;
      TextView tvBleConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBleConnectStatus == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded; the root is cast to LinearLayout.
      return new HealthTrainPlanActivityBinding((LinearLayout) rootView, ivAvatar, rvTrainPlan,
          smartRefreshLayout, tvBleConnectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

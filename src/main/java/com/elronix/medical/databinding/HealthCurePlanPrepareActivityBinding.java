/*
 * Gives typed access to seven children of the health_cure_plan_prepare_activity layout, among them
 * a SmartRefreshLayout and a RelativeLayout alongside image and text views. Instances come from
 * inflate, which builds the tree and calls bind, or from bind directly for a view inflated
 * elsewhere. bind resolves the children one by one, recording the id being searched before each
 * lookup. On the first failure it converts that id to its resource name for the thrown
 * NullPointerException. Every field is final, so a binding never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthCurePlanPrepareActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as LinearLayoutCompat, narrowing the View return type
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final RelativeLayout rlIntroduce;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBleConnectStatus;

  @NonNull
  public final TextView tvIntroMore;

  @NonNull
  public final TextView tvNextPlan;

  @NonNull
  public final TextView tvPlanIntro;

  private HealthCurePlanPrepareActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivPlan, @NonNull RelativeLayout rlIntroduce,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvBleConnectStatus,
      @NonNull TextView tvIntroMore, @NonNull TextView tvNextPlan, @NonNull TextView tvPlanIntro) {
    this.rootView = rootView;
    this.ivPlan = ivPlan;
    this.rlIntroduce = rlIntroduce;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBleConnectStatus = tvBleConnectStatus;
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
  public static HealthCurePlanPrepareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so this path never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCurePlanPrepareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the third argument is always false, and
    // attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.health_cure_plan_prepare_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCurePlanPrepareActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.smartRefreshLayout;
      // The lookup is generic, so the result takes the type of the variable it is assigned to; a
      // view with this id but of another type fails with a ClassCastException rather than
      // returning null.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBleConnectStatus;
      TextView tvBleConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBleConnectStatus == null) {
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

      id = R.id.tvPlanIntro;
      TextView tvPlanIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanIntro == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, so a missing child is reported
      // before a wrong root type.
      return new HealthCurePlanPrepareActivityBinding((LinearLayoutCompat) rootView, ivPlan,
          rlIntroduce, smartRefreshLayout, tvBleConnectStatus, tvIntroMore, tvNextPlan,
          tvPlanIntro);
    }
    // Reached only through a break, with id naming the first child in lookup order that was
    // absent; for example, it is R.id.tvIntroMore when the first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

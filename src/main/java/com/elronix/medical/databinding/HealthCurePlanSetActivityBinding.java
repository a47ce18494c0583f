/*
 * Binds the health_cure_plan_set_activity layout, exposing eight text views, a ViewPager2 and a
 * nested binding for an included title bar. inflate builds the tree and calls bind. bind looks up
 * each child in order, wrapping the included view in its own binding before continuing. It throws
 * a NullPointerException naming the first absent id. Because the nested binding is built inside
 * the same labelled block, its bind runs before any later child is checked.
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
import androidx.viewpager2.widget.ViewPager2;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;

public final class HealthCurePlanSetActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so the title bar's children are reached through
   * this field's own members.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding include;

  @NonNull
  public final TextView tvCureTitle;

  @NonNull
  public final TextView tvElectronicCommit;

  @NonNull
  public final TextView tvNextStage;

  @NonNull
  public final TextView tvStageDesc;

  @NonNull
  public final TextView tvStageDuration;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartBeforeDesc;

  @NonNull
  public final TextView tvWhichStage;

  @NonNull
  public final ViewPager2 vpSelectStage;

  private HealthCurePlanSetActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding include, @NonNull TextView tvCureTitle,
      @NonNull TextView tvElectronicCommit, @NonNull TextView tvNextStage,
      @NonNull TextView tvStageDesc, @NonNull TextView tvStageDuration, @NonNull TextView tvStart,
      @NonNull TextView tvStartBeforeDesc, @NonNull TextView tvWhichStage,
      @NonNull ViewPager2 vpSelectStage) {
    this.rootView = rootView;
    this.include = include;
    this.tvCureTitle = tvCureTitle;
    this.tvElectronicCommit = tvElectronicCommit;
    this.tvNextStage = tvNextStage;
    this.tvStageDesc = tvStageDesc;
    this.tvStageDuration = tvStageDuration;
    this.tvStart = tvStart;
    this.tvStartBeforeDesc = tvStartBeforeDesc;
    this.tvWhichStage = tvWhichStage;
    this.vpSelectStage = vpSelectStage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCurePlanSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCurePlanSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView below attaches the root once when
    // requested.
    View root = inflater.inflate(R.layout.health_cure_plan_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCurePlanSetActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.include;
      // The include is fetched as a plain View; typed access to its contents comes from the nested
      // binding built next.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // An exception thrown by this nested bind leaves the method directly, not through the
      // missing-id path below, because no break is involved.
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      id = R.id.tvCureTitle;
      TextView tvCureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCureTitle == null) {
        break missingId;
      }

      id = R.id.tvElectronicCommit;
      TextView tvElectronicCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicCommit == null) {
        break missingId;
      }

      id = R.id.tvNextStage;
      TextView tvNextStage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStage == null) {
        break missingId;
      }

      id = R.id.tvStageDesc;
      TextView tvStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStageDesc == null) {
        break missingId;
      }

      id = R.id.tvStageDuration;
      TextView tvStageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStageDuration == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStartBeforeDesc;
      TextView tvStartBeforeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBeforeDesc == null) {
        break missingId;
      }

      id = R.id.tvWhichStage;
      TextView tvWhichStage = ViewBindings.findChildViewById(rootView, id);
      if (tvWhichStage == null) {
        break missingId;
      }

      id = R.id.vpSelectStage;
      // The ViewPager2 is the last lookup, so if only it is absent, id ends as R.id.vpSelectStage
      // after nine successful checks.
      ViewPager2 vpSelectStage = ViewBindings.findChildViewById(rootView, id);
      if (vpSelectStage == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw include view, and the cast
      // requires the root to be a ConstraintLayout.
      return new HealthCurePlanSetActivityBinding((ConstraintLayout) rootView, binding_include,
          tvCureTitle, tvElectronicCommit, tvNextStage, tvStageDesc, tvStageDuration, tvStart,
          tvStartBeforeDesc, tvWhichStage, vpSelectStage);
    }
    // getResourceName turns the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the health_curing_activity layout, a ConstraintLayout root, to typed fields so callers
 * reach its views without repeated lookups. inflate builds the tree and passes the root to bind.
 * bind finds each required view by ID in a fixed order and breaks to a single error path on the
 * first miss. One entry, include, is not a view but a nested CommonTitleBarWhiteBinding built from
 * the included view, so that part of the screen is reached through its own fields. Several views
 * are paired with a Right-suffixed counterpart, and each member of a pair is looked up separately.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;
import com.elronix.medical.widget.CureProgressView;

/**
 * The root type is ConstraintLayout, so getRoot returns it directly and bind casts rootView to it
 * once every child is found.
 */
public final class HealthCuringActivityBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; it is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it and on cureProgressLineRight;
   * any class in the layout satisfies this lookup.
   */
  @NonNull
  public final View cureProgressLine;

  @NonNull
  public final View cureProgressLineRight;

  /**
   * A custom view class from the app's widget package. The layout must declare exactly this class,
   * or CureProgressView subclasses of it, under this ID, or bind throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final CureProgressView cureProgressView;

  @NonNull
  public final CureProgressView cureProgressViewRight;

  @NonNull
  public final Guideline guidelineVertical;

  /**
   * A nested binding rather than a view. Its children are reached as include's own fields, and
   * include.getRoot gives the included view itself.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding include;

  @NonNull
  public final ImageView ivCureElectronicAdd;

  @NonNull
  public final ImageView ivCureElectronicAddRight;

  @NonNull
  public final ImageView ivCureElectronicMinus;

  @NonNull
  public final ImageView ivCureElectronicMinusRight;

  @NonNull
  public final ImageView ivCureElectronicMore;

  @NonNull
  public final ImageView ivCurePause;

  @NonNull
  public final ImageView ivCureTerminate;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout element under this ID must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivHourGlass;

  /**
   * The only RelativeLayout field; its children other than the ones listed here are not bound.
   */
  @NonNull
  public final RelativeLayout rlCureElectronicRight;

  @NonNull
  public final TextView tvBatteryVolume;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownDesc;

  @NonNull
  public final TextView tvCureElectronic;

  @NonNull
  public final TextView tvCureElectronicRight;

  @NonNull
  public final TextView tvCureTitle;

  @NonNull
  public final TextView tvStageTotalTime;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartBeforeDesc;

  @NonNull
  public final TextView tvWhichStage;

  /**
   * Private, so instances come only from bind. Its argument order must match the call there, since
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private HealthCuringActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cureProgressLine, @NonNull View cureProgressLineRight,
      @NonNull CureProgressView cureProgressView,
      @NonNull CureProgressView cureProgressViewRight, @NonNull Guideline guidelineVertical,
      @NonNull CommonTitleBarWhiteBinding include, @NonNull ImageView ivCureElectronicAdd,
      @NonNull ImageView ivCureElectronicAddRight, @NonNull ImageView ivCureElectronicMinus,
      @NonNull ImageView ivCureElectronicMinusRight, @NonNull ImageView ivCureElectronicMore,
      @NonNull ImageView ivCurePause, @NonNull ImageView ivCureTerminate,
      @NonNull AppCompatImageView ivHourGlass, @NonNull RelativeLayout rlCureElectronicRight,
      @NonNull TextView tvBatteryVolume, @NonNull TextView tvCountDown,
      @NonNull TextView tvCountDownDesc, @NonNull TextView tvCureElectronic,
      @NonNull TextView tvCureElectronicRight, @NonNull TextView tvCureTitle,
      @NonNull TextView tvStageTotalTime, @NonNull TextView tvStart,
      @NonNull TextView tvStartBeforeDesc, @NonNull TextView tvWhichStage) {
    this.rootView = rootView;
    this.cureProgressLine = cureProgressLine;
    this.cureProgressLineRight = cureProgressLineRight;
    this.cureProgressView = cureProgressView;
    this.cureProgressViewRight = cureProgressViewRight;
    this.guidelineVertical = guidelineVertical;
    this.include = include;
    this.ivCureElectronicAdd = ivCureElectronicAdd;
    this.ivCureElectronicAddRight = ivCureElectronicAddRight;
    this.ivCureElectronicMinus = ivCureElectronicMinus;
    this.ivCureElectronicMinusRight = ivCureElectronicMinusRight;
    this.ivCureElectronicMore = ivCureElectronicMore;
    this.ivCurePause = ivCurePause;
    this.ivCureTerminate = ivCureTerminate;
    this.ivHourGlass = ivHourGlass;
    this.rlCureElectronicRight = rlCureElectronicRight;
    this.tvBatteryVolume = tvBatteryVolume;
    this.tvCountDown = tvCountDown;
    this.tvCountDownDesc = tvCountDownDesc;
    this.tvCureElectronic = tvCureElectronic;
    this.tvCureElectronicRight = tvCureElectronicRight;
    this.tvCureTitle = tvCureTitle;
    this.tvStageTotalTime = tvStageTotalTime;
    this.tvStart = tvStart;
    this.tvStartBeforeDesc = tvStartBeforeDesc;
    this.tvWhichStage = tvWhichStage;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes produce no layout params until some container
   * adds it.
   */
  @NonNull
  public static HealthCuringActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCuringActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent's type while still returning this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.health_curing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws only after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Each lookup assigns id first, so if a view is missing the break leaves id pointing at it; for
   * example, a missing tvCountDown leaves id as R.id.tvCountDown for the message below.
   */
  @NonNull
  public static HealthCuringActivityBinding bind(@NonNull View rootView) {
    int id;
    // Normal completion returns from inside the block, so the lines after it run only after a
    // break.
    missingId: {
      id = R.id.cureProgressLine;
      View cureProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (cureProgressLine == null) {
        break missingId;
      }

      id = R.id.cureProgressLineRight;
      View cureProgressLineRight = ViewBindings.findChildViewById(rootView, id);
      if (cureProgressLineRight == null) {
        break missingId;
      }

      id = R.id.cureProgressView;
      CureProgressView cureProgressView = ViewBindings.findChildViewById(rootView, id);
      if (cureProgressView == null) {
        break missingId;
      }

      id = R.id.cureProgressViewRight;
      CureProgressView cureProgressViewRight = ViewBindings.findChildViewById(rootView, id);
      if (cureProgressViewRight == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // Looked up as plain View because only its presence matters here; its contents are bound on
      // the next step.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Delegates the included layout's views to CommonTitleBarWhiteBinding.bind. Any exception
      // that call throws propagates directly and never reaches the missingId path here.
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      // Lookups resume only after the included binding is built, so a failure inside the include
      // is raised before any later view is checked.
      id = R.id.ivCureElectronicAdd;
      ImageView ivCureElectronicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCureElectronicAdd == null) {
        break missingId;
      }

      id = R.id.ivCureElectronicAddRight;
      ImageView ivCureElectronicAddRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCureElectronicAddRight == null) {
        break missingId;
      }

      id = R.id.ivCureElectronicMinus;
      ImageView ivCureElectronicMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivCureElectronicMinus == null) {
        break missingId;
      }

      id = R.id.ivCureElectronicMinusRight;
      ImageView ivCureElectronicMinusRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCureElectronicMinusRight == null) {
        break missingId;
      }

      id = R.id.ivCureElectronicMore;
      ImageView ivCureElectronicMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCureElectronicMore == null) {
        break missingId;
      }

      id = R.id.ivCurePause;
      ImageView ivCurePause = ViewBindings.findChildViewById(rootView, id);
      if (ivCurePause == null) {
        break missingId;
      }

      id = R.id.ivCureTerminate;
      ImageView ivCureTerminate = ViewBindings.findChildViewById(rootView, id);
      if (ivCureTerminate == null) {
        break missingId;
      }

      id = R.id.ivHourGlass;
      AppCompatImageView ivHourGlass = ViewBindings.findChildViewById(rootView, id);
      if (ivHourGlass == null) {
        break missingId;
      }

      id = R.id.rlCureElectronicRight;
      RelativeLayout rlCureElectronicRight = ViewBindings.findChildViewById(rootView, id);
      if (rlCureElectronicRight == null) {
        break missingId;
      }

      id = R.id.tvBatteryVolume;
      TextView tvBatteryVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryVolume == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDownDesc;
      TextView tvCountDownDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDesc == null) {
        break missingId;
      }

      id = R.id.tvCureElectronic;
      TextView tvCureElectronic = ViewBindings.findChildViewById(rootView, id);
      if (tvCureElectronic == null) {
        break missingId;
      }

      id = R.id.tvCureElectronicRight;
      TextView tvCureElectronicRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCureElectronicRight == null) {
        break missingId;
      }

      id = R.id.tvCureTitle;
      TextView tvCureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCureTitle == null) {
        break missingId;
      }

      id = R.id.tvStageTotalTime;
      TextView tvStageTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTotalTime == null) {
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

      // Reached only when all 25 lookups succeed. The nested binding, not the raw include view, is
      // stored in the include field.
      return new HealthCuringActivityBinding((ConstraintLayout) rootView, cureProgressLine,
          cureProgressLineRight, cureProgressView, cureProgressViewRight, guidelineVertical,
          binding_include, ivCureElectronicAdd, ivCureElectronicAddRight, ivCureElectronicMinus,
          ivCureElectronicMinusRight, ivCureElectronicMore, ivCurePause, ivCureTerminate,
          ivHourGlass, rlCureElectronicRight, tvBatteryVolume, tvCountDown, tvCountDownDesc,
          tvCureElectronic, tvCureElectronicRight, tvCureTitle, tvStageTotalTime, tvStart,
          tvStartBeforeDesc, tvWhichStage);
    }
    // Reports only the first missing ID found. The local shares the label's name, which Java
    // allows because labels and variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the biofeedback screen's layout to thirty typed public fields under a ConstraintLayout
 * root, one of them a nested binding for an included title bar. The inflate overloads produce the
 * view tree and hand it to bind. bind resolves every child by id in a fixed order, stops at the
 * first absent one and throws with that id's resource name. A binding is therefore only built when
 * every view is present, and the constructor simply stores what bind found.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;
import com.elronix.medical.ui.BioChartView;

import pl.droidsonroids.gif.GifImageView;

public final class HealthBioFeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project-specific chart view. bind casts the looked-up view to BioChartView, so the layout
   * must declare that class for this id.
   */
  @NonNull
  public final BioChartView bioChartView;

  @NonNull
  public final LinearLayoutCompat bioElectricityChangeView;

  @NonNull
  public final ImageButton ibBioElectricityAdd;

  @NonNull
  public final ImageButton ibBioElectricityMinus;

  @NonNull
  public final ImageView ivBioBackground;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the element with id ivBioGif
   * must be that view or a subclass.
   */
  @NonNull
  public final GifImageView ivBioGif;

  @NonNull
  public final ImageView ivMinuteAdd;

  @NonNull
  public final ImageView ivMinuteMin;

  @NonNull
  public final LinearLayoutCompat llBottom;

  /**
   * Bound from the snake_case id ll_count_down, with the field named in camel case; most other ids
   * here already match their field names.
   */
  @NonNull
  public final LinearLayoutCompat llCountDown;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * Holds a CommonTitleBarWhiteBinding, not a raw view. bind wraps the included view with id
   * titleBar, so the title bar's own children are reached through this object.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvAbdominalMaxminNum;

  @NonNull
  public final TextView tvAbdominalRealNum;

  @NonNull
  public final TextView tvBatteryVolume;

  @NonNull
  public final TextView tvBioElectricity;

  @NonNull
  public final TextView tvBioElectricityTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownStage;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPelvicMaxminNum;

  @NonNull
  public final TextView tvPelvicOrAbdominalAdjust;

  @NonNull
  public final TextView tvPelvicRealNum;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSchemeTitle;

  @NonNull
  public final TextView tvStart;

  /**
   * Declared as plain View, so a view of any type with id view_count_down_background satisfies the
   * lookup.
   */
  @NonNull
  public final View viewCountDownBackground;

  /**
   * Private, so only bind can create an instance, after every lookup has succeeded. The argument
   * order must match the call at the end of bind.
   */
  private HealthBioFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BioChartView bioChartView,
      @NonNull LinearLayoutCompat bioElectricityChangeView, @NonNull ImageButton ibBioElectricityAdd,
      @NonNull ImageButton ibBioElectricityMinus, @NonNull ImageView ivBioBackground,
      @NonNull GifImageView ivBioGif, @NonNull ImageView ivMinuteAdd, @NonNull ImageView ivMinuteMin,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llCountDown,
      @NonNull LinearLayout llLeft, @NonNull CommonTitleBarWhiteBinding titleBar,
      @NonNull TextView tvAbdominalMaxminNum, @NonNull TextView tvAbdominalRealNum,
      @NonNull TextView tvBatteryVolume, @NonNull TextView tvBioElectricity,
      @NonNull TextView tvBioElectricityTitle, @NonNull TextView tvCountDown,
      @NonNull TextView tvCountDownStage, @NonNull TextView tvEnd, @NonNull TextView tvMinute,
      @NonNull TextView tvPause, @NonNull TextView tvPelvicMaxminNum,
      @NonNull TextView tvPelvicOrAbdominalAdjust, @NonNull TextView tvPelvicRealNum,
      @NonNull TextView tvPrepare, @NonNull TextView tvReset, @NonNull TextView tvSchemeTitle,
      @NonNull TextView tvStart, @NonNull View viewCountDownBackground) {
    this.rootView = rootView;
    this.bioChartView = bioChartView;
    this.bioElectricityChangeView = bioElectricityChangeView;
    this.ibBioElectricityAdd = ibBioElectricityAdd;
    this.ibBioElectricityMinus = ibBioElectricityMinus;
    this.ivBioBackground = ivBioBackground;
    this.ivBioGif = ivBioGif;
    this.ivMinuteAdd = ivMinuteAdd;
    this.ivMinuteMin = ivMinuteMin;
    this.llBottom = llBottom;
    this.llCountDown = llCountDown;
    this.llLeft = llLeft;
    this.titleBar = titleBar;
    this.tvAbdominalMaxminNum = tvAbdominalMaxminNum;
    this.tvAbdominalRealNum = tvAbdominalRealNum;
    this.tvBatteryVolume = tvBatteryVolume;
    this.tvBioElectricity = tvBioElectricity;
    this.tvBioElectricityTitle = tvBioElectricityTitle;
    this.tvCountDown = tvCountDown;
    this.tvCountDownStage = tvCountDownStage;
    this.tvEnd = tvEnd;
    this.tvMinute = tvMinute;
    this.tvPause = tvPause;
    this.tvPelvicMaxminNum = tvPelvicMaxminNum;
    this.tvPelvicOrAbdominalAdjust = tvPelvicOrAbdominalAdjust;
    this.tvPelvicRealNum = tvPelvicRealNum;
    this.tvPrepare = tvPrepare;
    this.tvReset = tvReset;
    this.tvSchemeTitle = tvSchemeTitle;
    this.tvStart = tvStart;
    this.viewCountDownBackground = viewCountDownBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the view tree given to bind; every other field is a view found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static HealthBioFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached, with no parent for its layout parameters; the caller attaches
    // it, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBioFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Attaching, if requested, happens manually next and needs a non-null parent.
    View root = inflater.inflate(R.layout.health_bio_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBioFeedbackActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the missing view's id,
    // so the code after the block reports exactly that view.
    missingId: {
      // Lookups go in the fields' alphabetical order, so when several views are absent only the
      // first in that order is named.
      id = R.id.bioChartView;
      // findChildViewById is generic and its result is cast on assignment. A view with this id but
      // of another class therefore throws ClassCastException rather than reaching the null test.
      BioChartView bioChartView = ViewBindings.findChildViewById(rootView, id);
      if (bioChartView == null) {
        break missingId;
      }

      id = R.id.bioElectricityChangeView;
      LinearLayoutCompat bioElectricityChangeView = ViewBindings.findChildViewById(rootView, id);
      if (bioElectricityChangeView == null) {
        break missingId;
      }

      id = R.id.ibBioElectricityAdd;
      ImageButton ibBioElectricityAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibBioElectricityAdd == null) {
        break missingId;
      }

      id = R.id.ibBioElectricityMinus;
      ImageButton ibBioElectricityMinus = ViewBindings.findChildViewById(rootView, id);
      if (ibBioElectricityMinus == null) {
        break missingId;
      }

      id = R.id.ivBioBackground;
      ImageView ivBioBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBioBackground == null) {
        break missingId;
      }

      id = R.id.ivBioGif;
      GifImageView ivBioGif = ViewBindings.findChildViewById(rootView, id);
      if (ivBioGif == null) {
        break missingId;
      }

      id = R.id.ivMinuteAdd;
      ImageView ivMinuteAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMinuteAdd == null) {
        break missingId;
      }

      id = R.id.ivMinuteMin;
      ImageView ivMinuteMin = ViewBindings.findChildViewById(rootView, id);
      if (ivMinuteMin == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayoutCompat llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Fetched as plain View because only the included layout's root is needed here; its typed
      // wrapper comes from the nested binding below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs the title bar's own bind on the included view before the remaining lookups. The
      // resulting binding, not titleBar, is what the constructor receives.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvAbdominalMaxminNum;
      TextView tvAbdominalMaxminNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAbdominalMaxminNum == null) {
        break missingId;
      }

      id = R.id.tvAbdominalRealNum;
      TextView tvAbdominalRealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAbdominalRealNum == null) {
        break missingId;
      }

      id = R.id.tvBatteryVolume;
      TextView tvBatteryVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryVolume == null) {
        break missingId;
      }

      id = R.id.tvBioElectricity;
      TextView tvBioElectricity = ViewBindings.findChildViewById(rootView, id);
      if (tvBioElectricity == null) {
        break missingId;
      }

      id = R.id.tvBioElectricityTitle;
      TextView tvBioElectricityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBioElectricityTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDownStage;
      TextView tvCountDownStage = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownStage == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvPelvicMaxminNum;
      TextView tvPelvicMaxminNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvicMaxminNum == null) {
        break missingId;
      }

      id = R.id.tvPelvicOrAbdominalAdjust;
      TextView tvPelvicOrAbdominalAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvicOrAbdominalAdjust == null) {
        break missingId;
      }

      id = R.id.tvPelvicRealNum;
      TextView tvPelvicRealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvicRealNum == null) {
        break missingId;
      }

      id = R.id.tvPrepare;
      TextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSchemeTitle;
      TextView tvSchemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty views exist and the binding can be
      // built.
      id = R.id.view_count_down_background;
      View viewCountDownBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDownBackground == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException even when every child was found.
      return new HealthBioFeedbackActivityBinding((ConstraintLayout) rootView, bioChartView,
          bioElectricityChangeView, ibBioElectricityAdd, ibBioElectricityMinus, ivBioBackground,
          ivBioGif, ivMinuteAdd, ivMinuteMin, llBottom, llCountDown, llLeft, binding_titleBar,
          tvAbdominalMaxminNum, tvAbdominalRealNum, tvBatteryVolume, tvBioElectricity,
          tvBioElectricityTitle, tvCountDown, tvCountDownStage, tvEnd, tvMinute, tvPause,
          tvPelvicMaxminNum, tvPelvicOrAbdominalAdjust, tvPelvicRealNum, tvPrepare, tvReset,
          tvSchemeTitle, tvStart, viewCountDownBackground);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:id/name
    // string; if ll_count_down is missing, for example, the name ends in id/ll_count_down.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view, and the caller gets no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

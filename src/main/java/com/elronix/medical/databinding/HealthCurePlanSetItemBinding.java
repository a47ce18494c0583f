/*
 * Holds typed references to the views in the health_cure_plan_set_item layout that have IDs. The
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up
 * each required child by ID, stops at the first one it cannot find, and otherwise passes every
 * view to the private constructor. Fields are set once and never reassigned, and each is non-null
 * because bind refuses to build an instance with a missing view. Most views come in pairs such as
 * tvStageTitle and tvStageTitleSecond, and each member of a pair is looked up by its own ID.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot; the root
 * type here is LinearLayoutCompat, matching the cast at the end of bind.
 */
public final class HealthCurePlanSetItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The fields ending in Second are looked up by separate IDs, so the layout must keep both
   * members of every pair or bind throws.
   */
  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clSecond;

  /**
   * Guideline views are held as fields like any other view, so removing one from the layout also
   * makes bind fail.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontalSecond;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final Guideline guidelineVerticalSecond;

  @NonNull
  public final ImageView ivCureElectronicMore;

  @NonNull
  public final ImageView ivStageAdd;

  @NonNull
  public final ImageView ivStageAddSecond;

  @NonNull
  public final ImageView ivStageBack;

  @NonNull
  public final ImageView ivStageBackSecond;

  @NonNull
  public final ImageView ivStageCircle;

  @NonNull
  public final ImageView ivStageCircleSecond;

  @NonNull
  public final ImageView ivStageGo;

  @NonNull
  public final ImageView ivStageGoSecond;

  @NonNull
  public final ImageView ivStageMinus;

  @NonNull
  public final ImageView ivStageMinusSecond;

  /**
   * Declared as TextView despite the iv prefix, so callers get TextView methods; if the layout
   * used another view class under this ID, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final TextView ivStageReset;

  @NonNull
  public final TextView ivStageResetSecond;

  @NonNull
  public final LinearLayoutCompat llTabTag;

  @NonNull
  public final TextView tvElectrode;

  @NonNull
  public final TextView tvElectrodeSecond;

  @NonNull
  public final TextView tvStageElectric;

  @NonNull
  public final TextView tvStageElectricSecond;

  @NonNull
  public final TextView tvStageTitle;

  @NonNull
  public final TextView tvStageTitleSecond;

  /**
   * Private, so bind is the only way to get an instance. Argument order must match the call in
   * bind exactly, because many neighbouring parameters share a type and a swap would compile but
   * wire the wrong views.
   */
  private HealthCurePlanSetItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clFirst, @NonNull ConstraintLayout clSecond,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineHorizontalSecond,
      @NonNull Guideline guidelineVertical, @NonNull Guideline guidelineVerticalSecond,
      @NonNull ImageView ivCureElectronicMore, @NonNull ImageView ivStageAdd,
      @NonNull ImageView ivStageAddSecond, @NonNull ImageView ivStageBack,
      @NonNull ImageView ivStageBackSecond, @NonNull ImageView ivStageCircle,
      @NonNull ImageView ivStageCircleSecond, @NonNull ImageView ivStageGo,
      @NonNull ImageView ivStageGoSecond, @NonNull ImageView ivStageMinus,
      @NonNull ImageView ivStageMinusSecond, @NonNull TextView ivStageReset,
      @NonNull TextView ivStageResetSecond, @NonNull LinearLayoutCompat llTabTag,
      @NonNull TextView tvElectrode, @NonNull TextView tvElectrodeSecond,
      @NonNull TextView tvStageElectric, @NonNull TextView tvStageElectricSecond,
      @NonNull TextView tvStageTitle, @NonNull TextView tvStageTitleSecond) {
    this.rootView = rootView;
    this.clFirst = clFirst;
    this.clSecond = clSecond;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontalSecond = guidelineHorizontalSecond;
    this.guidelineVertical = guidelineVertical;
    this.guidelineVerticalSecond = guidelineVerticalSecond;
    this.ivCureElectronicMore = ivCureElectronicMore;
    this.ivStageAdd = ivStageAdd;
    this.ivStageAddSecond = ivStageAddSecond;
    this.ivStageBack = ivStageBack;
    this.ivStageBackSecond = ivStageBackSecond;
    this.ivStageCircle = ivStageCircle;
    this.ivStageCircleSecond = ivStageCircleSecond;
    this.ivStageGo = ivStageGo;
    this.ivStageGoSecond = ivStageGoSecond;
    this.ivStageMinus = ivStageMinus;
    this.ivStageMinusSecond = ivStageMinusSecond;
    this.ivStageReset = ivStageReset;
    this.ivStageResetSecond = ivStageResetSecond;
    this.llTabTag = llTabTag;
    this.tvElectrode = tvElectrode;
    this.tvElectrodeSecond = tvElectrodeSecond;
    this.tvStageElectric = tvStageElectric;
    this.tvStageElectricSecond = tvStageElectricSecond;
    this.tvStageTitle = tvStageTitle;
    this.tvStageTitleSecond = tvStageTitleSecond;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayoutCompat so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into layout params,
   * so whatever container later receives the root decides them.
   */
  @NonNull
  public static HealthCurePlanSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCurePlanSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params. Attaching is
    // done separately, because inflate with attachToRoot true returns the parent rather than the
    // layout's own root.
    View root = inflater.inflate(R.layout.health_cure_plan_set_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayoutCompat holding every ID below. Any other root class
   * fails at the cast when the instance is constructed.
   */
  @NonNull
  public static HealthCurePlanSetItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with break. The code after
    // the block runs only on failure, because a full match returns from inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. For
      // example, if clFirst is found but clSecond is not, id is R.id.clSecond and the message
      // names that view.
      id = R.id.clFirst;
      // findChildViewById returns null when nothing under rootView has this ID. The local's
      // declared type also casts the result, so a view of another class fails here instead.
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.clSecond;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontalSecond;
      Guideline guidelineHorizontalSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalSecond == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.guidelineVerticalSecond;
      Guideline guidelineVerticalSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalSecond == null) {
        break missingId;
      }

      id = R.id.ivCureElectronicMore;
      ImageView ivCureElectronicMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCureElectronicMore == null) {
        break missingId;
      }

      id = R.id.ivStageAdd;
      ImageView ivStageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivStageAdd == null) {
        break missingId;
      }

      id = R.id.ivStageAddSecond;
      ImageView ivStageAddSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStageAddSecond == null) {
        break missingId;
      }

      id = R.id.ivStageBack;
      ImageView ivStageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBack == null) {
        break missingId;
      }

      id = R.id.ivStageBackSecond;
      ImageView ivStageBackSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStageBackSecond == null) {
        break missingId;
      }

      id = R.id.ivStageCircle;
      ImageView ivStageCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivStageCircle == null) {
        break missingId;
      }

      id = R.id.ivStageCircleSecond;
      ImageView ivStageCircleSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStageCircleSecond == null) {
        break missingId;
      }

      id = R.id.ivStageGo;
      ImageView ivStageGo = ViewBindings.findChildViewById(rootView, id);
      if (ivStageGo == null) {
        break missingId;
      }

      id = R.id.ivStageGoSecond;
      ImageView ivStageGoSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStageGoSecond == null) {
        break missingId;
      }

      id = R.id.ivStageMinus;
      ImageView ivStageMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivStageMinus == null) {
        break missingId;
      }

      id = R.id.ivStageMinusSecond;
      ImageView ivStageMinusSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStageMinusSecond == null) {
        break missingId;
      }

      id = R.id.ivStageReset;
      TextView ivStageReset = ViewBindings.findChildViewById(rootView, id);
      if (ivStageReset == null) {
        break missingId;
      }

      id = R.id.ivStageResetSecond;
      TextView ivStageResetSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStageResetSecond == null) {
        break missingId;
      }

      id = R.id.llTabTag;
      LinearLayoutCompat llTabTag = ViewBindings.findChildViewById(rootView, id);
      if (llTabTag == null) {
        break missingId;
      }

      id = R.id.tvElectrode;
      TextView tvElectrode = ViewBindings.findChildViewById(rootView, id);
      if (tvElectrode == null) {
        break missingId;
      }

      id = R.id.tvElectrodeSecond;
      TextView tvElectrodeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvElectrodeSecond == null) {
        break missingId;
      }

      id = R.id.tvStageElectric;
      TextView tvStageElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvStageElectric == null) {
        break missingId;
      }

      id = R.id.tvStageElectricSecond;
      TextView tvStageElectricSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvStageElectricSecond == null) {
        break missingId;
      }

      id = R.id.tvStageTitle;
      TextView tvStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTitle == null) {
        break missingId;
      }

      id = R.id.tvStageTitleSecond;
      TextView tvStageTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTitleSecond == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; rootView is cast only at this point, after
      // every child has been found.
      return new HealthCurePlanSetItemBinding((LinearLayoutCompat) rootView, clFirst, clSecond,
          guidelineHorizontal, guidelineHorizontalSecond, guidelineVertical,
          guidelineVerticalSecond, ivCureElectronicMore, ivStageAdd, ivStageAddSecond, ivStageBack,
          ivStageBackSecond, ivStageCircle, ivStageCircleSecond, ivStageGo, ivStageGoSecond,
          ivStageMinus, ivStageMinusSecond, ivStageReset, ivStageResetSecond, llTabTag,
          tvElectrode, tvElectrodeSecond, tvStageElectric, tvStageElectricSecond, tvStageTitle,
          tvStageTitleSecond);
    }
    // Only the first missing ID is reported, since lookups stop at the first null. The local name
    // matches the block label, which Java allows because labels and variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the health_subscribe_detail layout so callers need not
 * look each one up. Either inflate overload creates the layout and passes its root to bind. bind
 * finds all ten required TextViews under a LinearLayoutCompat root and builds the holder through
 * the private constructor. bind can also be called directly on a tree that already exists. Every
 * field is final, so an instance never changes after bind returns.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthSubscribeDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as a
   * LinearLayoutCompat rather than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSubscribeAgain;

  @NonNull
  public final TextView tvSubscribeCancel;

  @NonNull
  public final TextView tvSubscribeHouse;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private HealthSubscribeDetailBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvCost,
      @NonNull TextView tvDate, @NonNull TextView tvDepartment, @NonNull TextView tvDoctorName,
      @NonNull TextView tvHospital, @NonNull TextView tvState, @NonNull TextView tvSubscribeAgain,
      @NonNull TextView tvSubscribeCancel, @NonNull TextView tvSubscribeHouse,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvDate = tvDate;
    this.tvDepartment = tvDepartment;
    this.tvDoctorName = tvDoctorName;
    this.tvHospital = tvHospital;
    this.tvState = tvState;
    this.tvSubscribeAgain = tvSubscribeAgain;
    this.tvSubscribeCancel = tvSubscribeCancel;
    this.tvSubscribeHouse = tvSubscribeHouse;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSubscribeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the view without parent layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSubscribeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because inflating with true
    // returns the parent rather than the new root, and bind would then search the wrong view; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.health_subscribe_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSubscribeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if tvCost and tvDate resolve but tvDepartment is null, the error
    // names tvDepartment, and the remaining seven views are never searched.
    missingId: {
      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvDoctorName;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tvHospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSubscribeAgain;
      TextView tvSubscribeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeAgain == null) {
        break missingId;
      }

      id = R.id.tvSubscribeCancel;
      TextView tvSubscribeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeCancel == null) {
        break missingId;
      }

      id = R.id.tvSubscribeHouse;
      TextView tvSubscribeHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeHouse == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new HealthSubscribeDetailBinding((LinearLayoutCompat) rootView, tvCost, tvDate,
          tvDepartment, tvDoctorName, tvHospital, tvState, tvSubscribeAgain, tvSubscribeCancel,
          tvSubscribeHouse, tvUserName);
    }
    // This line runs only after a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

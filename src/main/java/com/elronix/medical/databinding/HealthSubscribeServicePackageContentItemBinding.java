/*
 * Holds typed references to the views of the health_subscribe_service_package_content_item layout
 * under a ConstraintLayout root. The inflate overloads create the view and pass it to bind. bind
 * requires five TextViews and one plain View, searching for them in declaration order. It either
 * returns a complete holder or throws a NullPointerException naming the first id it could not
 * find.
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

import com.elronix.medical.R;

public final class HealthSubscribeServicePackageContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSubscribeTime;

  @NonNull
  public final TextView tvTrainCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewLine1;

  /**
   * Private, so an instance exists only after bind has found all six child views.
   */
  private HealthSubscribeServicePackageContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOperation, @NonNull TextView tvState, @NonNull TextView tvSubscribeTime,
      @NonNull TextView tvTrainCount, @NonNull TextView tvUserName, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.tvOperation = tvOperation;
    this.tvState = tvState;
    this.tvSubscribeTime = tvSubscribeTime;
    this.tvTrainCount = tvTrainCount;
    this.tvUserName = tvUserName;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSubscribeServicePackageContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSubscribeServicePackageContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the value returned is the new root rather than the parent;
    // the parent only contributes layout params.
    View root = inflater.inflate(R.layout.health_subscribe_service_package_content_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSubscribeServicePackageContentItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the id whose lookup returned null. For example, if tvOperation, tvState
    // and tvSubscribeTime are found but tvTrainCount is not, the message names tvTrainCount and
    // the last two views are never searched.
    missingId: {
      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSubscribeTime;
      TextView tvSubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTime == null) {
        break missingId;
      }

      id = R.id.tvTrainCount;
      TextView tvTrainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HealthSubscribeServicePackageContentItemBinding((ConstraintLayout) rootView,
          tvOperation, tvState, tvSubscribeTime, tvTrainCount, tvUserName, viewLine1);
    }
    // This line runs only after a break; it converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

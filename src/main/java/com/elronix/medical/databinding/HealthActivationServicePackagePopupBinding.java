/*
 * Binds the activation popup layout to typed fields: an ID-card input and four text views under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id in a fixed order and throws on the first one that is absent, so a
 * returned binding never holds a null view.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthActivationServicePackagePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etIdCard;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvActivationTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvId;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded.
   */
  private HealthActivationServicePackagePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etIdCard, @NonNull TextView tvActivation,
      @NonNull TextView tvActivationTitle, @NonNull TextView tvCancel, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.tvActivation = tvActivation;
    this.tvActivationTitle = tvActivationTitle;
    this.tvCancel = tvCancel;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthActivationServicePackagePopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the popup's root have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthActivationServicePackagePopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.health_activation_service_package_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthActivationServicePackagePopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etIdCard;
      // The lookup result is cast on assignment, so a view with this id but a different type
      // throws ClassCastException instead of reaching the null check.
      AppCompatEditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.tvActivation;
      TextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      id = R.id.tvActivationTitle;
      TextView tvActivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws here.
      return new HealthActivationServicePackagePopupBinding((ConstraintLayout) rootView, etIdCard,
          tvActivation, tvActivationTitle, tvCancel, tvId);
    }
    // Turns the last id tried into its full resource name, such as a string of the form
    // package:id/tvCancel when tvCancel is missing, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

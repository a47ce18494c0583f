/*
 * Wraps the doctor list item layout, rooted at a FrameLayout, in a binding that exposes its avatar
 * and four text views as final fields. inflate creates the view tree and hands it to bind. bind
 * resolves every child by id and builds the binding only when all five exist; otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserItemMineDoctorBinding implements ViewBinding {

  /**
   * Private and typed as FrameLayout, so getRoot returns it without the caller needing a cast.
   */
  @NonNull  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvDoctorBest;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHospital;

  private UserItemMineDoctorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvDepartment, @NonNull TextView tvDoctorBest,
      @NonNull TextView tvDoctorName, @NonNull TextView tvHospital) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDepartment = tvDepartment;
    this.tvDoctorBest = tvDoctorBest;
    this.tvDoctorName = tvDoctorName;
    this.tvHospital = tvHospital;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemMineDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMineDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_mine_doctor, parent, false);
    // Attaching is done here rather than by the inflater, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMineDoctorBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
    missingId: {
      // Checks run in field order, so when several children are absent only the earliest is
      // reported, starting with ivAvatar.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvDoctorBest;
      TextView tvDoctorBest = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorBest == null) {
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

      // Reached only after every lookup succeeds; the cast throws ClassCastException if a view of
      // another type is passed as the root.
      return new UserItemMineDoctorBinding((FrameLayout) rootView, ivAvatar, tvDepartment,
          tvDoctorBest, tvDoctorName, tvHospital);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the health_subscribe_record_item layout, whose root must
 * be a CardView. The inflate overloads create the layout and then defer to bind. bind checks ten
 * children in a fixed order: one ImageView, eight TextViews and a plain divider View. It builds
 * the holder only when all ten are present and otherwise throws with the name of the first missing
 * id. The instance has no other state, and its fields point into the same tree that was passed to
 * bind.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthSubscribeRecordItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCureTime;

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
  public final TextView tvSubscribeDetail;

  @NonNull
  public final TextView tvSubscribeHouse;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewTopLine1;

  /**
   * Private, so bind is the only entry point, and it calls this constructor only after every
   * lookup has succeeded.
   */
  private HealthSubscribeRecordItemBinding(@NonNull CardView rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvCureTime, @NonNull TextView tvDepartment, @NonNull TextView tvDoctorName,
      @NonNull TextView tvHospital, @NonNull TextView tvState, @NonNull TextView tvSubscribeAgain,
      @NonNull TextView tvSubscribeDetail, @NonNull TextView tvSubscribeHouse,
      @NonNull View viewTopLine1) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCureTime = tvCureTime;
    this.tvDepartment = tvDepartment;
    this.tvDoctorName = tvDoctorName;
    this.tvHospital = tvHospital;
    this.tvState = tvState;
    this.tvSubscribeAgain = tvSubscribeAgain;
    this.tvSubscribeDetail = tvSubscribeDetail;
    this.tvSubscribeHouse = tvSubscribeHouse;
    this.viewTopLine1 = viewTopLine1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSubscribeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSubscribeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens in the next step, so the
    // value returned by inflate is always the new CardView root that bind expects.
    View root = inflater.inflate(R.layout.health_subscribe_record_item, parent, false);
    // A true attachToParent with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSubscribeRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so the code after the block knows which lookup failed. For
    // example, if ivAvatar itself is missing, id stays R.id.ivAvatar and none of the nine later
    // views is searched.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCureTime;
      TextView tvCureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCureTime == null) {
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

      id = R.id.tvSubscribeDetail;
      TextView tvSubscribeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDetail == null) {
        break missingId;
      }

      id = R.id.tvSubscribeHouse;
      TextView tvSubscribeHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeHouse == null) {
        break missingId;
      }

      id = R.id.viewTopLine1;
      View viewTopLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other type throws
      // ClassCastException.
      return new HealthSubscribeRecordItemBinding((CardView) rootView, ivAvatar, tvCureTime,
          tvDepartment, tvDoctorName, tvHospital, tvState, tvSubscribeAgain, tvSubscribeDetail,
          tvSubscribeHouse, viewTopLine1);
    }
    // This line runs only after a break; the numeric id is turned into its readable resource name
    // before the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the image and two text views of one health_choose_body_parts_item row under a
 * ConstraintLayout root. A row is inflated or an existing row view is bound. bind resolves ivBody,
 * tvBody and tvNumber by id in that order and stores them in final fields. If one is absent, it
 * throws and names the first one missing, so a returned holder never has null views.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthChooseBodyPartsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvNumber;

  private HealthChooseBodyPartsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBody, @NonNull TextView tvBody, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivBody = ivBody;
    this.tvBody = tvBody;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthChooseBodyPartsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's layout_width and layout_height from XML are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthChooseBodyPartsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the row root, which bind then casts. Adding
    // the row to the parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.health_choose_body_parts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthChooseBodyPartsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so after a break it names the view that failed. For
    // example, if ivBody and tvBody exist but tvNumber does not, the message ends in id/tvNumber.
    missingId: {
      id = R.id.ivBody;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout for this cast to succeed.
      return new HealthChooseBodyPartsItemBinding((ConstraintLayout) rootView, ivBody, tvBody,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

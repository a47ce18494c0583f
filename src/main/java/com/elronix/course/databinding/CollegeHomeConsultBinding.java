/*
 * Gives typed access to the college_home_consult layout, a ConstraintLayout root holding one
 * ImageView, healthConsultantView. inflate builds the view tree and bind looks the image up by id,
 * so a binding exists only when that view is present.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;

public final class CollegeHomeConsultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView healthConsultantView;

  private CollegeHomeConsultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView healthConsultantView) {
    this.rootView = rootView;
    this.healthConsultantView = healthConsultantView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollegeHomeConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollegeHomeConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so layout params come from the parent without adding the view to it.
    // Adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.college_home_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollegeHomeConsultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If healthConsultantView is not found, control breaks out here to the code that reports its
    // resource name in a NullPointerException.
    missingId: {
      id = R.id.healthConsultantView;
      ImageView healthConsultantView = ViewBindings.findChildViewById(rootView, id);
      if (healthConsultantView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects this layout's root and not an
      // arbitrary view.
      return new CollegeHomeConsultBinding((ConstraintLayout) rootView, healthConsultantView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the course_item_video_tag layout: a ConstraintLayout root with tvCourseCount
 * and tvVideoStatus. Both inflate overloads create the layout and finish in bind, and bind can
 * also wrap a root that is already inflated. No instance exists unless both children were found.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;

public final class CourseItemVideoTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvVideoStatus;

  private CourseItemVideoTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCourseCount, @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.tvCourseCount = tvCourseCount;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemVideoTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout_ attributes on it are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemVideoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only shapes the root's layout params, and
    // the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.course_item_video_tag, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemVideoTagBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // tvCourseCount is checked first, so if both children are missing, the exception names
    // tvCourseCount.
    missingId: {
      id = R.id.tvCourseCount;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tvVideoStatus;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root of the wrong class throws
      // ClassCastException here.
      return new CourseItemVideoTagBinding((ConstraintLayout) rootView, tvCourseCount, tvVideoStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the course_item layout, whose ConstraintLayout root holds an image and
 * four text views. Both inflate overloads create the view tree and route its root through bind,
 * which finds the five children in a fixed order. Only when all of them are present does bind
 * build the binding. If any child is missing, bind throws a NullPointerException that names it.
 */
package com.elronix.course.databinding;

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

import com.elronix.course.R;

public final class CourseItemBinding implements ViewBinding {

  /**
   * Kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvLearnCount;

  private CourseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCourse,
      @NonNull TextView tvActive, @NonNull TextView tvCourseName, @NonNull TextView tvCourseType,
      @NonNull TextView tvLearnCount) {
    this.rootView = rootView;
    this.ivCourse = ivCourse;
    this.tvActive = tvActive;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
    this.tvLearnCount = tvLearnCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root stays detached and gets no container-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only produces matching layout params, and attaching is done by the check
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A miss breaks out of this block with id holding that view's id, so the first absent view is
    // the one reported.
    missingId: {
      id = R.id.ivCourse;
      // Searches the views below rootView, never rootView itself; a root that is not a ViewGroup
      // yields null.
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseType;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      id = R.id.tvLearnCount;
      TextView tvLearnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnCount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new CourseItemBinding((ConstraintLayout) rootView, ivCourse, tvActive, tvCourseName,
          tvCourseType, tvLearnCount);
    }
    // For example, an absent tvLearnCount leaves id at R.id.tvLearnCount, named in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

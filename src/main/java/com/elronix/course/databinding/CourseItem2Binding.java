/*
 * Maps the course_item_2 layout, rooted at a RelativeLayout, to final fields for an image and four
 * text views. inflate builds the tree and hands its root to bind; bind looks up the five children
 * in order and constructs the binding only when all of them exist. A missing child causes bind to
 * throw a NullPointerException whose message carries that child's resource name.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;

public final class CourseItem2Binding implements ViewBinding {

  /**
   * Held privately; getRoot exposes it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private CourseItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCourse,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and the explicit addView below performs any
    // attach; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.course_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItem2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with its id kept in id; later views are not checked.
    missingId: {
      id = R.id.ivCourse;
      // Only descendants of rootView are searched, and a root that is not a ViewGroup finds
      // nothing.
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

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new CourseItem2Binding((RelativeLayout) rootView, ivCourse, tvActive, tvCourseName,
          tvCourseType, tvLearnCount);
    }
    // For example, a missing tvActive gives R.id.tvActive, reported by its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

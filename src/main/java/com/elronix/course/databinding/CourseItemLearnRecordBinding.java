/*
 * Connects the course_item_learn_record layout, rooted at a RelativeLayout, to final fields for a
 * course image and four text views. Callers inflate the layout or pass an existing tree to bind.
 * bind looks up the five children in order and builds the binding only when every one of them is
 * found. When a child is missing, bind throws a NullPointerException naming the first one absent.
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

public final class CourseItemLearnRecordBinding implements ViewBinding {

  /**
   * Exposed through getRoot typed as RelativeLayout; callers never set it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvLearnCount;

  @NonNull
  public final TextView tvLearnRecord;

  /**
   * Private so every instance comes from bind with all five views resolved under one root.
   */
  private CourseItemLearnRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCourse, @NonNull TextView tvCourseName, @NonNull TextView tvCourseType,
      @NonNull TextView tvLearnCount, @NonNull TextView tvLearnRecord) {
    this.rootView = rootView;
    this.ivCourse = ivCourse;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
    this.tvLearnCount = tvLearnCount;
    this.tvLearnRecord = tvLearnRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemLearnRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemLearnRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines layout params, and attaching is left to the explicit addView. A
    // true attachToParent with a null parent cannot be used.
    View root = inflater.inflate(R.layout.course_item_learn_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemLearnRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with its id in id, so the constructor is skipped and later views
    // go unchecked.
    missingId: {
      id = R.id.ivCourse;
      // Descendants of rootView are searched, not rootView itself; a root that is not a ViewGroup
      // never matches.
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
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

      id = R.id.tvLearnRecord;
      TextView tvLearnRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnRecord == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after every lookup
      // succeeds.
      return new CourseItemLearnRecordBinding((RelativeLayout) rootView, ivCourse, tvCourseName,
          tvCourseType, tvLearnCount, tvLearnRecord);
    }
    // For example, if tvLearnRecord is the first view not found, id is R.id.tvLearnRecord, whose
    // package:type/entry name ends in id/tvLearnRecord in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

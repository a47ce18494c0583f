/*
 * Binds the course_item_video_directory layout, a ConstraintLayout holding three texts:
 * tvCourseName, tvCourseTag and tvPlayFlag. Either inflate overload creates the layout and passes
 * it to bind. bind can also be called on a root that the caller has already inflated. bind finds
 * every child before it builds the object, and it throws if any one is missing, so callers can use
 * the fields without null checks.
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

public final class CourseItemVideoDirectoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires this root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTag;

  @NonNull
  public final TextView tvPlayFlag;

  private CourseItemVideoDirectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseTag, @NonNull TextView tvPlayFlag) {
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.tvCourseTag = tvCourseTag;
    this.tvPlayFlag = tvPlayFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemVideoDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the root's layout_ attributes, so size them once the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemVideoDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // decided separately below.
    View root = inflater.inflate(R.layout.course_item_video_directory, parent, false);
    if (attachToParent) {
      // This branch needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemVideoDirectoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups go tvCourseName, tvCourseTag, tvPlayFlag. With tvCourseTag and tvPlayFlag both
    // absent, only tvCourseTag appears in the message.
    missingId: {
      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseTag;
      TextView tvCourseTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTag == null) {
        break missingId;
      }

      id = R.id.tvPlayFlag;
      TextView tvPlayFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayFlag == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root view is of another class.
      return new CourseItemVideoDirectoryBinding((ConstraintLayout) rootView, tvCourseName,
          tvCourseTag, tvPlayFlag);
    }
    // The failing int id is resolved to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

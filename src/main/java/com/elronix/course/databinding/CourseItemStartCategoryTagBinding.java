/*
 * Wraps the course_item_start_category_tag layout, whose root is a LinearLayout holding tvCategory
 * and viewStartLine. Both inflate overloads build the layout and pass its root to bind. bind
 * confirms that both children exist before it creates the object, so its fields are never null.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;

public final class CourseItemStartCategoryTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final View viewStartLine;

  private CourseItemStartCategoryTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCategory, @NonNull View viewStartLine) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.viewStartLine = viewStartLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemStartCategoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemStartCategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params, and the
    // view is added manually below when requested.
    View root = inflater.inflate(R.layout.course_item_start_category_tag, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemStartCategoryTagBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // tvCategory is checked before viewStartLine, so if both are missing, the exception names
    // tvCategory.
    missingId: {
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.viewStartLine;
      View viewStartLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStartLine == null) {
        break missingId;
      }

      // A root of any other class than LinearLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new CourseItemStartCategoryTagBinding((LinearLayout) rootView, tvCategory,
          viewStartLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps direct references to the views of the course_item_left_right_category layout so callers
 * can reach them without repeated lookups. An instance comes either from an inflate overload,
 * which builds the layout and hands its root to bind, or from calling bind on a view already
 * inflated from that layout. bind finds each required child before it runs the private
 * constructor, so every public field of a returned object is non-null. The object holds no other
 * state, and the views stay part of their own hierarchy.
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

public final class CourseItemLeftRightCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftViewBg;

  @NonNull
  public final View rightViewBg;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvSpecialColumn;

  private CourseItemLeftRightCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftViewBg, @NonNull View rightViewBg, @NonNull TextView tvCourse,
      @NonNull TextView tvSpecialColumn) {
    this.rootView = rootView;
    this.leftViewBg = leftViewBg;
    this.rightViewBg = rightViewBg;
    this.tvCourse = tvCourse;
    this.tvSpecialColumn = tvSpecialColumn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemLeftRightCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemLeftRightCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it create fitting
    // layout params for the root, and attaching is handled below.
    View root = inflater.inflate(R.layout.course_item_left_right_category, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemLeftRightCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order leftViewBg, rightViewBg, tvCourse, tvSpecialColumn. If both
    // rightViewBg and tvCourse were absent, only rightViewBg would be named in the exception.
    missingId: {
      id = R.id.leftViewBg;
      View leftViewBg = ViewBindings.findChildViewById(rootView, id);
      if (leftViewBg == null) {
        break missingId;
      }

      id = R.id.rightViewBg;
      View rightViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rightViewBg == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvSpecialColumn;
      TextView tvSpecialColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialColumn == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CourseItemLeftRightCategoryBinding((ConstraintLayout) rootView, leftViewBg,
          rightViewBg, tvCourse, tvSpecialColumn);
    }
    // getResourceName turns the int id into its readable resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

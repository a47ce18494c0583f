/*
 * Wraps the course_item_cateogry layout, whose root is itself a TextView, so the binding holds
 * only that root and does no child lookups.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elronix.course.R;

public final class CourseItemCateogryBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  private CourseItemCateogryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemCateogryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemCateogryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately, and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.course_item_cateogry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemCateogryBinding bind(@NonNull View rootView) {
    // Since no lookups run, this null check and the cast below are the only validation bind
    // performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new CourseItemCateogryBinding((TextView) rootView);
  }
}

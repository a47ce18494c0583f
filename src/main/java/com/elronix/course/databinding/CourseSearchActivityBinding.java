/*
 * Binds the course_search_activity layout: a ConstraintLayout root holding the edSearch field and
 * an included title bar. Both inflate overloads end in bind, which finds edSearch and then the
 * titleBar view. bind passes the titleBar view to CommonTitleBarWhiteBinding.bind and stores the
 * result. An instance is created only after both children are found.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.course.R;

public final class CourseSearchActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires a ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edSearch;

  /**
   * Holds the nested binding built from the titleBar view, not the view itself.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  private CourseSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edSearch, @NonNull CommonTitleBarWhiteBinding titleBar) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the manual addView below is the only way the view gets
    // attached.
    View root = inflater.inflate(R.layout.course_search_activity, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSearchActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // edSearch is checked before titleBar, so if both are missing, edSearch is the one reported.
    missingId: {
      id = R.id.edSearch;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method unchanged, because the missing-id
      // block catches nothing.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new CourseSearchActivityBinding((ConstraintLayout) rootView, edSearch,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

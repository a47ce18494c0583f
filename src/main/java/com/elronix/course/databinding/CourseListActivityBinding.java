/*
 * Exposes the views of the course_list_activity screen: a ConstraintLayout with a RecyclerView, a
 * SmartRefreshLayout, two text views and an included title bar. Both inflate overloads build the
 * layout and pass its root to bind, which finds each child in turn. The title bar view is not
 * stored directly. It is handed to CommonTitleBarWhiteBinding.bind, and that nested binding is
 * kept instead. The private constructor runs only after all five lookups succeed, so no field is
 * ever null.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.course.R;

public final class CourseListActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout, so the screen's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Holds the binding built from the titleBar view, not the view itself.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSearch;

  private CourseListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvAdd,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The parent only supplies layout params, and addView
    // below performs the attach.
    View root = inflater.inflate(R.layout.course_list_activity, parent, false);
    // attachToParent true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookup order is rvList, smartRefreshLayout, titleBar, tvAdd, tvSearch. When several views
    // are missing, the exception names the earliest one in this order.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Typed as a plain View, because only the nested binding below keeps a reference to it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tvAdd and tvSearch are checked. If either of those is missing, this nested
      // binding is thrown away, and anything thrown by the nested bind passes straight out of this
      // method.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of another class.
      return new CourseListActivityBinding((ConstraintLayout) rootView, rvList, smartRefreshLayout,
          binding_titleBar, tvAdd, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps typed references to the views of the course_detail_activity layout so callers avoid
 * repeated id lookups. Callers either inflate the layout, which builds the view tree and passes
 * its root to bind, or call bind on a tree that already exists. bind resolves each of the eleven
 * required child ids in a fixed order. It builds the binding only once all of them are found, and
 * the first missing one ends the search with a NullPointerException that names it. Every field is
 * final and set once in the private constructor, so a binding refers to exactly one tree.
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
import androidx.viewpager2.widget.ViewPager2;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.course.R;
import com.elronix.course.widget.NormalGSYVideoPlayer;

public final class CourseDetailActivityBinding implements ViewBinding {

  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding for the included title bar rather than the bare view.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvLearnCount;

  @NonNull
  public final NormalGSYVideoPlayer videoPlayer;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewTop1;

  @NonNull
  public final View viewTopLine2;

  /**
   * Only bind calls this, and bind passes it views that were all found under the same root.
   */
  private CourseDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseType, @NonNull TextView tvIntroduce, @NonNull TextView tvLearnCount,
      @NonNull NormalGSYVideoPlayer videoPlayer, @NonNull ViewPager2 viewPager2,
      @NonNull View viewTop1, @NonNull View viewTopLine2) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
    this.tvIntroduce = tvIntroduce;
    this.tvLearnCount = tvLearnCount;
    this.videoPlayer = videoPlayer;
    this.viewPager2 = viewPager2;
    this.viewTop1 = viewTop1;
    this.viewTopLine2 = viewTopLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent's
    // type, while the attach itself is left to the check below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share its checks and its exception.
    return bind(root);
  }

  @NonNull
  public static CourseDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed,
    // which skips the return. Because the lookups stop there, only the first missing view is
    // reported, even if later ones are also absent.
    missingId: {
      id = R.id.smartRefreshLayout;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include's root view is bound through CommonTitleBarWhiteBinding, and that nested
      // binding, not the raw view, goes to the constructor.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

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

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvLearnCount;
      TextView tvLearnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnCount == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NormalGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewTop1;
      View viewTop1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTop1 == null) {
        break missingId;
      }

      id = R.id.viewTopLine2;
      View viewTopLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after every lookup has succeeded.
      return new CourseDetailActivityBinding((ConstraintLayout) rootView, smartRefreshLayout,
          tabLayout, binding_titleBar, tvCourseName, tvCourseType, tvIntroduce, tvLearnCount,
          videoPlayer, viewPager2, viewTop1, viewTopLine2);
    }
    // Reached only by a break. For example, if tabLayout is absent, id is R.id.tabLayout, and
    // getResourceName turns it into a package:type/entry name ending in id/tabLayout for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

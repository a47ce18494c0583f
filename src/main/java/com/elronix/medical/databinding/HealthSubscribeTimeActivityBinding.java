/*
 * Holds typed references for the health_subscribe_time_activity layout under a ConstraintLayout
 * root. Its children include a SmartRefreshLayout, a TabLayout, a ViewPager2 and a divider View.
 * The title bar is not held as a view: it is an included layout, wrapped in its own
 * CommonTitleBarWhiteBinding during bind. The inflate overloads create the tree and defer to bind,
 * which checks the five ids in a fixed order and throws on the first one missing.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthSubscribeTimeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding rather than a view, so callers reach the title bar's children through
   * this object.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewTopLine2;

  private HealthSubscribeTimeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull ViewPager2 viewPager2,
      @NonNull View viewTopLine2) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
    this.viewTopLine2 = viewTopLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSubscribeTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSubscribeTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root is returned for bind; attaching is done separately when
    // requested.
    View root = inflater.inflate(R.layout.health_subscribe_time_activity, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSubscribeTimeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if smartRefreshLayout and tabLayout resolve but
    // titleBar does not, the message names titleBar and the ViewPager2 is never searched.
    missingId: {
      id = R.id.smartRefreshLayout;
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
      // Found as a plain View because it only serves as the root of the nested binding created
      // next.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; if it throws, viewPager2 and
      // viewTopLine2 are never searched.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewTopLine2;
      View viewTopLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new HealthSubscribeTimeActivityBinding((ConstraintLayout) rootView,
          smartRefreshLayout, tabLayout, binding_titleBar, viewPager2, viewTopLine2);
    }
    // This line runs only after a break; the failing numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

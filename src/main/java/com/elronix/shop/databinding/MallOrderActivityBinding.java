/*
 * Binds the mall_order_activity layout, a ConstraintLayout holding a TabLayout, a ViewPager2 and
 * an included title bar wrapped in its own CommonTitleBarThemeBinding. inflate creates the tree
 * and calls bind. bind finds tabLayout, titleBar and viewPager by id in that order and throws a
 * NullPointerException naming the first missing id. The title bar is exposed as a nested binding,
 * so its inner views are reached through titleBar's fields rather than through this class.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.base.databinding.CommonTitleBarThemeBinding;
import com.google.android.material.tabs.TabLayout;
import com.elronix.shop.R;

/**
 * 订单页面
 *
 */
public final class MallOrderActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included title bar, built from the view found under R.id.titleBar.
   */
  @NonNull
  public final CommonTitleBarThemeBinding titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private MallOrderActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull CommonTitleBarThemeBinding titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because only its presence is checked here; typing its children
      // is left to CommonTitleBarThemeBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before viewPager is looked up, so the nested binding is built even on paths that
      // later break out for a missing viewPager.
      CommonTitleBarThemeBinding binding_titleBar = CommonTitleBarThemeBinding.bind(titleBar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MallOrderActivityBinding((ConstraintLayout) rootView, tabLayout, binding_titleBar,
          viewPager);
    }
    // Example: if only viewPager is missing, id is R.id.viewPager and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the home_item_quick_operator layout, whose only bound view is its own root, a
 * LinearLayoutCompat. bind does no child lookups, so it checks the root for null and casts it, and
 * tabLayout and getRoot end up holding the same object.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elronix.xjkmedical.R;

public final class HomeItemQuickOperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  private HomeItemQuickOperatorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemQuickOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemQuickOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_quick_operator, parent, false);
    if (attachToParent) {
      // Because addView is called on it, parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemQuickOperatorBinding bind(@NonNull View rootView) {
    // This runs even though the parameter is annotated NonNull, so a null root fails here with a
    // message naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException here.
    LinearLayoutCompat tabLayout = (LinearLayoutCompat) rootView;

    return new HomeItemQuickOperatorBinding((LinearLayoutCompat) rootView, tabLayout);
  }
}

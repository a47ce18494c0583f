/*
 * Wraps the add-image item layout, whose root is a FrameLayout. The binding exposes no child
 * views, so bind only checks the root and casts it.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.R;

public final class CommonMallItemAddImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CommonMallItemAddImgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMallItemAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMallItemAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_mall_item_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMallItemAddImgBinding bind(@NonNull View rootView) {
    // An explicit check, since there is no child lookup that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here instead of a missing-view
    // error.
    return new CommonMallItemAddImgBinding((FrameLayout) rootView);
  }
}

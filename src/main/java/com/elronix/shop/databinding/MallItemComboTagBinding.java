/*
 * Wraps the mall_item_combo_tag layout, whose root is itself an AppCompatTextView with no child
 * views to look up, so bind only checks for null and casts.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elronix.shop.R;

/**
 * 套餐 标签
 *
 */
public final class MallItemComboTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private MallItemComboTagBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemComboTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemComboTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_item_combo_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemComboTagBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with a message naming the argument, since there is no child
    // lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an AppCompatTextView or a subclass of it throws ClassCastException
    // here.
    return new MallItemComboTagBinding((AppCompatTextView) rootView);
  }
}

/*
 * Binds the health_user_estimateinfo_listitem layout, which exposes no child views, so the binding
 * wraps only the root LinearLayout returned by getRoot.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elronix.user.R;

public final class HealthUserEstimateinfoListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HealthUserEstimateinfoListitemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthUserEstimateinfoListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthUserEstimateinfoListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params resolve, while bind still receives the item
    // root itself.
    View root = inflater.inflate(R.layout.health_user_estimateinfo_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthUserEstimateinfoListitemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only validation; a null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new HealthUserEstimateinfoListitemBinding((LinearLayout) rootView);
  }
}

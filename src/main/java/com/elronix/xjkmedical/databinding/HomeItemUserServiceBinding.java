/*
 * Binds home_item_user_service, whose root is a FrameLayout with two required children,
 * ivUserService and tvBleConnectStatus. Callers either inflate the layout, optionally adding it to
 * a parent, or bind an existing tree. Either way, bind verifies both IDs and the private
 * constructor stores the views in final public fields for direct use.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class HomeItemUserServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivUserService;

  @NonNull
  public final TextView tvBleConnectStatus;

  private HomeItemUserServiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivUserService,
      @NonNull TextView tvBleConnectStatus) {
    this.rootView = rootView;
    this.ivUserService = ivUserService;
    this.tvBleConnectStatus = tvBleConnectStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without a parent for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_user_service, parent, false);
    // parent is nullable in the signature but required here, because asking to attach with a null
    // parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemUserServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUserService;
      ImageView ivUserService = ViewBindings.findChildViewById(rootView, id);
      if (ivUserService == null) {
        break missingId;
      }

      id = R.id.tvBleConnectStatus;
      TextView tvBleConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBleConnectStatus == null) {
        break missingId;
      }

      return new HomeItemUserServiceBinding((FrameLayout) rootView, ivUserService,
          tvBleConnectStatus);
    }
    // This is reached only through a break, so id names the child that was missing.
    // tvBleConnectStatus is reported only when ivUserService was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

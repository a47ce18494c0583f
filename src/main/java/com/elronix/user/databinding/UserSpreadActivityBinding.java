/*
 * Binds a ConstraintLayout screen with two images, four text views, two plain views and an
 * included title bar, which is held as its own nested binding. Either inflate overload inflates
 * the layout and passes the root to bind. bind resolves each view in a fixed order and either
 * builds the binding or throws, naming the first missing id. The title bar is found as a plain
 * View and then wrapped by CommonTitleBarWhiteBinding.bind before the later lookups run.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.user.R;

public final class UserSpreadActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLauncher;

  @NonNull
  public final ImageView ivQRCode;

  /**
   * Holds a nested binding rather than the included view, so the title bar's children are reached
   * through this object's fields and its root through titleBar.getRoot().
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDownDesc;

  @NonNull
  public final TextView tvSaveToGallery;

  /**
   * viewBg and viewBottomLine are typed as plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private UserSpreadActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLauncher, @NonNull ImageView ivQRCode,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppName, @NonNull TextView tvDownDesc, @NonNull TextView tvSaveToGallery,
      @NonNull View viewBg, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivLauncher = ivLauncher;
    this.ivQRCode = ivQRCode;
    this.titleBar = titleBar;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
    this.tvDownDesc = tvDownDesc;
    this.tvSaveToGallery = tvSaveToGallery;
    this.viewBg = viewBg;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSpreadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSpreadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_spread_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSpreadActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivLauncher;
      ImageView ivLauncher = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because it is wrapped by the nested binding next; if it is
      // absent, it breaks out like any other view.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // here, ahead of a missing view that comes later such as tvAppDesc.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDownDesc;
      TextView tvDownDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDownDesc == null) {
        break missingId;
      }

      id = R.id.tvSaveToGallery;
      TextView tvSaveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToGallery == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type fails with a
      // ClassCastException here instead of the missing-view error.
      return new UserSpreadActivityBinding((ConstraintLayout) rootView, ivLauncher, ivQRCode,
          binding_titleBar, tvAppDesc, tvAppName, tvDownDesc, tvSaveToGallery, viewBg,
          viewBottomLine);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the common_title_bar_white layout, a Toolbar root with a RelativeLayout, an image view and
 * two text views. inflate builds the tree and calls bind. bind resolves the children by id, takes
 * the root itself as toolBar, and throws naming the first child that is absent. The activity list
 * binding calls this bind on its title bar view, so changing these ids affects that binding too.
 */
package com.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.R;

public final class CommonTitleBarWhiteBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same view as rootView; the constructor receives it twice.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleBarWhiteBinding(@NonNull Toolbar rootView, @NonNull RelativeLayout actionBar,
      @NonNull ImageView ivBack, @NonNull Toolbar toolBar, @NonNull TextView tvOperation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivBack = ivBack;
    this.toolBar = toolBar;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate-then-bind path as the one-argument overload, which passes a null
    // parent and false.
    View root = inflater.inflate(R.layout.common_title_bar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarWhiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it sits between the ivBack and tvOperation checks
      // without changing id. A root that is not a Toolbar throws ClassCastException here.
      Toolbar toolBar = (Toolbar) rootView;

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonTitleBarWhiteBinding((Toolbar) rootView, actionBar, ivBack, toolBar,
          tvOperation, tvTitle);
    }
    // For example, a layout lacking tvTitle reaches this point after the first three checks pass,
    // with id still set to tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

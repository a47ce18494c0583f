/*
 * Binds the common_title_bar_theme layout, a Toolbar root containing a RelativeLayout, an image
 * view and two text views. inflate builds the tree and calls bind. bind finds the four children by
 * id, reuses the root as viewToolBar, and throws with the resource name of the first child not
 * found.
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

public final class CommonTitleBarThemeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as the root returned by getRoot, exposed under its own name.
   */
  @NonNull
  public final Toolbar viewToolBar;

  private CommonTitleBarThemeBinding(@NonNull Toolbar rootView, @NonNull RelativeLayout actionBar,
      @NonNull ImageView ivBack, @NonNull TextView tvOperation, @NonNull TextView tvTitle,
      @NonNull Toolbar viewToolBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.ivBack = ivBack;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title_bar_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The resource id is action_bar, with an underscore, unlike the field name actionBar, and a
      // failure message reports the resource name.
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

      // There is no lookup for the toolbar because the root is itself the Toolbar. This cast and
      // the one in the constructor call refer to the same view, and both fail if the root has
      // another type.
      Toolbar viewToolBar = (Toolbar) rootView;

      return new CommonTitleBarThemeBinding((Toolbar) rootView, actionBar, ivBack, tvOperation,
          tvTitle, viewToolBar);
    }
    // id holds the last lookup attempted. With action_bar and ivBack found but tvOperation absent,
    // the message names tvOperation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

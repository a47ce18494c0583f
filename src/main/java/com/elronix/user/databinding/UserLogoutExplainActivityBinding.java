/*
 * Binds the logout explanation screen, a ConstraintLayout holding an included title bar, two text
 * views and a ProgressWebView. The title bar is looked up as a plain View and then wrapped in its
 * own CommonTitleBarWhiteBinding, so this binding holds a nested binding rather than the bar's
 * view. All four lookups must succeed before construction. The first failure is reported as a
 * NullPointerException naming the missing id.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.base.widget.ProgressWebView;
import com.elronix.user.R;

public final class UserLogoutExplainActivityBinding implements ViewBinding {

  @NonNull  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the bar's children are reached through its fields and its root
   * through getRoot.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final ProgressWebView webView;

  private UserLogoutExplainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvCancel,
      @NonNull TextView tvLogout, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvLogout = tvLogout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLogoutExplainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLogoutExplainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attaching is left to the addView
    // that follows.
    View root = inflater.inflate(R.layout.user_logout_explain_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLogoutExplainActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.titleBar;
      // Fetched as a plain View because the included layout is bound separately in the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown by the nested bind surfaces before
      // tvCancel is checked.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new UserLogoutExplainActivityBinding((ConstraintLayout) rootView, binding_titleBar,
          tvCancel, tvLogout, webView);
    }
    // id only ever holds one of the four ids this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

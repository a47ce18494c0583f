/*
 * Holds typed view references for the common_activity_webview layout, whose RelativeLayout root
 * holds a video FrameLayout, a title bar, a ProgressWebView and a content LinearLayout. inflate
 * builds the tree and bind resolves each id in turn. The title bar is an included layout, so bind
 * wraps it in its own CommonTitleBarWhiteBinding instead of storing the raw view.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.base.widget.ProgressWebView;
import com.common.R;

public final class CommonActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * This is the same object as rootView: bind fills it from the root itself, not from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final ProgressWebView webView;

  @NonNull
  public final LinearLayout wrapWebContent;

  private CommonActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideo, @NonNull RelativeLayout rootLayout,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull ProgressWebView webView,
      @NonNull LinearLayout wrapWebContent) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.webView = webView;
    this.wrapWebContent = wrapWebContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is inflated with attach set to
   * false and added afterwards.
   */
  @NonNull
  public static CommonActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks stop at the first missing id, and id then names that view in the exception.
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      // There is no lookup here: the root view itself serves as rootLayout, so this step cannot
      // fail.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the included title bar can itself throw if that layout's own children are missing,
      // before the remaining ids here are checked.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.webView;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wrap_web_content;
      LinearLayout wrapWebContent = ViewBindings.findChildViewById(rootView, id);
      if (wrapWebContent == null) {
        break missingId;
      }

      return new CommonActivityWebviewBinding((RelativeLayout) rootView, flVideo, rootLayout,
          binding_titleBar, webView, wrapWebContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_main layout; the root RelativeLayout is also
 * exposed as container. inflate builds the layout and hands it to bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one missing; otherwise
 * it returns a binding whose fields never change.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.elronix.xjkmedical.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout mainFrameLayoutContent;

  @NonNull
  public final ImageFilterButton middleButton;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout llBottom, @NonNull FrameLayout mainFrameLayoutContent,
      @NonNull ImageFilterButton middleButton, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.llBottom = llBottom;
    this.mainFrameLayoutContent = mainFrameLayoutContent;
    this.middleButton = middleButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Adding is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up. A break out of this block therefore leaves id
    // naming the view that was absent.
    missingId: {
      // The root itself is used as container, so it must be a RelativeLayout or the cast fails
      // with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.main_frame_layout_content;
      FrameLayout mainFrameLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameLayoutContent == null) {
        break missingId;
      }

      id = R.id.middle_button;
      ImageFilterButton middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, container, llBottom,
          mainFrameLayoutContent, middleButton, tabLayout);
    }
    // getResourceName turns the ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_home_header, a LinearLayout root holding a Banner under mBanner and a
 * RectangleIndicator under banner_indicator, both from the com.youth.banner library. inflate
 * produces the tree and passes it to bind, which requires both views and throws naming the first
 * one absent.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RectangleIndicator bannerIndicator;

  @NonNull
  public final Banner mBanner;

  private ItemHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RectangleIndicator bannerIndicator, @NonNull Banner mBanner) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.mBanner = mBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation still uses the parent's layout params, while leaving attachment to the
    // step below.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // banner_indicator is checked before mBanner, so when both are absent the message names
      // banner_indicator.
      id = R.id.banner_indicator;
      RectangleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      // A lookup result of the wrong class, such as a non-Banner under mBanner, would already have
      // thrown ClassCastException on assignment. A root that is not a LinearLayout throws here.
      return new ItemHomeHeaderBinding((LinearLayout) rootView, bannerIndicator, mBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

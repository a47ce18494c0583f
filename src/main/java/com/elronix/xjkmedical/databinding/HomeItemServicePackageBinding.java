/*
 * Binds the home_item_service_package layout, where iv_image, ivRightArrow and rlHomeMore are
 * looked up under a ConstraintLayout root and stored in final fields. Both inflate overloads end
 * in bind, so every instance, however it is made, has passed the same existence checks.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class HomeItemServicePackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlHomeMore;

  private HomeItemServicePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull AppCompatImageView ivRightArrow,
      @NonNull RelativeLayout rlHomeMore) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRightArrow = ivRightArrow;
    this.rlHomeMore = rlHomeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemServicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's kind of layout
    // params. Attachment, when asked for, happens in the next step through addView.
    View root = inflater.inflate(R.layout.home_item_service_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemServicePackageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID just
    // tried. For example, if iv_image and rlHomeMore are both absent, the reported name is
    // iv_image's, because it is checked first.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rlHomeMore;
      RelativeLayout rlHomeMore = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeMore == null) {
        break missingId;
      }

      return new HomeItemServicePackageBinding((ConstraintLayout) rootView, ivImage, ivRightArrow,
          rlHomeMore);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the five named children of home_item_sift_item (iv1, ivRightArrow, rlHomeMore, tvSift and
 * viewDivider) under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * walks the IDs in a fixed order, stops at the first that is not found and throws naming it.
 * Otherwise it passes all views to the private constructor, so every public field is non-null once
 * an instance exists.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class HomeItemSiftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlHomeMore;

  @NonNull
  public final TextView tvSift;

  @NonNull
  public final View viewDivider;

  private HomeItemSiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull AppCompatImageView ivRightArrow, @NonNull RelativeLayout rlHomeMore,
      @NonNull TextView tvSift, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivRightArrow = ivRightArrow;
    this.rlHomeMore = rlHomeMore;
    this.tvSift = tvSift;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent and no attach, for callers that
    // add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_sift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSiftItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order here, iv1 first and viewDivider last, decides which missing ID is named.
    // Reordering these blocks changes only the message, not the result on success.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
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

      id = R.id.tvSift;
      // The assignment narrows the generic return of findChildViewById to TextView. A view of
      // another type under this ID therefore fails here with a ClassCastException.
      TextView tvSift = ViewBindings.findChildViewById(rootView, id);
      if (tvSift == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new HomeItemSiftItemBinding((ConstraintLayout) rootView, iv1, ivRightArrow,
          rlHomeMore, tvSift, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

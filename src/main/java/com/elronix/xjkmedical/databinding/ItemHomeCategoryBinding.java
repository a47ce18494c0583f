/*
 * Binds item_home_category, which has four required children (ivRightArrow, rlCategory,
 * tvCategoryTitle and viewDivider) under a ConstraintLayout root. The inflate overloads inflate
 * the layout and defer to bind. bind checks each ID in turn and throws a NullPointerException
 * naming the first missing one. On success the private constructor sets every public field once,
 * so none can be null or reassigned later.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class ItemHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  /**
   * Typed as plain View, so any view type under this ID is accepted.
   */
  @NonNull
  public final View viewDivider;

  private ItemHomeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightArrow, @NonNull RelativeLayout rlCategory,
      @NonNull AppCompatTextView tvCategoryTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.rlCategory = rlCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params from
    // the parent, while leaving the add to the step below.
    View root = inflater.inflate(R.layout.item_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryBinding bind(@NonNull View rootView) {
    int id;
    // For example, if rlCategory is absent, the break happens with id set to R.id.rlCategory.
    // tvCategoryTitle and viewDivider are then never looked up, and the message carries
    // rlCategory's resource name.
    missingId: {
      id = R.id.ivRightArrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rlCategory;
      RelativeLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      // A view under this ID that is not an AppCompatTextView fails the assignment with
      // ClassCastException.
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemHomeCategoryBinding((ConstraintLayout) rootView, ivRightArrow, rlCategory,
          tvCategoryTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the views of the home_item_horizontal_goods_list layout to typed, final fields so callers
 * can use them without their own lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and hands the new tree to bind. They can also call bind directly on a
 * tree they already hold. bind checks that all four child views exist before the private
 * constructor stores them, and otherwise throws naming the first missing ID.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class HomeItemHorizontalGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlHomeGoodMore;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final View viewDivider;

  private HomeItemHorizontalGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightArrow, @NonNull RelativeLayout rlHomeGoodMore,
      @NonNull RecyclerView rvGoods, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.rlHomeGoodMore = rlHomeGoodMore;
    this.rvGoods = rvGoods;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHorizontalGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHorizontalGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so when attachToParent is true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.home_item_horizontal_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemHorizontalGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break the code below knows which ID failed. The order
    // ivRightArrow, rlHomeGoodMore, rvGoods, viewDivider decides which name is reported when
    // several are missing.
    missingId: {
      id = R.id.ivRightArrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rlHomeGoodMore;
      RelativeLayout rlHomeGoodMore = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeGoodMore == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new HomeItemHorizontalGoodsListBinding((ConstraintLayout) rootView, ivRightArrow,
          rlHomeGoodMore, rvGoods, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

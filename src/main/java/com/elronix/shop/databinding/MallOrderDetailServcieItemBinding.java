/*
 * Binds the views of the mall_order_detail_servcie_item layout to typed final fields: a
 * ConstraintLayout root holding one image and four text views. Both inflate overloads end in bind.
 * bind resolves every child by id and either builds the binding or throws, naming the first id it
 * could not find. Callers keep the binding and fill in the public views, and getRoot hands back
 * the inflated root for placing in a container.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.shop.R;

public final class MallOrderDetailServcieItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComboGoods;

  @NonNull
  public final TextView tvComboGoodsName;

  @NonNull
  public final TextView tvComboGoodsPrice;

  @NonNull
  public final TextView tvComboRequire;

  @NonNull
  public final TextView tvComboServerDay;

  private MallOrderDetailServcieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComboGoods, @NonNull TextView tvComboGoodsName,
      @NonNull TextView tvComboGoodsPrice, @NonNull TextView tvComboRequire,
      @NonNull TextView tvComboServerDay) {
    this.rootView = rootView;
    this.ivComboGoods = ivComboGoods;
    this.tvComboGoodsName = tvComboGoodsName;
    this.tvComboGoodsPrice = tvComboGoodsPrice;
    this.tvComboRequire = tvComboRequire;
    this.tvComboServerDay = tvComboServerDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderDetailServcieItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's XML layout params are not resolved against any container,
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderDetailServcieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it; attachToRoot is
    // false and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.mall_order_detail_servcie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderDetailServcieItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.ivComboGoods;
      ImageView ivComboGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivComboGoods == null) {
        break missingId;
      }

      id = R.id.tvComboGoodsName;
      TextView tvComboGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvComboGoodsName == null) {
        break missingId;
      }

      id = R.id.tvComboGoodsPrice;
      TextView tvComboGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvComboGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvComboRequire;
      TextView tvComboRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvComboRequire == null) {
        break missingId;
      }

      id = R.id.tvComboServerDay;
      TextView tvComboServerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvComboServerDay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new MallOrderDetailServcieItemBinding((ConstraintLayout) rootView, ivComboGoods,
          tvComboGoodsName, tvComboGoodsPrice, tvComboRequire, tvComboServerDay);
    }
    // getResourceName yields the package:type/entry form, so a missing price view gives a message
    // ending in com.elronix.shop:id/tvComboGoodsPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the mall_item_combo layout, whose root is a ConstraintLayout, and keeps typed references
 * to its image, tag flow layout and four text views so callers can fill them without repeated
 * lookups. Both inflate overloads create the view tree and pass it to bind. bind resolves each
 * child by id in a fixed order and builds the instance, and it can also be called on its own for a
 * view already inflated from this layout. The references are final and are set once in the
 * constructor.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 套餐 布局
 *
 */
public final class MallItemComboBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which returns it
   * typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComboGoods;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvComboGoodsName;

  @NonNull
  public final TextView tvExpensivePrice;

  @NonNull
  public final TextView tvGoodsPrice;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private MallItemComboBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivComboGoods,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvBuyCount,
      @NonNull TextView tvComboGoodsName, @NonNull TextView tvExpensivePrice,
      @NonNull TextView tvGoodsPrice) {
    this.rootView = rootView;
    this.ivComboGoods = ivComboGoods;
    this.tagFlowLayout = tagFlowLayout;
    this.tvBuyCount = tvBuyCount;
    this.tvComboGoodsName = tvComboGoodsName;
    this.tvExpensivePrice = tvExpensivePrice;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemComboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root get no parent LayoutParams; use
    // the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent build matching LayoutParams
    // from the root's layout_ attributes, while attaching is left to the explicit addView below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mall_item_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemComboBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that was
    // not found; reaching the end of the block means all six views were found.
    missingId: {
      id = R.id.ivComboGoods;
      ImageView ivComboGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivComboGoods == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvBuyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tvComboGoodsName;
      TextView tvComboGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvComboGoodsName == null) {
        break missingId;
      }

      id = R.id.tvExpensivePrice;
      TextView tvExpensivePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExpensivePrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the layout's ConstraintLayout root; any other root
      // type throws ClassCastException.
      return new MallItemComboBinding((ConstraintLayout) rootView, ivComboGoods, tagFlowLayout,
          tvBuyCount, tvComboGoodsName, tvExpensivePrice, tvGoodsPrice);
    }
    // Example: if tvExpensivePrice is absent, id equals R.id.tvExpensivePrice, and the message
    // ends with its full resource name in package:id/tvExpensivePrice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mall_item_order_goods layout, a RelativeLayout holding a goods image and five text
 * views for name, specs, tag, buy count and paid amount. The static inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the six children by id in a fixed order and
 * either constructs the binding or throws, naming the first missing id. The fields are final and
 * public, so callers read the views directly once bound.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.shop.R;

/**
 * 订单商品
 *
 */
public final class MallItemOrderGoodsBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout; getRoot returns this same object, the value bind was
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpecs;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvTag;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private MallItemOrderGoodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGoods,
      @NonNull TextView tvBuyCount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSpecs,
      @NonNull TextView tvPayMoney, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvBuyCount = tvBuyCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSpecs = tvGoodsSpecs;
    this.tvPayMoney = tvPayMoney;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so the addView below is the only attach and
    // happens only when requested.
    View root = inflater.inflate(R.layout.mall_item_order_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemOrderGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivGoods, tvBuyCount, tvGoodsName, tvGoodsSpecs, tvPayMoney, tvTag; for
    // example, if both tvGoodsSpecs and tvTag are absent, the break happens at tvGoodsSpecs and
    // only that id is reported.
    missingId: {
      id = R.id.ivGoods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tvBuyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsSpecs;
      TextView tvGoodsSpecs = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSpecs == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new MallItemOrderGoodsBinding((RelativeLayout) rootView, ivGoods, tvBuyCount,
          tvGoodsName, tvGoodsSpecs, tvPayMoney, tvTag);
    }
    // The message is built only on the failure path, after the labeled block has been left by a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

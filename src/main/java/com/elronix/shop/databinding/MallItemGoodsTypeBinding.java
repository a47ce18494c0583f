/*
 * Holds the views of the mall_item_goods_type layout, a CardView containing one AppCompatImageView
 * and two text views for one goods entry. The inflate overloads build the tree and pass it to
 * bind. bind finds the three children by id in order and throws if any is absent, and it also
 * works on its own with an already inflated view. tvGoodsName is typed as a plain TextView while
 * tvGoodsPrice is an AppCompatTextView, matching the types bind requests.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.shop.R;

public final class MallItemGoodsTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvGoodsPrice;

  private MallItemGoodsTypeBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivGoods, @NonNull TextView tvGoodsName,
      @NonNull AppCompatTextView tvGoodsPrice) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemGoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent receives the view through addView after inflation, so the
    // returned binding's root is already in the hierarchy.
    View root = inflater.inflate(R.layout.mall_item_goods_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemGoodsTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the child that was missing;
    // because ivGoods is checked first, only ivGoods is reported when several views are absent.
    missingId: {
      id = R.id.ivGoods;
      AppCompatImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      AppCompatTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a CardView or the cast
      // fails.
      return new MallItemGoodsTypeBinding((CardView) rootView, ivGoods, tvGoodsName,
          tvGoodsPrice);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

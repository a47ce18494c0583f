/*
 * Gives typed access to a HomeCustomGrideView, an arrow image and a RelativeLayout in the
 * home_item_grideview_goods_list layout, under a ConstraintLayout root. inflate builds the tree
 * and passes its root to bind. bind finds all three by id in order and throws on the first absent
 * one, so a built binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;
import com.elronix.xjkmedical.widget.HomeCustomGrideView;

/**
 * @noinspection ALL
 */
public final class HomeItemGrideviewGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under R.id.gvGoodsList must be a HomeCustomGrideView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final HomeCustomGrideView gvGoodsList;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlHomeGoodMore;

  private HomeItemGrideviewGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCustomGrideView gvGoodsList, @NonNull AppCompatImageView ivRightArrow,
      @NonNull RelativeLayout rlHomeGoodMore) {
    this.rootView = rootView;
    this.gvGoodsList = gvGoodsList;
    this.ivRightArrow = ivRightArrow;
    this.rlHomeGoodMore = rlHomeGoodMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemGrideviewGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemGrideviewGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root. The optional attach is done
    // just after, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_item_grideview_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If gvGoodsList is found but ivRightArrow is not, id is left at R.id.ivRightArrow and the
   * message names it; rlHomeGoodMore is not checked.
   */
  @NonNull
  public static HomeItemGrideviewGoodsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gvGoodsList;
      HomeCustomGrideView gvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (gvGoodsList == null) {
        break missingId;
      }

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

      return new HomeItemGrideviewGoodsListBinding((ConstraintLayout) rootView, gvGoodsList,
          ivRightArrow, rlHomeGoodMore);
    }
    // Resolves the int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

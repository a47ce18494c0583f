/*
 * Gives typed access to ten views of the home_item_horizontal_combo_list layout under a
 * ConstraintLayout root: an image, an arrow, a RelativeLayout, a TagFlowLayout, four text views
 * and two plain views. inflate builds the tree and passes its root to bind. bind looks each view
 * up by id in a fixed order and throws on the first absent one. The private constructor runs only
 * after all ten are found, so every public field of a built binding is non-null.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @noinspection ALL
 */
public final class HomeItemHorizontalComboListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCombo;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlHomeMore;

  /**
   * Lookups cast to the declared type, so the view under R.id.tagFlowLayout must be a
   * TagFlowLayout or subclass; otherwise bind throws ClassCastException instead of the
   * missing-view exception.
   */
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
   * viewBg and viewBottom are typed only as View, so any view class under their ids satisfies the
   * lookup.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so the only way to obtain a binding is through bind or inflate.
   */
  private HomeItemHorizontalComboListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCombo, @NonNull AppCompatImageView ivRightArrow,
      @NonNull RelativeLayout rlHomeMore, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvBuyCount, @NonNull TextView tvComboGoodsName,
      @NonNull TextView tvExpensivePrice, @NonNull TextView tvGoodsPrice, @NonNull View viewBg,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivCombo = ivCombo;
    this.ivRightArrow = ivRightArrow;
    this.rlHomeMore = rlHomeMore;
    this.tagFlowLayout = tagFlowLayout;
    this.tvBuyCount = tvBuyCount;
    this.tvComboGoodsName = tvComboGoodsName;
    this.tvExpensivePrice = tvExpensivePrice;
    this.tvGoodsPrice = tvGoodsPrice;
    this.viewBg = viewBg;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemHorizontalComboListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the caller must add getRoot to a container itself, and layout parameters
    // on the layout's root element have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemHorizontalComboListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than parent, and
    // bind casts that root to ConstraintLayout. The attach, if asked for, follows, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.home_item_horizontal_combo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after a break it holds the id that came back null.
   * With the first seven views present and tvGoodsPrice missing, the message names tvGoodsPrice,
   * and viewBg and viewBottom are never checked.
   */
  @NonNull
  public static HomeItemHorizontalComboListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivCombo;
      ImageView ivCombo = ViewBindings.findChildViewById(rootView, id);
      if (ivCombo == null) {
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

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new HomeItemHorizontalComboListBinding((ConstraintLayout) rootView, ivCombo,
          ivRightArrow, rlHomeMore, tagFlowLayout, tvBuyCount, tvComboGoodsName, tvExpensivePrice,
          tvGoodsPrice, viewBg, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

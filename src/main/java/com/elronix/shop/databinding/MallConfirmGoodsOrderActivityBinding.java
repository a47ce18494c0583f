/*
 * Binds the confirm-order screen layout to typed fields so callers reach each view without
 * findViewById. inflate builds the view tree from R.layout.mall_confirm_goods_order_activity and
 * hands its root to bind, which looks up every required child by id in a fixed order. The first
 * absent id stops the lookups and raises a NullPointerException naming that resource; otherwise
 * all views go into the private constructor, so every public field of a built instance is
 * non-null. The title bar is an included layout, so it is exposed as its own
 * CommonTitleBarWhiteBinding rather than as a View.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.base.widget.AddAndMinView;
import com.elronix.shop.R;

/**
 * Holds views for both a single-goods section and a combo-goods section; this class only exposes
 * them and sets no text, visibility or listeners.
 */
public final class MallConfirmGoodsOrderActivityBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast to ConstraintLayout; kept private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here it is required, so a layout without this id cannot be bound at all.
   */
  @NonNull
  public final ConstraintLayout clComboGoods;

  /**
   * Looked up second in bind, right after clComboGoods.
   */
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final ImageView ivComboGoods;

  @NonNull
  public final AppCompatImageView ivComboShop;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivShop;

  /**
   * Looked up as a RelativeLayout; a view of another type under R.id.rlAddress would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  /**
   * Wrapper binding for the included title bar, created in bind from the included root view; its
   * inner views are reached through this field.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvComboDeviceGetWay;

  @NonNull
  public final TextView tvComboGoodsName;

  @NonNull
  public final TextView tvComboGoodsPrice;

  @NonNull
  public final TextView tvComboGoodsTotalPrice;

  /**
   * Typed as EditText, unlike most tv-prefixed fields, so text typed by the user can be read from
   * it; tvOrderRemark is the other EditText here.
   */
  @NonNull
  public final EditText tvComboOrderRemark;

  @NonNull
  public final TextView tvComboOrderRemarkDesc;

  @NonNull
  public final TextView tvComboRequire;

  @NonNull
  public final TextView tvComboServerDay;

  @NonNull
  public final TextView tvComboShopName;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDeliveryWay;

  @NonNull
  public final TextView tvDeliveryWay2;

  @NonNull
  public final TextView tvDeliveryWayDesc;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSpecs;

  @NonNull
  public final TextView tvGoodsTotalPrice;

  @NonNull
  public final TextView tvHarvestAddress;

  @NonNull
  public final EditText tvOrderRemark;

  @NonNull
  public final TextView tvOrderRemarkDesc;

  @NonNull
  public final TextView tvShopName;

  /**
   * Plain TextView field; any click handling is attached by callers, not by this class.
   */
  @NonNull
  public final TextView tvSubmitOrder;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * AddAndMinView instance found by id like the others; bind checks only that it exists.
   */
  @NonNull
  public final AddAndMinView viewAddMin;

  /**
   * Private so instances come only from bind, after every lookup succeeded. Parameter order must
   * match the call in bind exactly: most parameters share the type TextView, so a swapped pair
   * would compile but wire the wrong views to fields.
   */
  private MallConfirmGoodsOrderActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComboGoods, @NonNull ConstraintLayout clGoods,
      @NonNull AppCompatImageView ivAddress, @NonNull ImageView ivComboGoods,
      @NonNull AppCompatImageView ivComboShop, @NonNull AppCompatImageView ivGo,
      @NonNull ImageView ivGoods, @NonNull AppCompatImageView ivShop,
      @NonNull RelativeLayout rlAddress, @NonNull CommonTitleBarWhiteBinding titleBar,
      @NonNull TextView tvAddress, @NonNull TextView tvBuyCount,
      @NonNull TextView tvComboDeviceGetWay, @NonNull TextView tvComboGoodsName,
      @NonNull TextView tvComboGoodsPrice, @NonNull TextView tvComboGoodsTotalPrice,
      @NonNull EditText tvComboOrderRemark, @NonNull TextView tvComboOrderRemarkDesc,
      @NonNull TextView tvComboRequire, @NonNull TextView tvComboServerDay,
      @NonNull TextView tvComboShopName, @NonNull TextView tvContactName,
      @NonNull TextView tvContactPhone, @NonNull TextView tvDeliveryWay,
      @NonNull TextView tvDeliveryWay2, @NonNull TextView tvDeliveryWayDesc,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsSpecs, @NonNull TextView tvGoodsTotalPrice,
      @NonNull TextView tvHarvestAddress, @NonNull EditText tvOrderRemark,
      @NonNull TextView tvOrderRemarkDesc, @NonNull TextView tvShopName,
      @NonNull TextView tvSubmitOrder, @NonNull TextView tvTotalPrice,
      @NonNull AddAndMinView viewAddMin) {
    this.rootView = rootView;
    this.clComboGoods = clComboGoods;
    this.clGoods = clGoods;
    this.ivAddress = ivAddress;
    this.ivComboGoods = ivComboGoods;
    this.ivComboShop = ivComboShop;
    this.ivGo = ivGo;
    this.ivGoods = ivGoods;
    this.ivShop = ivShop;
    this.rlAddress = rlAddress;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvBuyCount = tvBuyCount;
    this.tvComboDeviceGetWay = tvComboDeviceGetWay;
    this.tvComboGoodsName = tvComboGoodsName;
    this.tvComboGoodsPrice = tvComboGoodsPrice;
    this.tvComboGoodsTotalPrice = tvComboGoodsTotalPrice;
    this.tvComboOrderRemark = tvComboOrderRemark;
    this.tvComboOrderRemarkDesc = tvComboOrderRemarkDesc;
    this.tvComboRequire = tvComboRequire;
    this.tvComboServerDay = tvComboServerDay;
    this.tvComboShopName = tvComboShopName;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDeliveryWay = tvDeliveryWay;
    this.tvDeliveryWay2 = tvDeliveryWay2;
    this.tvDeliveryWayDesc = tvDeliveryWayDesc;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsSpecs = tvGoodsSpecs;
    this.tvGoodsTotalPrice = tvGoodsTotalPrice;
    this.tvHarvestAddress = tvHarvestAddress;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderRemarkDesc = tvOrderRemarkDesc;
    this.tvShopName = tvShopName;
    this.tvSubmitOrder = tvSubmitOrder;
    this.tvTotalPrice = tvTotalPrice;
    this.viewAddMin = viewAddMin;
  }

  /**
   * Returns the root given to bind, which for inflate is the freshly inflated layout root, never
   * the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and root layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static MallConfirmGoodsOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallConfirmGoodsOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false and adds the view by hand below: with true, LayoutInflater
    // would return the parent, and bind would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.mall_confirm_goods_order_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout containing
   * every required id.
   */
  @NonNull
  public static MallConfirmGoodsOrderActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below; leaving the block
    // normally is impossible because it ends in a return.
    missingId: {
      id = R.id.clComboGoods;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent, which drives the break below instead of an exception.
      ConstraintLayout clComboGoods = ViewBindings.findChildViewById(rootView, id);
      if (clComboGoods == null) {
        break missingId;
      }

      // Lookups follow this fixed order, so when several ids are missing only the first in this
      // sequence is reported; for example, lacking both clGoods and tvTotalPrice yields a message
      // about clGoods.
      id = R.id.clGoods;
      ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivComboGoods;
      ImageView ivComboGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivComboGoods == null) {
        break missingId;
      }

      id = R.id.ivComboShop;
      AppCompatImageView ivComboShop = ViewBindings.findChildViewById(rootView, id);
      if (ivComboShop == null) {
        break missingId;
      }

      id = R.id.ivGo;
      AppCompatImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivGoods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ivShop;
      AppCompatImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Fetched as a plain View because it is an included layout; its presence is checked before
      // CommonTitleBarWhiteBinding.bind is called on it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This wrapper, not the raw View, is what the constructor receives and stores in titleBar.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBuyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tvComboDeviceGetWay;
      TextView tvComboDeviceGetWay = ViewBindings.findChildViewById(rootView, id);
      if (tvComboDeviceGetWay == null) {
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

      id = R.id.tvComboGoodsTotalPrice;
      TextView tvComboGoodsTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvComboGoodsTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvComboOrderRemark;
      // The EditText target type comes from the assignment; a view of another class under this id
      // fails with ClassCastException rather than with the missing-id error.
      EditText tvComboOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvComboOrderRemark == null) {
        break missingId;
      }

      id = R.id.tvComboOrderRemarkDesc;
      TextView tvComboOrderRemarkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvComboOrderRemarkDesc == null) {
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

      id = R.id.tvComboShopName;
      TextView tvComboShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvComboShopName == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactPhone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tvDeliveryWay;
      TextView tvDeliveryWay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryWay == null) {
        break missingId;
      }

      id = R.id.tvDeliveryWay2;
      TextView tvDeliveryWay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryWay2 == null) {
        break missingId;
      }

      id = R.id.tvDeliveryWayDesc;
      TextView tvDeliveryWayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryWayDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsCount;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsSpecs;
      TextView tvGoodsSpecs = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSpecs == null) {
        break missingId;
      }

      id = R.id.tvGoodsTotalPrice;
      TextView tvGoodsTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvHarvestAddress;
      TextView tvHarvestAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHarvestAddress == null) {
        break missingId;
      }

      id = R.id.tvOrderRemark;
      // Second EditText lookup, with the same cast rule as tvComboOrderRemark.
      EditText tvOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tvOrderRemarkDesc;
      TextView tvOrderRemarkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemarkDesc == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvSubmitOrder;
      TextView tvSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOrder == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewAddMin;
      // Last lookup; reaching the next statement means every required id was found.
      AddAndMinView viewAddMin = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMin == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all child lookups have succeeded.
      return new MallConfirmGoodsOrderActivityBinding((ConstraintLayout) rootView, clComboGoods,
          clGoods, ivAddress, ivComboGoods, ivComboShop, ivGo, ivGoods, ivShop, rlAddress,
          binding_titleBar, tvAddress, tvBuyCount, tvComboDeviceGetWay, tvComboGoodsName,
          tvComboGoodsPrice, tvComboGoodsTotalPrice, tvComboOrderRemark, tvComboOrderRemarkDesc,
          tvComboRequire, tvComboServerDay, tvComboShopName, tvContactName, tvContactPhone,
          tvDeliveryWay, tvDeliveryWay2, tvDeliveryWayDesc, tvGoodsCount, tvGoodsName, tvGoodsPrice,
          tvGoodsSpecs, tvGoodsTotalPrice, tvHarvestAddress, tvOrderRemark, tvOrderRemarkDesc,
          tvShopName, tvSubmitOrder, tvTotalPrice, viewAddMin);
    }
    // Turns the numeric id into its full resource name in package:id/name form, e.g. ending in
    // id/tvSubmitOrder when that lookup failed, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so callers of inflate or bind are not forced to catch it; the layout
    // and this binding must list the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

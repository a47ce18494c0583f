/*
 * Binds the mall_order_detail layout to twenty-eight typed child fields plus a LinearLayoutCompat
 * root. inflate builds the tree from the layout resource and passes its root to bind, which looks
 * up each child by id in the same order as the fields. bind returns an instance only when every
 * lookup succeeds; the first missing id ends the search and is reported in a NullPointerException.
 * All fields are therefore non-null for as long as the instance exists, and no field is assigned
 * outside the private constructor.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.shop.R;

public final class MallOrderDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind's cast requires the layout's top view to be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final AppCompatImageView ivShop;

  @NonNull
  public final LinearLayout llDeliveryTime;

  @NonNull
  public final LinearLayout llOper;

  /**
   * Shares the root's class but is a separate child found under its own id; it is not the root
   * itself.
   */
  @NonNull
  public final LinearLayoutCompat llOperator;

  @NonNull
  public final LinearLayout llOrderCode;

  @NonNull
  public final LinearLayout llPayCode;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stored as a plain child field; nothing in this class ties it to scrollView or rvGoods beyond
   * each being found by its own id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvHarvestAddress;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPayCode;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceDesc;

  /**
   * Typed as plain View, so any view class placed under this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so instances come only from bind, which passes a verified non-null view for each of
   * the twenty-nine parameters.
   */
  private MallOrderDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clGoods, @NonNull AppCompatImageView ivAddress,
      @NonNull AppCompatImageView ivGo, @NonNull AppCompatImageView ivShop,
      @NonNull LinearLayout llDeliveryTime, @NonNull LinearLayout llOper,
      @NonNull LinearLayoutCompat llOperator, @NonNull LinearLayout llOrderCode,
      @NonNull LinearLayout llPayCode, @NonNull LinearLayout llPayTime,
      @NonNull RelativeLayout rlAddress, @NonNull RecyclerView rvGoods,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvContactName,
      @NonNull TextView tvContactPhone, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvHarvestAddress,
      @NonNull TextView tvOrderCode, @NonNull TextView tvOrderState, @NonNull TextView tvPayCode,
      @NonNull TextView tvPayTime, @NonNull TextView tvShopName, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clGoods = clGoods;
    this.ivAddress = ivAddress;
    this.ivGo = ivGo;
    this.ivShop = ivShop;
    this.llDeliveryTime = llDeliveryTime;
    this.llOper = llOper;
    this.llOperator = llOperator;
    this.llOrderCode = llOrderCode;
    this.llPayCode = llPayCode;
    this.llPayTime = llPayTime;
    this.rlAddress = rlAddress;
    this.rvGoods = rvGoods;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAddress = tvAddress;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvHarvestAddress = tvHarvestAddress;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderState = tvOrderState;
    this.tvPayCode = tvPayCode;
    this.tvPayTime = tvPayTime;
    this.tvShopName = tvShopName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceDesc = tvTotalPriceDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored by LayoutInflater; whoever
    // attaches the view must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent still supplies layout params, and attaching is done by hand below, which means a
    // true flag also needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderDetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after any break it holds the id that failed, for the
    // message built below.
    int id;
    missingId: {
      id = R.id.clGoods;
      // findChildViewById checks each child of rootView with findViewById, which searches that
      // child's whole subtree. Views nested inside scrollView or smartRefreshLayout are therefore
      // still found from the root.
      ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivGo;
      AppCompatImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivShop;
      AppCompatImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.llDeliveryTime;
      LinearLayout llDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryTime == null) {
        break missingId;
      }

      id = R.id.llOper;
      LinearLayout llOper = ViewBindings.findChildViewById(rootView, id);
      if (llOper == null) {
        break missingId;
      }

      id = R.id.llOperator;
      // The result is cast to LinearLayoutCompat; a different view class under this id throws
      // ClassCastException here rather than breaking out with a missing-id error.
      LinearLayoutCompat llOperator = ViewBindings.findChildViewById(rootView, id);
      if (llOperator == null) {
        break missingId;
      }

      id = R.id.llOrderCode;
      LinearLayout llOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCode == null) {
        break missingId;
      }

      id = R.id.llPayCode;
      LinearLayout llPayCode = ViewBindings.findChildViewById(rootView, id);
      if (llPayCode == null) {
        break missingId;
      }

      id = R.id.llPayTime;
      LinearLayout llPayTime = ViewBindings.findChildViewById(rootView, id);
      if (llPayTime == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // Because the variable's type comes from an external library class, the layout must place
      // that exact class, or a subclass, under this id.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tvHarvestAddress;
      TextView tvHarvestAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHarvestAddress == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderState;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tvPayCode;
      TextView tvPayCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCode == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceDesc;
      TextView tvTotalPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // The last of the twenty-eight lookups; reaching the constructor below requires every one of
      // them to return non-null.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here; if the layout's top view is another class
      // this throws ClassCastException even though every child was found.
      return new MallOrderDetailBinding((LinearLayoutCompat) rootView, clGoods, ivAddress, ivGo,
          ivShop, llDeliveryTime, llOper, llOperator, llOrderCode, llPayCode, llPayTime, rlAddress,
          rvGoods, scrollView, smartRefreshLayout, tvAddress, tvContactName, tvContactPhone,
          tvCreateTime, tvDeliveryTime, tvHarvestAddress, tvOrderCode, tvOrderState, tvPayCode,
          tvPayTime, tvShopName, tvTotalPrice, tvTotalPriceDesc, viewLine);
    }
    // Only the first missing id is reported. For example, if llPayCode and tvPayTime are both
    // absent, the search stops at llPayCode, so the message names only that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

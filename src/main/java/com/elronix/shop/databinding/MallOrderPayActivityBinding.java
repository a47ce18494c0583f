/*
 * Binds the mall_order_pay_activity layout: a ConstraintLayout root with CheckBox, ImageView and
 * RelativeLayout pairs tagged Ali and WeiXin, an included title bar and three text views. inflate
 * builds the view tree and hands it to bind. bind finds ten children by id in a fixed order and
 * wraps the title bar's view in its own CommonTitleBarWhiteBinding. It then builds the binding, or
 * throws naming the first missing id. All fields are final, so one binding stays tied to one
 * inflated tree.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.shop.R;

public final class MallOrderPayActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAli;

  @NonNull
  public final CheckBox cbWeiXin;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivWeiXin;

  @NonNull
  public final RelativeLayout rlAli;

  @NonNull
  public final RelativeLayout rlWeiXin;

  /**
   * A nested binding for the included title bar rather than a raw View; the bar's own child views
   * are reached through this object.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvPayCountDown;

  @NonNull
  public final TextView tvPayMoney;

  private MallOrderPayActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAli,
      @NonNull CheckBox cbWeiXin, @NonNull ImageView ivAli, @NonNull ImageView ivWeiXin,
      @NonNull RelativeLayout rlAli, @NonNull RelativeLayout rlWeiXin,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvConfirmPay,
      @NonNull TextView tvPayCountDown, @NonNull TextView tvPayMoney) {
    this.rootView = rootView;
    this.cbAli = cbAli;
    this.cbWeiXin = cbWeiXin;
    this.ivAli = ivAli;
    this.ivWeiXin = ivWeiXin;
    this.rlAli = rlAli;
    this.rlWeiXin = rlWeiXin;
    this.titleBar = titleBar;
    this.tvConfirmPay = tvConfirmPay;
    this.tvPayCountDown = tvPayCountDown;
    this.tvPayMoney = tvPayMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderPayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderPayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout params from
    // parent without being added; the addView below then attaches it. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mall_order_pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderPayActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups run in this declared order, so when several views are absent the exception reports
      // the earliest one, starting with cbAli.
      id = R.id.cbAli;
      CheckBox cbAli = ViewBindings.findChildViewById(rootView, id);
      if (cbAli == null) {
        break missingId;
      }

      id = R.id.cbWeiXin;
      CheckBox cbWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (cbWeiXin == null) {
        break missingId;
      }

      id = R.id.ivAli;
      ImageView ivAli = ViewBindings.findChildViewById(rootView, id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivWeiXin;
      ImageView ivWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiXin == null) {
        break missingId;
      }

      id = R.id.rlAli;
      RelativeLayout rlAli = ViewBindings.findChildViewById(rootView, id);
      if (rlAli == null) {
        break missingId;
      }

      id = R.id.rlWeiXin;
      RelativeLayout rlWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (rlWeiXin == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is fetched as a plain View and only checked for presence here. What it must
      // contain is decided by CommonTitleBarWhiteBinding.bind, and anything that call throws does
      // not go through the missingId message below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvConfirmPay;
      TextView tvConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPay == null) {
        break missingId;
      }

      id = R.id.tvPayCountDown;
      TextView tvPayCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCountDown == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments follow the constructor's parameter
      // order, where the two CheckBoxes and the two ImageViews share types, so swapping a pair
      // would still compile.
      return new MallOrderPayActivityBinding((ConstraintLayout) rootView, cbAli, cbWeiXin, ivAli,
          ivWeiXin, rlAli, rlWeiXin, binding_titleBar, tvConfirmPay, tvPayCountDown, tvPayMoney);
    }
    // This is reached only by a break, with id still naming the failed lookup, for example Missing
    // required view with ID: com.elronix.shop:id/tvPayMoney.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

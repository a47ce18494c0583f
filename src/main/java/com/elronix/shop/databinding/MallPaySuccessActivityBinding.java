/*
 * Binds the mall_pay_success_activity layout to typed final fields. The layout is a
 * ConstraintLayout root holding an AppCompatImageView, an included title bar wrapped as
 * CommonTitleBarWhiteBinding, and four text views. Either inflate overload builds the tree and
 * passes it to bind. bind resolves each child by id in field order and throws, naming the first
 * absent id. The public fields give callers direct access for reading and updating those views.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.shop.R;

public final class MallPaySuccessActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPaySuccess;

  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPaySuccess;

  @NonNull
  public final TextView tvStartOrder;

  private MallPaySuccessActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPaySuccess, @NonNull CommonTitleBarWhiteBinding titleBar,
      @NonNull TextView tvBackHome, @NonNull TextView tvPayMoney, @NonNull TextView tvPaySuccess,
      @NonNull TextView tvStartOrder) {
    this.rootView = rootView;
    this.ivPaySuccess = ivPaySuccess;
    this.titleBar = titleBar;
    this.tvBackHome = tvBackHome;
    this.tvPayMoney = tvPayMoney;
    this.tvPaySuccess = tvPaySuccess;
    this.tvStartOrder = tvStartOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPaySuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.mall_pay_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPaySuccessActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // Lookups follow this fixed order, so with both ivPaySuccess and tvStartOrder absent, the
      // message names ivPaySuccess.
      id = R.id.ivPaySuccess;
      AppCompatImageView ivPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivPaySuccess == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Only the title bar view's presence is checked here. Its inner views are resolved by the
      // nested bind call, which sits outside the missingId path.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvBackHome;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvPayMoney;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tvPaySuccess;
      TextView tvPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccess == null) {
        break missingId;
      }

      id = R.id.tvStartOrder;
      TextView tvStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOrder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown rather than the missing-view error.
      return new MallPaySuccessActivityBinding((ConstraintLayout) rootView, ivPaySuccess,
          binding_titleBar, tvBackHome, tvPayMoney, tvPaySuccess, tvStartOrder);
    }
    // This is reached only via a break, with id holding the last assigned value, which is the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

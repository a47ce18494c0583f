/*
 * Binds the receipt item layout to typed fields for its edit icon, default marker, title and tax
 * ID text views. The inflate overloads create the view tree from the layout resource and delegate
 * to bind. bind resolves every child before construction and throws on the first one missing, so
 * each public field is non-null afterward.
 */
package com.common.databinding;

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

import com.common.R;

public final class CommonItemReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditAddress;

  /**
   * This field refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlChooseAddress;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvReceiptTitle;

  @NonNull
  public final TextView tvTaxId;

  private CommonItemReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEditAddress, @NonNull RelativeLayout rlChooseAddress,
      @NonNull TextView tvDefault, @NonNull TextView tvReceiptTitle, @NonNull TextView tvTaxId) {
    this.rootView = rootView;
    this.ivEditAddress = ivEditAddress;
    this.rlChooseAddress = rlChooseAddress;
    this.tvDefault = tvDefault;
    this.tvReceiptTitle = tvReceiptTitle;
    this.tvTaxId = tvTaxId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it receives the view only through the explicit
    // addView below. That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and id is updated before each one. When a check breaks out, id
    // identifies exactly the view that was absent, and no later view is searched for.
    missingId: {
      id = R.id.ivEditAddress;
      ImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlChooseAddress = (RelativeLayout) rootView;

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvReceiptTitle;
      TextView tvReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tvTaxId;
      TextView tvTaxId = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxId == null) {
        break missingId;
      }

      return new CommonItemReceiptBinding((RelativeLayout) rootView, ivEditAddress,
          rlChooseAddress, tvDefault, tvReceiptTitle, tvTaxId);
    }
    // Reached only through a break; id is the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the mall_item_order_bottom layout, a LinearLayout root with an inner LinearLayout named
 * llOper and a tvOrderState text view. inflate creates the tree and delegates to bind. bind looks
 * up llOper and then tvOrderState, and it throws a NullPointerException naming the first id not
 * found; otherwise it returns a binding whose fields stay fixed.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.shop.R;

/**
 * 订单页底部
 *
 */
public final class MallItemOrderBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inner container found by id, separate from the root LinearLayout rather than the root itself.
   */
  @NonNull
  public final LinearLayout llOper;

  @NonNull
  public final TextView tvOrderState;

  private MallItemOrderBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOper, @NonNull TextView tvOrderState) {
    this.rootView = rootView;
    this.llOper = llOper;
    this.tvOrderState = tvOrderState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemOrderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_item_order_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemOrderBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only the root's descendants, so an id placed on the root LinearLayout
      // itself would not be found here.
      id = R.id.llOper;
      LinearLayout llOper = ViewBindings.findChildViewById(rootView, id);
      if (llOper == null) {
        break missingId;
      }

      id = R.id.tvOrderState;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      return new MallItemOrderBottomBinding((LinearLayout) rootView, llOper, tvOrderState);
    }
    // Example: in a layout lacking tvOrderState, llOper succeeds, id is left at R.id.tvOrderState,
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

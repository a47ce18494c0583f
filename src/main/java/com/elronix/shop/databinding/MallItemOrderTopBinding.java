/*
 * Binds the mall_item_order_top layout, a CardView root with a single tvOrderCreateTime text view.
 * inflate builds the tree and passes it to bind, which fetches that one child by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.shop.R;

/**
 * 订单页内容头部
 *
 */
public final class MallItemOrderTopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child view exposed, set once in the constructor.
   */
  @NonNull
  public final TextView tvOrderCreateTime;

  private MallItemOrderTopBinding(@NonNull CardView rootView,
      @NonNull TextView tvOrderCreateTime) {
    this.rootView = rootView;
    this.tvOrderCreateTime = tvOrderCreateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemOrderTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemOrderTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.mall_item_order_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemOrderTopBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block either returns or breaks with id equal to
    // R.id.tvOrderCreateTime.
    missingId: {
      id = R.id.tvOrderCreateTime;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      return new MallItemOrderTopBinding((CardView) rootView, tvOrderCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

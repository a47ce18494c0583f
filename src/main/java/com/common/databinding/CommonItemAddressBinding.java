/*
 * Holds typed references to the views of the address item layout: the edit icon, contact name,
 * phone, default marker and province/area texts. Either inflate builds the view tree and hands it
 * to bind, or a caller passes an existing root to bind directly. bind looks up each child once and
 * throws if any is absent, so no public field is null once an instance exists.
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

public final class CommonItemAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final RelativeLayout rlChooseAddress;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvProvinceAndArea;

  private CommonItemAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEditAddress, @NonNull RelativeLayout rlChooseAddress,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone,
      @NonNull TextView tvDefault, @NonNull TextView tvProvinceAndArea) {
    this.rootView = rootView;
    this.ivEditAddress = ivEditAddress;
    this.rlChooseAddress = rlChooseAddress;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDefault = tvDefault;
    this.tvProvinceAndArea = tvProvinceAndArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the layout's own root comes back, and
    // the parent only supplies layout params. Attaching is then done by hand, so the returned
    // binding wraps the item rather than the parent. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its resource ID in id before the lookup, so a break leaves id naming the
    // first view that was not found. For example, a missing tvContactPhone makes the exception
    // name that ID, and the later lookups never run.
    missingId: {
      id = R.id.ivEditAddress;
      ImageView ivEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAddress == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rlChooseAddress = (RelativeLayout) rootView;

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

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvProvinceAndArea;
      TextView tvProvinceAndArea = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceAndArea == null) {
        break missingId;
      }

      return new CommonItemAddressBinding((RelativeLayout) rootView, ivEditAddress,
          rlChooseAddress, tvContactName, tvContactPhone, tvDefault, tvProvinceAndArea);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

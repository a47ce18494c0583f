/*
 * Holds typed references to the views of the user_item_bind_device layout, whose root is a
 * SwipeLayout. inflate inflates the layout and calls bind. bind looks up the four child views in
 * order and throws with the name of the first id it cannot find. Otherwise it builds the binding,
 * using the root directly as swipeLayout.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.elronix.user.R;

public final class UserItemBindDeviceBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  /**
   * This is the same object as the root returned by getRoot. bind takes it from rootView by cast
   * rather than by id.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvUnBinder;

  private UserItemBindDeviceBinding(@NonNull SwipeLayout rootView, @NonNull ImageView ivDevice,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceName, @NonNull AppCompatTextView tvUnBinder) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.swipeLayout = swipeLayout;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvUnBinder = tvUnBinder;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the view is inflated unattached
   * and then added with addView.
   */
  @NonNull
  public static UserItemBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBindDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // There is no lookup here, so no null check is needed: the swipe layout is the root itself,
      // and a root of any other type fails this cast.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvUnBinder;
      AppCompatTextView tvUnBinder = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBinder == null) {
        break missingId;
      }

      return new UserItemBindDeviceBinding((SwipeLayout) rootView, ivDevice, swipeLayout,
          tvDeviceModel, tvDeviceName, tvUnBinder);
    }
    // Example: if ivDevice and tvDeviceModel are present but tvDeviceName is absent, id holds
    // R.id.tvDeviceName, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

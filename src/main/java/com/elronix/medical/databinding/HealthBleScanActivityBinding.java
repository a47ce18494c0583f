/*
 * Binds the BLE scan screen's layout to seven typed public fields under a ConstraintLayout root;
 * one field is a nested binding for an included title bar and one is a project WaveView. bind
 * looks each child up by id in a fixed order, stops at the first absent one and throws with its
 * resource name, so an instance exists only when all seven views were found. The inflate overloads
 * just build the tree and call bind.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;
import com.elronix.medical.widget.WaveView;

public final class HealthBleScanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the id include, this field holds the CommonTitleBarWhiteBinding built from that
   * included view, so the title bar's children are reached through it.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding include;

  @NonNull
  public final WaveView ivBleScanWaterRipple;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound from the id rv_bluetooth, with the field named in camel case.
   */
  @NonNull
  public final RecyclerView rvBluetooth;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvFindBleDeviceCount;

  @NonNull
  public final View viewTopLine;

  private HealthBleScanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding include, @NonNull WaveView ivBleScanWaterRipple,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvBluetooth, @NonNull TextView tvAddDevice,
      @NonNull TextView tvFindBleDeviceCount, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.include = include;
    this.ivBleScanWaterRipple = ivBleScanWaterRipple;
    this.ivClose = ivClose;
    this.rvBluetooth = rvBluetooth;
    this.tvAddDevice = tvAddDevice;
    this.tvFindBleDeviceCount = tvFindBleDeviceCount;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBleScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBleScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.health_ble_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBleScanActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each missing view breaks out with id still set to it. The checks start with include, so the
    // earliest absent view in this order is the one reported.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Binds the included title bar right after finding it and before the remaining lookups; the
      // constructor receives this binding instead of the raw view.
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      id = R.id.ivBleScanWaterRipple;
      // The result is cast to WaveView on assignment, so a different view class under this id
      // throws ClassCastException rather than failing the null test.
      WaveView ivBleScanWaterRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivBleScanWaterRipple == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_bluetooth;
      RecyclerView rvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tvFindBleDeviceCount;
      TextView tvFindBleDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFindBleDeviceCount == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root cast requires the layout to have a ConstraintLayout root.
      return new HealthBleScanActivityBinding((ConstraintLayout) rootView, binding_include,
          ivBleScanWaterRipple, ivClose, rvBluetooth, tvAddDevice, tvFindBleDeviceCount,
          viewTopLine);
    }
    // Converts the last id tried into a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

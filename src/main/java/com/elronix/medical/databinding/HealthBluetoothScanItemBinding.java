/*
 * Binds one row of the health_bluetooth_scan_item layout, which has a radio button, two text views
 * and a line view under a ConstraintLayout root. Callers inflate a row, or hand an existing row
 * view to bind. bind resolves the four children by id in declaration order and wraps them in a
 * holder whose final fields are fixed for that row's lifetime. If any child is absent, no holder
 * is returned and a NullPointerException names that child's id.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthBluetoothScanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbBleConnectStatus;

  @NonNull
  public final TextView tvBleName;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final View viewLine;

  private HealthBluetoothScanItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbBleConnectStatus, @NonNull TextView tvBleName,
      @NonNull TextView tvDeviceModel, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rbBleConnectStatus = rbBleConnectStatus;
    this.tvBleName = tvBleName;
    this.tvDeviceModel = tvDeviceModel;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBluetoothScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ size attributes have nothing to be resolved against. A
    // list row usually needs the three-argument form with its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBluetoothScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that the returned view is the row root rather than the
    // parent. Attaching, when asked, happens separately, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.health_bluetooth_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBluetoothScanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the lookup that failed. If tvDeviceModel is absent, the radio
    // button and tvBleName were found, viewLine is never searched, and the message ends in
    // id/tvDeviceModel.
    missingId: {
      id = R.id.rbBleConnectStatus;
      RadioButton rbBleConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbBleConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvBleName;
      TextView tvBleName = ViewBindings.findChildViewById(rootView, id);
      if (tvBleName == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HealthBluetoothScanItemBinding((ConstraintLayout) rootView, rbBleConnectStatus,
          tvBleName, tvDeviceModel, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

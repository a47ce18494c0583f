/*
 * Wraps the health_bluetooth_scan_list_dialog layout, a ConstraintLayout root holding one
 * RecyclerView. Inflating builds the tree and bind checks for that list by id, returning a holder
 * or throwing if the list is missing.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthBluetoothScanListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBluetooth;

  private HealthBluetoothScanListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBluetooth) {
    this.rootView = rootView;
    this.rvBluetooth = rvBluetooth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBluetoothScanListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams from its XML layout_ attributes here, because no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBluetoothScanListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the layout root for bind. Attaching is done
    // by hand afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.health_bluetooth_scan_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBluetoothScanListDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, a break can only leave id at rv_bluetooth, so a failure message
    // always ends in id/rv_bluetooth.
    missingId: {
      id = R.id.rv_bluetooth;
      RecyclerView rvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetooth == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new HealthBluetoothScanListDialogBinding((ConstraintLayout) rootView, rvBluetooth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

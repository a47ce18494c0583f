/*
 * Holds typed references to the views of the health_bluetooth_scan_dialog layout, whose root must
 * be a ConstraintLayout. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up seven child views by id in a fixed order. It then either builds the holder through the
 * private constructor or throws, naming the first id it could not find. All fields are final and
 * set once, so a holder keeps pointing at the tree it was bound from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthBluetoothScanDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView ivScanDialogDocument;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvFindDevice;

  @NonNull
  public final TextView tvScanDialogTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this constructor, and only after all seven lookups succeed, so no public field
   * is ever null.
   */
  private HealthBluetoothScanDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVertical, @NonNull ImageView ivScanDialogDocument,
      @NonNull TextView tvClose, @NonNull TextView tvConnect, @NonNull TextView tvFindDevice,
      @NonNull TextView tvScanDialogTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.guidelineVertical = guidelineVertical;
    this.ivScanDialogDocument = ivScanDialogDocument;
    this.tvClose = tvClose;
    this.tvConnect = tvConnect;
    this.tvFindDevice = tvFindDevice;
    this.tvScanDialogTitle = tvScanDialogTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBluetoothScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root's layout_ attributes. Use the three-argument form when the dialog's container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBluetoothScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, because with true it would return the parent instead of
    // the layout's root, and bind needs the root. A parent given here still shapes the root's
    // LayoutParams. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.health_bluetooth_scan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBluetoothScanDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it still holds the id that came back null.
    // Searching stops at the first absence. For example, if tvClose is missing, the guideline and
    // image checks have passed, tvConnect onward is never searched, and the message ends in
    // id/tvClose.
    missingId: {
      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.ivScanDialogDocument;
      ImageView ivScanDialogDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivScanDialogDocument == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvFindDevice;
      TextView tvFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFindDevice == null) {
        break missingId;
      }

      id = R.id.tvScanDialogTitle;
      TextView tvScanDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDialogTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException.
      return new HealthBluetoothScanDialogBinding((ConstraintLayout) rootView, guidelineVertical,
          ivScanDialogDocument, tvClose, tvConnect, tvFindDevice, tvScanDialogTitle, viewDivider);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the exception names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_device_auth_input layout. inflate builds the view tree, and bind resolves the
 * copy button, the auth-code field and the two device-id text views. bind throws with the resource
 * name of the first absent view, and the root must be a LinearLayout.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class DialogDeviceAuthInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyDeviceId;

  @NonNull
  public final EditText editAuthCode;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceIdLabel;

  /**
   * Private; instances come only from bind once all four lookups succeed.
   */
  private DialogDeviceAuthInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCopyDeviceId, @NonNull EditText editAuthCode, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceIdLabel) {
    this.rootView = rootView;
    this.btnCopyDeviceId = btnCopyDeviceId;
    this.editAuthCode = editAuthCode;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIdLabel = tvDeviceIdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceAuthInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it with addView
   * after inflation.
   */
  @NonNull
  public static DialogDeviceAuthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_auth_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceAuthInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order copy button, auth-code field, device-id text, label. Example: if
    // tv_device_id is absent, id holds R.id.tv_device_id when the block is left, and the resulting
    // exception names it.
    missingId: {
      id = R.id.btn_copy_device_id;
      Button btnCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDeviceId == null) {
        break missingId;
      }

      id = R.id.edit_auth_code;
      EditText editAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (editAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_id_label;
      TextView tvDeviceIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout succeeds only if the layout's root view is one; otherwise a
      // ClassCastException escapes.
      return new DialogDeviceAuthInputBinding((LinearLayout) rootView, btnCopyDeviceId, editAuthCode,
          tvDeviceId, tvDeviceIdLabel);
    }
    // Turns the id left by the failed lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

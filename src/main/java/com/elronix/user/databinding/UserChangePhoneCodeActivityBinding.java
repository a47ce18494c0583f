/*
 * Binds the change-phone layout's three edit fields and four TextViews to public fields, with a
 * LinearLayout as root. The two inflate methods create the view tree and pass it to bind. bind
 * finds each child by ID and constructs the object only after all seven are present. The fields
 * come in pairs for a first and second verification step, each with its own input and send
 * control.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserChangePhoneCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, set once in the constructor and never reassigned, so it stays tied to
   * the root this object was bound to.
   */
  @NonNull
  public final AppCompatEditText edtNewPhone;

  @NonNull
  public final AppCompatEditText edtVerifyCode;

  @NonNull
  public final AppCompatEditText edtVerifyCode2;

  @NonNull
  public final TextView tvConfirmChange;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSend2;

  /**
   * Seven children plus the root; the three AppCompatEditText parameters are adjacent, and the
   * same holds for the four TextViews, so order matters more than type checking can show.
   */
  private UserChangePhoneCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtNewPhone, @NonNull AppCompatEditText edtVerifyCode,
      @NonNull AppCompatEditText edtVerifyCode2, @NonNull TextView tvConfirmChange,
      @NonNull TextView tvCurrentPhone, @NonNull TextView tvSend, @NonNull TextView tvSend2) {
    this.rootView = rootView;
    this.edtNewPhone = edtNewPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.edtVerifyCode2 = edtVerifyCode2;
    this.tvConfirmChange = tvConfirmChange;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvSend = tvSend;
    this.tvSend2 = tvSend2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserChangePhoneCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, returning a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChangePhoneCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; otherwise the inflater would return the parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.user_change_phone_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChangePhoneCodeActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // A break from any lookup lands on the throw below. With edtVerifyCode2 absent, the first two
    // lookups succeed, the third breaks, and the message names edtVerifyCode2.
    missingId: {
      id = R.id.edtNewPhone;
      AppCompatEditText edtNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPhone == null) {
        break missingId;
      }

      id = R.id.edtVerifyCode;
      AppCompatEditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.edtVerifyCode2;
      AppCompatEditText edtVerifyCode2 = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode2 == null) {
        break missingId;
      }

      id = R.id.tvConfirmChange;
      TextView tvConfirmChange = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmChange == null) {
        break missingId;
      }

      id = R.id.tvCurrentPhone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Unlike its neighbours this ID is snake case, so it must be referred to as tv_send2 in the
      // layout even though the field is tvSend2.
      id = R.id.tv_send2;
      TextView tvSend2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSend2 == null) {
        break missingId;
      }

      // Only reached with all seven lookups non-null; the cast then requires the root to be a
      // LinearLayout.
      return new UserChangePhoneCodeActivityBinding((LinearLayout) rootView, edtNewPhone,
          edtVerifyCode, edtVerifyCode2, tvConfirmChange, tvCurrentPhone, tvSend, tvSend2);
    }
    // The same message format is used for every missing view, so the resource name is the only
    // thing that tells failures apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

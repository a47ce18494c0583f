/*
 * Binds the logout screen layout, a LinearLayout holding a verify-code input and three text views,
 * to typed fields. Callers either inflate it, optionally attaching it to a parent, or pass an
 * existing root to bind. bind looks up the four children in a fixed order. It fails on the first
 * absent one with a NullPointerException carrying that id's resource name.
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

public final class UserLogoutActivityBinding implements ViewBinding {

  @NonNull  private final LinearLayout rootView;

  /**
   * The only input field in this binding; the other three children are typed as TextView.
   */
  @NonNull
  public final AppCompatEditText edtVerifyCode;

  @NonNull
  public final TextView tvConfirmLogout;

  @NonNull
  public final TextView tvCurrentPhone;

  @NonNull
  public final TextView tvSend;

  private UserLogoutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtVerifyCode, @NonNull TextView tvConfirmLogout,
      @NonNull TextView tvCurrentPhone, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.edtVerifyCode = edtVerifyCode;
    this.tvConfirmLogout = tvConfirmLogout;
    this.tvCurrentPhone = tvCurrentPhone;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLogoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and the caller must add it to a
    // container if one is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLogoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_logout_activity, parent, false);
    if (attachToParent) {
      // Runs only for a true flag and dereferences parent, so that combination requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLogoutActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
    missingId: {
      // The first check; if edtVerifyCode is absent, id keeps this value and the three later
      // lookups are skipped.
      id = R.id.edtVerifyCode;
      AppCompatEditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvConfirmLogout;
      TextView tvConfirmLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmLogout == null) {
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

      // All four children exist at this point; the cast to LinearLayout assumes bind was given
      // this layout's root.
      return new UserLogoutActivityBinding((LinearLayout) rootView, edtVerifyCode, tvConfirmLogout,
          tvCurrentPhone, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

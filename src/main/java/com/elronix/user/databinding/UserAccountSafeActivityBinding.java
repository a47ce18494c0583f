/*
 * Binds the account-safety layout's two RelativeLayout rows and one TextView to typed fields, with
 * a LinearLayout as root. Inflating goes through inflate, which hands the root to bind. bind can
 * also be called on a view inflated elsewhere. bind either returns a fully filled object or throws
 * for the first required view it cannot find.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserAccountSafeActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayout type comes from the cast in bind,
   * not from any check.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlChangePhone;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final TextView tvBindPhone;

  private UserAccountSafeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlChangePhone, @NonNull RelativeLayout rlLogout,
      @NonNull TextView tvBindPhone) {
    this.rootView = rootView;
    this.rlChangePhone = rlChangePhone;
    this.rlLogout = rlLogout;
    this.tvBindPhone = tvBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountSafeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountSafeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than the parent;
    // the caller's flag is honoured on the next line instead.
    View root = inflater.inflate(R.layout.user_account_safe_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountSafeActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Leaving this block early skips the constructor and falls through to the throw, with id still
    // set to the ID being searched for at that moment.
    missingId: {
      id = R.id.rl_change_phone;
      RelativeLayout rlChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePhone == null) {
        break missingId;
      }

      // IDs in this layout mix snake case and camel case; each constant must match the layout
      // exactly or the lookup returns null.
      id = R.id.rlLogout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.tvBindPhone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws even though every child was
      // found.
      return new UserAccountSafeActivityBinding((LinearLayout) rootView, rlChangePhone, rlLogout,
          tvBindPhone);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects nine views of the phone-binding layout, including two text inputs, a checkbox and
 * several TextViews, into typed fields under a LinearLayout root. inflate creates the layout
 * without attaching it during inflation, optionally adds it to a parent, then calls bind. bind
 * searches for each view in a set order and builds the object only when every search succeeds.
 * Otherwise it throws an exception naming the first ID it missed. The fields are public and final,
 * so callers read the views straight off the object after construction.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserBindPhoneCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so only TextView members are reachable through this field whatever
   * subclass the layout actually uses.
   */
  @NonNull
  public final TextView cbAgreement;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final AppCompatEditText edtVerifyCode;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final LinearLayoutCompat llAgreement;

  /**
   * Held as a plain LinearLayout; code using it gets only LinearLayout members.
   */
  @NonNull
  public final LinearLayout rlForest;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSend;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * null-checked first.
   */
  private UserBindPhoneCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cbAgreement, @NonNull CheckBox checkbox,
      @NonNull AppCompatEditText edtPhone, @NonNull AppCompatEditText edtVerifyCode,
      @NonNull ImageView ivClearPhone, @NonNull LinearLayoutCompat llAgreement,
      @NonNull LinearLayout rlForest, @NonNull TextView tvLogin, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.checkbox = checkbox;
    this.edtPhone = edtPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.ivClearPhone = ivClearPhone;
    this.llAgreement = llAgreement;
    this.rlForest = rlForest;
    this.tvLogin = tvLogin;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBindPhoneCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful when the result will be set as a whole content view; no parent LayoutParams are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBindPhoneCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root the parent's LayoutParams type
    // without adding it yet.
    View root = inflater.inflate(R.layout.user_bind_phone_code_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBindPhoneCodeActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The order of lookups decides which ID is reported when more than one is absent: with both
    // checkbox and tv_send missing, the message names checkbox because it is searched first.
    missingId: {
      id = R.id.cbAgreement;
      TextView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      AppCompatEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verify_code;
      AppCompatEditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.rl_forest;
      // The result is assigned to a LinearLayout variable, so a view of another type under
      // rl_forest fails with a ClassCastException here rather than returning null.
      LinearLayout rlForest = ViewBindings.findChildViewById(rootView, id);
      if (rlForest == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new UserBindPhoneCodeActivityBinding((LinearLayout) rootView, cbAgreement, checkbox,
          edtPhone, edtVerifyCode, ivClearPhone, llAgreement, rlForest, tvLogin, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

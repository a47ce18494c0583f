/*
 * Binds the phone-and-code login screen to nine typed fields: a LinearLayout with phone and
 * verification-code inputs, an agreement checkbox row and action text views. inflate builds the
 * tree and passes it to bind, which resolves each child by id in field order. Several ids in the
 * layout are snake_case while the fields are camelCase, so bind maps each one explicitly. Any
 * absent child stops the lookups and throws a NullPointerException naming that id, and a root that
 * is not a LinearLayout fails the final cast.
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

public final class UserPhoneCodeLoginActivityBinding implements ViewBinding {

  @NonNull  private final LinearLayout rootView;

  /**
   * Typed as TextView, unlike checkbox below, which is the CheckBox.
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
   * A LinearLayout looked up through the id rl_forest.
   */
  @NonNull
  public final LinearLayout rlForest;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSend;

  private UserPhoneCodeLoginActivityBinding(@NonNull LinearLayout rootView,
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
  public static UserPhoneCodeLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneCodeLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_phone_code_login_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneCodeLoginActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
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

      // Looked up by the snake_case id edt_verify_code rather than edtVerifyCode. Renaming that id
      // in the layout removes this R.id constant, so this line stops compiling.
      id = R.id.edt_verify_code;
      AppCompatEditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      // Another snake_case id, as are rl_forest and tv_send below.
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

      // Reached only after all nine lookups pass; if only iv_clear_phone were missing, the first
      // four checks would pass and the error would name iv_clear_phone.
      return new UserPhoneCodeLoginActivityBinding((LinearLayout) rootView, cbAgreement, checkbox,
          edtPhone, edtVerifyCode, ivClearPhone, llAgreement, rlForest, tvLogin, tvSend);
    }
    // The name comes from the view's Resources, giving the fully qualified resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

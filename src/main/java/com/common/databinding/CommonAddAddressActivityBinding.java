/*
 * Holds typed view references for the common_add_address_activity layout: three EditTexts, an
 * address row, a SwitchButton and two TextViews under a LinearLayout root. The inflate overloads
 * build the tree and pass it to bind. bind resolves the seven children by id in field order and
 * returns a binding only when all of them are found; otherwise it throws a NullPointerException
 * naming the first id that is absent. The binding only holds references and sets no text,
 * listeners or state.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.widget.SwitchButton;
import com.common.R;

public final class CommonAddAddressActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtDetailArea;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  /**
   * Held as a RelativeLayout, so only container-level access such as clicks or visibility is typed
   * here.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final SwitchButton sbDefault;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSubmit;

  private CommonAddAddressActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtDetailArea, @NonNull EditText edtName, @NonNull EditText edtPhone,
      @NonNull RelativeLayout rlAddress, @NonNull SwitchButton sbDefault,
      @NonNull TextView tvAddress, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edtDetailArea = edtDetailArea;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.rlAddress = rlAddress;
    this.sbDefault = sbDefault;
    this.tvAddress = tvAddress;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static CommonAddAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws when addView is called; false leaves attaching
   * to the caller.
   */
  @NonNull
  public static CommonAddAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_add_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddAddressActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break always leaves id at the view that was
    // not found.
    missingId: {
      id = R.id.edt_detail_area;
      EditText edtDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (edtDetailArea == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      // The ids mix camelCase and underscore names; each must match the layout XML exactly, or
      // that lookup returns null and bind throws.
      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.sb_default;
      SwitchButton sbDefault = ViewBindings.findChildViewById(rootView, id);
      if (sbDefault == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new CommonAddAddressActivityBinding((LinearLayout) rootView, edtDetailArea, edtName,
          edtPhone, rlAddress, sbDefault, tvAddress, tvSubmit);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

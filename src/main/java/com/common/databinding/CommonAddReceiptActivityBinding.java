/*
 * Holds typed references to the 25 child views of the common_add_receipt_activity layout under its
 * LinearLayout root: eleven EditTexts, two LinearLayoutCompat sections, a RadioGroup with two
 * RadioButtons, a RelativeLayout row, two SwitchButtons and six TextViews. inflate builds the
 * tree, and bind looks up every child by id in field order. bind either returns a binding with
 * every field filled or throws for the first id it cannot find. The binding only stores
 * references; it decides nothing about which section is shown or what the fields contain.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.widget.SwitchButton;
import com.common.R;

public final class CommonAddReceiptActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtBankAccount;

  @NonNull
  public final EditText edtBankTerritory;

  @NonNull
  public final EditText edtCompanyAddress;

  @NonNull
  public final EditText edtCompanyPhone;

  @NonNull
  public final EditText edtContactPhone;

  @NonNull
  public final EditText edtDetailAddress;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtReceiptRaise;

  @NonNull
  public final EditText edtRecipientPerson;

  @NonNull
  public final EditText etTaxId;

  /**
   * Both sections are looked up without condition, so each must exist in the layout whatever its
   * visibility; a view set to gone is still found by id.
   */
  @NonNull
  public final LinearLayoutCompat llBusiness;

  @NonNull
  public final LinearLayoutCompat llPerson;

  /**
   * rbCompany, rbPerson and rgChooseType are separate references; the binding does not tie the
   * buttons to the group, because that comes only from the layout hierarchy.
   */
  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbPerson;

  @NonNull
  public final RadioGroup rgChooseType;

  @NonNull
  public final RelativeLayout rlCompanyAddress;

  /**
   * sb_default and sb_default1 are distinct ids with distinct views; swapping them in the layout
   * swaps these two fields without any error.
   */
  @NonNull
  public final SwitchButton sbDefault;

  @NonNull
  public final SwitchButton sbDefault1;

  @NonNull
  public final TextView tvEmailDesc;

  @NonNull
  public final TextView tvPhoneDesc;

  @NonNull
  public final TextView tvReceiptDesc;

  @NonNull
  public final TextView tvRecipientPerson;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTaxIdDesc;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every argument.
   */
  private CommonAddReceiptActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtBankAccount, @NonNull EditText edtBankTerritory,
      @NonNull EditText edtCompanyAddress, @NonNull EditText edtCompanyPhone,
      @NonNull EditText edtContactPhone, @NonNull EditText edtDetailAddress,
      @NonNull EditText edtEmail, @NonNull EditText edtPhone, @NonNull EditText edtReceiptRaise,
      @NonNull EditText edtRecipientPerson, @NonNull EditText etTaxId,
      @NonNull LinearLayoutCompat llBusiness, @NonNull LinearLayoutCompat llPerson,
      @NonNull RadioButton rbCompany, @NonNull RadioButton rbPerson,
      @NonNull RadioGroup rgChooseType, @NonNull RelativeLayout rlCompanyAddress,
      @NonNull SwitchButton sbDefault, @NonNull SwitchButton sbDefault1,
      @NonNull TextView tvEmailDesc, @NonNull TextView tvPhoneDesc,
      @NonNull TextView tvReceiptDesc, @NonNull TextView tvRecipientPerson,
      @NonNull TextView tvSubmit, @NonNull TextView tvTaxIdDesc) {
    this.rootView = rootView;
    this.edtBankAccount = edtBankAccount;
    this.edtBankTerritory = edtBankTerritory;
    this.edtCompanyAddress = edtCompanyAddress;
    this.edtCompanyPhone = edtCompanyPhone;
    this.edtContactPhone = edtContactPhone;
    this.edtDetailAddress = edtDetailAddress;
    this.edtEmail = edtEmail;
    this.edtPhone = edtPhone;
    this.edtReceiptRaise = edtReceiptRaise;
    this.edtRecipientPerson = edtRecipientPerson;
    this.etTaxId = etTaxId;
    this.llBusiness = llBusiness;
    this.llPerson = llPerson;
    this.rbCompany = rbCompany;
    this.rbPerson = rbPerson;
    this.rgChooseType = rgChooseType;
    this.rlCompanyAddress = rlCompanyAddress;
    this.sbDefault = sbDefault;
    this.sbDefault1 = sbDefault1;
    this.tvEmailDesc = tvEmailDesc;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvReceiptDesc = tvReceiptDesc;
    this.tvRecipientPerson = tvRecipientPerson;
    this.tvSubmit = tvSubmit;
    this.tvTaxIdDesc = tvTaxIdDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached.
   */
  @NonNull
  public static CommonAddReceiptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; when attachToParent is true the
   * root is added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static CommonAddReceiptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_add_receipt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAddReceiptActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // This labeled block breaks out on any null lookup with id still set to that view's id. That
    // skips the constructor call, so once one lookup fails no later lookup runs. Example: if the
    // layout lacks edtEmail, the six views before it are found, id is R.id.edtEmail at the break,
    // and the exception names that id.
    missingId: {
      id = R.id.edtBankAccount;
      EditText edtBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtBankAccount == null) {
        break missingId;
      }

      id = R.id.edtBankTerritory;
      EditText edtBankTerritory = ViewBindings.findChildViewById(rootView, id);
      if (edtBankTerritory == null) {
        break missingId;
      }

      id = R.id.edtCompanyAddress;
      EditText edtCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyAddress == null) {
        break missingId;
      }

      id = R.id.edtCompanyPhone;
      EditText edtCompanyPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyPhone == null) {
        break missingId;
      }

      id = R.id.edtContactPhone;
      EditText edtContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtContactPhone == null) {
        break missingId;
      }

      id = R.id.edtDetailAddress;
      EditText edtDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtDetailAddress == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      // This underscore id, edt_receipt_raise, feeds the camelCase field edtReceiptRaise; the
      // layout id must stay exactly as written here.
      id = R.id.edt_receipt_raise;
      EditText edtReceiptRaise = ViewBindings.findChildViewById(rootView, id);
      if (edtReceiptRaise == null) {
        break missingId;
      }

      id = R.id.edtRecipientPerson;
      EditText edtRecipientPerson = ViewBindings.findChildViewById(rootView, id);
      if (edtRecipientPerson == null) {
        break missingId;
      }

      id = R.id.etTaxId;
      EditText etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      // The two sections use LinearLayoutCompat, so a plain LinearLayout with this id in the XML
      // would fail the typed assignment at runtime.
      id = R.id.llBusiness;
      LinearLayoutCompat llBusiness = ViewBindings.findChildViewById(rootView, id);
      if (llBusiness == null) {
        break missingId;
      }

      id = R.id.llPerson;
      LinearLayoutCompat llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      RadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbPerson;
      RadioButton rbPerson = ViewBindings.findChildViewById(rootView, id);
      if (rbPerson == null) {
        break missingId;
      }

      id = R.id.rgChooseType;
      RadioGroup rgChooseType = ViewBindings.findChildViewById(rootView, id);
      if (rgChooseType == null) {
        break missingId;
      }

      id = R.id.rlCompanyAddress;
      RelativeLayout rlCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyAddress == null) {
        break missingId;
      }

      id = R.id.sb_default;
      SwitchButton sbDefault = ViewBindings.findChildViewById(rootView, id);
      if (sbDefault == null) {
        break missingId;
      }

      id = R.id.sb_default1;
      SwitchButton sbDefault1 = ViewBindings.findChildViewById(rootView, id);
      if (sbDefault1 == null) {
        break missingId;
      }

      id = R.id.tvEmailDesc;
      TextView tvEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailDesc == null) {
        break missingId;
      }

      id = R.id.tvPhoneDesc;
      TextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tvReceiptDesc;
      TextView tvReceiptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDesc == null) {
        break missingId;
      }

      id = R.id.tvRecipientPerson;
      TextView tvRecipientPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientPerson == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTaxIdDesc;
      TextView tvTaxIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxIdDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Argument order must match the constructor's
      // 25 view parameters exactly, because many share a type and a swapped pair would still
      // compile.
      return new CommonAddReceiptActivityBinding((LinearLayout) rootView, edtBankAccount,
          edtBankTerritory, edtCompanyAddress, edtCompanyPhone, edtContactPhone, edtDetailAddress,
          edtEmail, edtPhone, edtReceiptRaise, edtRecipientPerson, etTaxId, llBusiness, llPerson,
          rbCompany, rbPerson, rgChooseType, rlCompanyAddress, sbDefault, sbDefault1, tvEmailDesc,
          tvPhoneDesc, tvReceiptDesc, tvRecipientPerson, tvSubmit, tvTaxIdDesc);
    }
    // This is reached only through a break. The exception message carries the full resource name
    // of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the family-authority layout's views under a ConstraintLayout root, including an edit
 * field, five TextViews, two plain View lines and a nested binding for an included title bar.
 * inflate builds the tree and passes it on to bind. bind looks up each child in turn, and for the
 * title bar first finds its root view and then hands it to CommonTitleBarWhiteBinding.bind. The
 * object is built only after every lookup succeeds; otherwise an exception names the first missing
 * ID.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.user.R;

public final class UserFamilyAuthorityActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind's cast requires it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edPhone;

  /**
   * Not a view but another binding object, wrapping the title bar's own root and exposing its
   * children through its own fields.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvFamilyIntro;

  @NonNull
  public final TextView tvGetAuthority;

  @NonNull
  public final TextView tvPhoneDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTryApply;

  /**
   * Plain View fields; only the base View API is available through them.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * The title bar argument is already a binding, not a raw view, so callers of this constructor
   * (only bind) must wrap it first.
   */
  private UserFamilyAuthorityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edPhone, @NonNull CommonTitleBarWhiteBinding titleBar,
      @NonNull TextView tvFamilyIntro, @NonNull TextView tvGetAuthority,
      @NonNull TextView tvPhoneDesc, @NonNull TextView tvTip, @NonNull TextView tvTryApply,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.edPhone = edPhone;
    this.titleBar = titleBar;
    this.tvFamilyIntro = tvFamilyIntro;
    this.tvGetAuthority = tvGetAuthority;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvTip = tvTip;
    this.tvTryApply = tvTryApply;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFamilyAuthorityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFamilyAuthorityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here in every case so that bind receives the ConstraintLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.user_family_authority_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFamilyAuthorityActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each step overwrites id before searching, so after a break it holds exactly the ID that came
    // back null.
    missingId: {
      id = R.id.edPhone;
      AppCompatEditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because the included layout's root type is left to
      // CommonTitleBarWhiteBinding to handle.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      // The null check must come before the wrap below, so the nested bind never receives a null
      // root.
      if (titleBar == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so an exception thrown from the nested bind stops the
      // lookups that follow it.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvFamilyIntro;
      TextView tvFamilyIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyIntro == null) {
        break missingId;
      }

      id = R.id.tvGetAuthority;
      TextView tvGetAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAuthority == null) {
        break missingId;
      }

      id = R.id.tvPhoneDesc;
      TextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTryApply;
      TextView tvTryApply = ViewBindings.findChildViewById(rootView, id);
      if (tvTryApply == null) {
        break missingId;
      }

      // viewLine2 and viewLine3 are searched last; if both are missing the message names
      // viewLine2.
      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only check on the root's type, and it happens after
      // all children are found.
      return new UserFamilyAuthorityActivityBinding((ConstraintLayout) rootView, edPhone,
          binding_titleBar, tvFamilyIntro, tvGetAuthority, tvPhoneDesc, tvTip, tvTryApply,
          viewLine2, viewLine3);
    }
    // The message uses the full resource name of the ID held in id, not the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_agreement, where the root RelativeLayout also serves as the rlRegister field and
 * tvTitle is the only child that is looked up. bind therefore needs no labeled block. It casts the
 * root, checks one ID, and either builds the binding or throws naming tvTitle.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class ItemAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView tvTitle;

  private ItemAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRegister, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlRegister = rlRegister;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementBinding bind(@NonNull View rootView) {
    // rlRegister and the value from getRoot are the same object. A root that is not a
    // RelativeLayout throws ClassCastException here, before the child lookup.
    RelativeLayout rlRegister = (RelativeLayout) rootView;

    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      // With a single lookup the ID is already known, so it is used directly instead of being
      // tracked in a variable.
      String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAgreementBinding((RelativeLayout) rootView, rlRegister, tvTitle);
  }
}

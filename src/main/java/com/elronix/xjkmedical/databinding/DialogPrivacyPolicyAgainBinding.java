/*
 * Binds the dialog_privacy_policy_again layout: agree and decline text views and a divider under a
 * LinearLayout root. bind looks them up in the order agree, decline, divider. The first one absent
 * aborts with a NullPointerException naming its resource, so all three must exist for a binding to
 * be built.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

public final class DialogPrivacyPolicyAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvNoAgreement;

  /**
   * Typed only as View, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View viewDivider;

  private DialogPrivacyPolicyAgainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvNoAgreement, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvNoAgreement = tvNoAgreement;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attachment, when requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyAgainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id set to the failed lookup.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvNoAgreement;
      TextView tvNoAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAgreement == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast is unchecked, so the root must be a LinearLayout.
      return new DialogPrivacyPolicyAgainBinding((LinearLayout) rootView, tvAgreement, tvNoAgreement,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

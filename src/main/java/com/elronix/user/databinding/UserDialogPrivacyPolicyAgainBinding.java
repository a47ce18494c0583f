/*
 * Binds the follow-up privacy layout: a LinearLayout root holding the agree and decline TextViews
 * and a divider view. inflate creates the view tree and then delegates to bind. bind resolves each
 * child by ID and builds the binding only when all three are present; otherwise it throws, naming
 * the first absent ID in lookup order.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elronix.user.R;

public final class UserDialogPrivacyPolicyAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvNoAgreement;

  @NonNull
  public final View viewDivider;

  private UserDialogPrivacyPolicyAgainBinding(@NonNull LinearLayout rootView,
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
  public static UserDialogPrivacyPolicyAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPrivacyPolicyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; it is attached by hand afterwards so the parent's
    // layout params still apply, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_dialog_privacy_policy_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPrivacyPolicyAgainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Any break lands after this block with id still holding the ID that failed, which
    // getResourceName turns into a readable name for the exception.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvNoAgreement;
      TextView tvNoAgreement = rootView.findViewById(id);
      if (tvNoAgreement == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast assumes the layout root is a
      // LinearLayout.
      return new UserDialogPrivacyPolicyAgainBinding((LinearLayout) rootView, tvAgreement,
          tvNoAgreement, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

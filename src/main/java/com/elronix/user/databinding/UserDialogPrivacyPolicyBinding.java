/*
 * Binds the main privacy layout: a LinearLayout root with agree, content and decline TextViews and
 * a divider. bind looks up the four children in a fixed order (agree, content, decline, divider)
 * and builds the binding only when all are found. The first missing one ends the search and is
 * reported by resource name in a NullPointerException. inflate creates the tree from the layout
 * and always goes through bind.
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

public final class UserDialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvNoAgreement;

  @NonNull
  public final View viewDivider;

  private UserDialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreementContent,
      @NonNull TextView tvNoAgreement, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvAgreementContent = tvAgreementContent;
    this.tvNoAgreement = tvNoAgreement;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // A break skips the remaining lookups. For example, if tvAgreement exists but
    // tvAgreementContent does not, id is left as R.id.tvAgreementContent and that name goes into
    // the message.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementContent;
      TextView tvAgreementContent = rootView.findViewById(id);
      if (tvAgreementContent == null) {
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

      return new UserDialogPrivacyPolicyBinding((LinearLayout) rootView, tvAgreement,
          tvAgreementContent, tvNoAgreement, viewDivider);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not a known resource, and
    // that exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the common_activity_tourist_mode_dialog layout: a
 * LinearLayout root with three TextViews and a divider View. Both inflate overloads build the view
 * tree and then pass it to bind, which looks up each child by id and throws if any is absent. As a
 * result, a constructed binding always has all five references set.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.R;

public final class CommonActivityTouristModeDialogBinding implements ViewBinding {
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

  private CommonActivityTouristModeDialogBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates without a parent, so the root is never attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static CommonActivityTouristModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent with attach set to false, so the parent only supplies layout
   * params, then adds the view itself when attachToParent is true. That case needs a non-null
   * parent.
   */
  @NonNull
  public static CommonActivityTouristModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_tourist_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityTouristModeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, so when a lookup returns null the break leaves it pointing at
    // the missing view and the message below names that resource. Lookups stop at the first view
    // that is missing.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementContent;
      TextView tvAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementContent == null) {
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

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new CommonActivityTouristModeDialogBinding((LinearLayout) rootView, tvAgreement,
          tvAgreementContent, tvNoAgreement, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

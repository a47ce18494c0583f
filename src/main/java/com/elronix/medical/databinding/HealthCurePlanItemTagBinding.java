/*
 * Holds typed references to the image view and text view inside the health_cure_plan_item_tag
 * layout, whose root is a LinearLayoutCompat. Callers either inflate it, optionally attaching it
 * to a parent, or bind a view that already exists. In both cases bind checks both children and
 * fails with the missing id's resource name before any instance exists.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthCurePlanItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivTagNumber;

  @NonNull
  public final TextView tvTagNumber;

  private HealthCurePlanItemTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivTagNumber, @NonNull TextView tvTagNumber) {
    this.rootView = rootView;
    this.ivTagNumber = ivTagNumber;
    this.tvTagNumber = tvTagNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCurePlanItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCurePlanItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_cure_plan_item_tag, parent, false);
    // Attachment is done here rather than by the inflater; a true flag needs a non-null parent or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCurePlanItemTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Only two lookups run: if ivTagNumber is absent, id stays R.id.ivTagNumber and tvTagNumber is
    // never searched.
    missingId: {
      id = R.id.ivTagNumber;
      ImageView ivTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivTagNumber == null) {
        break missingId;
      }

      id = R.id.tvTagNumber;
      TextView tvTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNumber == null) {
        break missingId;
      }

      // Throws a ClassCastException if the bound root is not a LinearLayoutCompat, even when both
      // children exist.
      return new HealthCurePlanItemTagBinding((LinearLayoutCompat) rootView, ivTagNumber,
          tvTagNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

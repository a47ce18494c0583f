/*
 * Binds the views of the health_confirm_subscribe layout to final fields. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each of the seven required children by id
 * in a fixed order and constructs the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HealthConfirmSubscribeBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, as the ViewBinding interface requires;
   * the public fields cover only the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollViewHouse;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvChooseHouse;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirmSubscribe;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HealthConfirmSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollViewHouse, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvChooseHouse, @NonNull TextView tvClose,
      @NonNull TextView tvConfirmSubscribe, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scrollViewHouse = scrollViewHouse;
    this.tagFlowLayout = tagFlowLayout;
    this.tvChooseHouse = tvChooseHouse;
    this.tvClose = tvClose;
    this.tvConfirmSubscribe = tvConfirmSubscribe;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthConfirmSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthConfirmSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // params without adding the view, so the add below happens at most once; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.health_confirm_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthConfirmSubscribeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before searching, so after a break id still holds the id that was not
    // found; for example, if tvClose is absent, the first three checks pass and id equals
    // R.id.tvClose on the error path.
    missingId: {
      id = R.id.scrollViewHouse;
      NestedScrollView scrollViewHouse = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewHouse == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvChooseHouse;
      TextView tvChooseHouse = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHouse == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvConfirmSubscribe;
      TextView tvConfirmSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException after all the children were found.
      return new HealthConfirmSubscribeBinding((ConstraintLayout) rootView, scrollViewHouse,
          tagFlowLayout, tvChooseHouse, tvClose, tvConfirmSubscribe, tvTime, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

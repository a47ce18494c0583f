/*
 * Binds the one-key login screen, a LinearLayout holding an image view and a plain center View, to
 * typed fields. inflate builds the tree, and bind checks both children. If either is absent, bind
 * throws a NullPointerException with the missing id's name.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserOneKeyLoginActivityBinding implements ViewBinding {

  @NonNull  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoneCodeLogin;

  /**
   * Typed as View, so the lookup accepts any widget that carries the viewCenter id.
   */
  @NonNull
  public final View viewCenter;

  private UserOneKeyLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPhoneCodeLogin, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.ivPhoneCodeLogin = ivPhoneCodeLogin;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOneKeyLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOneKeyLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using the parent for layout
    // params.
    View root = inflater.inflate(R.layout.user_one_key_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOneKeyLoginActivityBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ivPhoneCodeLogin;
      AppCompatImageView ivPhoneCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCodeLogin == null) {
        break missingId;
      }

      // Reached only if ivPhoneCodeLogin was found, so a layout missing both children reports
      // ivPhoneCodeLogin.
      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type.
      return new UserOneKeyLoginActivityBinding((LinearLayout) rootView, ivPhoneCodeLogin,
          viewCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

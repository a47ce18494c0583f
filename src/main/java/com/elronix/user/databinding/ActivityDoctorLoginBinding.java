/*
 * Holds typed references to the views of the activity_doctor_login layout. inflate creates the
 * view tree and hands it to bind, which looks up each required child by id. If a child is absent,
 * bind fails fast with the resource name of the first one not found. The root must be a
 * ConstraintLayout, and the references are fixed once the binding is built.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class ActivityDoctorLoginBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(); only the public child fields and getRoot expose the
   * tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CardView cardAccount;

  @NonNull
  public final CardView cardPassword;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDoctorLoginTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded.
   */
  private ActivityDoctorLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CardView cardAccount, @NonNull CardView cardPassword, @NonNull View divider,
      @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvDoctorLoginTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cardAccount = cardAccount;
    this.cardPassword = cardPassword;
    this.divider = divider;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvDoctorLoginTitle = tvDoctorLoginTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityDoctorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityDoctorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout-param resolution, with attachment done by hand afterwards, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_doctor_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve children in a fixed order and assigns each id to id before its lookup, so
   * a null result leaves id naming exactly the missing view. Example: if etAccount is absent, the
   * four earlier views are found, id holds R.id.etAccount at the break, and the exception names
   * that resource.
   */
  @NonNull
  public static ActivityDoctorLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // below.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardAccount;
      CardView cardAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardAccount == null) {
        break missingId;
      }

      id = R.id.cardPassword;
      CardView cardPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardPassword == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDoctorLoginTitle;
      TextView tvDoctorLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all children were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityDoctorLoginBinding((ConstraintLayout) rootView, btnLogin, cardAccount,
          cardPassword, divider, etAccount, etPassword, ivBack, ivLogo, progressBar, toolbar,
          tvDoctorLoginTitle, tvTitle);
    }
    // Converts the numeric id back to its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feedback layout under a ConstraintLayout root. Its views are an input field, an image
 * list, two LinearLayoutCompat containers, a submit TextView and a nested title-bar binding.
 * inflate creates the layout and passes it to bind. bind finds each child in a fixed order and
 * wraps the title bar's root in its own binding. Construction happens only once all six lookups
 * succeed; otherwise the first missing ID is reported in an exception.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.user.R;

public final class UserFeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final LinearLayoutCompat llChooseImg;

  /**
   * Only the RecyclerView itself is held; its adapter and layout manager are not set anywhere in
   * this binding.
   */
  @NonNull
  public final RecyclerView rvSelectImg;

  /**
   * A separate binding for the included title bar, built from the view found under the titleBar
   * ID.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final LinearLayoutCompat viewAppraise;

  private UserFeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etFeedback, @NonNull LinearLayoutCompat llChooseImg,
      @NonNull RecyclerView rvSelectImg, @NonNull CommonTitleBarWhiteBinding titleBar,
      @NonNull TextView tvCommit, @NonNull LinearLayoutCompat viewAppraise) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.llChooseImg = llChooseImg;
    this.rvSelectImg = rvSelectImg;
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.viewAppraise = viewAppraise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container LayoutParams, for callers that set it as
    // a whole screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; the caller's attach
    // flag is applied just below.
    View root = inflater.inflate(R.layout.user_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // For example, if rvSelectImg is missing, etFeedback and llChooseImg were already found but
    // are dropped, and the exception names rvSelectImg.
    missingId: {
      id = R.id.etFeedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.llChooseImg;
      LinearLayoutCompat llChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (llChooseImg == null) {
        break missingId;
      }

      id = R.id.rvSelectImg;
      RecyclerView rvSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectImg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only after titleBar proved non-null, so the nested bind is never handed null.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.viewAppraise;
      LinearLayoutCompat viewAppraise = ViewBindings.findChildViewById(rootView, id);
      if (viewAppraise == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws a
      // ClassCastException.
      return new UserFeedbackActivityBinding((ConstraintLayout) rootView, etFeedback, llChooseImg,
          rvSelectImg, binding_titleBar, tvCommit, viewAppraise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

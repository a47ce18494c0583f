/*
 * Binds a layout rooted at a ConstraintLayout holding an included title bar, an ImageView ivTest
 * and three TextViews: tvIntroduce, tvQuestionnaireTitle and tvStart. The inflate overloads only
 * create the tree and delegate to bind. bind resolves each child by id, wraps the included view in
 * its own CommonTitleBarWhiteBinding, and then calls the private constructor. If any child is
 * missing, bind throws a NullPointerException naming the first one it checked and failed to find,
 * and no object is built.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;

public final class HealthQuestionnairePrepareTestActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included title bar; views inside the include are reached through this
   * object rather than through fields of this class.
   */
  public final CommonTitleBarWhiteBinding include;

  public final ImageView ivTest;

  public final TextView tvIntroduce;

  public final TextView tvQuestionnaireTitle;

  public final TextView tvStart;

  private HealthQuestionnairePrepareTestActivityBinding(ConstraintLayout rootView,
      CommonTitleBarWhiteBinding include, ImageView ivTest,
      TextView tvIntroduce, TextView tvQuestionnaireTitle,
      TextView tvStart) {
    this.rootView = rootView;
    this.include = include;
    this.ivTest = ivTest;
    this.tvIntroduce = tvIntroduce;
    this.tvQuestionnaireTitle = tvQuestionnaireTitle;
    this.tvStart = tvStart;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HealthQuestionnairePrepareTestActivityBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthQuestionnairePrepareTestActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent generate layout params for
    // root; attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.health_questionnaire_prepare_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthQuestionnairePrepareTestActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    missingId: {
      id = R.id.include;
      // The include is fetched as a plain View and handed to CommonTitleBarWhiteBinding.bind. That
      // call runs before the remaining lookups, so it happens even when a later view such as
      // tvStart then turns out to be missing.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      id = R.id.ivTest;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // Checks keep a fixed order: if tvIntroduce and tvQuestionnaireTitle are both absent, id is
      // left at R.id.tvIntroduce and the message names only that view.
      id = R.id.tvQuestionnaireTitle;
      TextView tvQuestionnaireTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionnaireTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, after every
      // child lookup has already succeeded.
      return new HealthQuestionnairePrepareTestActivityBinding((ConstraintLayout) rootView,
          binding_include, ivTest, tvIntroduce, tvQuestionnaireTitle, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen layout rooted at a ConstraintLayout that holds an included title bar, a
 * LinearLayout llRadioGroup, a ProgressBar, a SmartRefreshLayout and six TextViews. Both inflate
 * overloads inflate the layout and hand the root to bind. bind checks the ten children in a fixed
 * sequence, wraps the include in a CommonTitleBarWhiteBinding, and only then calls the private
 * constructor. The resulting object holds references into that one view tree, and binding the same
 * root again yields a second object over the same views.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.medical.R;

public final class HealthQuestionnaireTestActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding built inside bind from the view whose id is include; the title bar's own views
   * are reached through it.
   */
  public final CommonTitleBarWhiteBinding include;

  public final LinearLayout llRadioGroup;

  public final ProgressBar progressBar;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvCount;

  public final TextView tvNext;

  public final TextView tvNoData;

  public final TextView tvPre;

  public final TextView tvQuestion;

  public final TextView tvQuestionnaireTitle;

  private HealthQuestionnaireTestActivityBinding(ConstraintLayout rootView,
      CommonTitleBarWhiteBinding include, LinearLayout llRadioGroup,
      ProgressBar progressBar, SmartRefreshLayout smartRefreshLayout,
      TextView tvCount, TextView tvNext, TextView tvNoData,
      TextView tvPre, TextView tvQuestion,
      TextView tvQuestionnaireTitle) {
    this.rootView = rootView;
    this.include = include;
    this.llRadioGroup = llRadioGroup;
    this.progressBar = progressBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCount = tvCount;
    this.tvNext = tvNext;
    this.tvNoData = tvNoData;
    this.tvPre = tvPre;
    this.tvQuestion = tvQuestion;
    this.tvQuestionnaireTitle = tvQuestionnaireTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HealthQuestionnaireTestActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthQuestionnaireTestActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params for root, since attachToRoot is false;
    // attaching is left to addView, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.health_questionnaire_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthQuestionnaireTestActivityBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    // The ten lookups run in declaration order, and the first null leaves id pointing at that
    // view. For example, if progressBar and tvNext are both missing, the progressBar check fires
    // first and the message names progressBar, never tvNext.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // CommonTitleBarWhiteBinding.bind runs as soon as the include is found, before the nine
      // later lookups, so it is called even when one of those lookups then fails.
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      id = R.id.llRadioGroup;
      LinearLayout llRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (llRadioGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestionnaireTitle;
      TextView tvQuestionnaireTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionnaireTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; the argument
      // order must match the constructor's parameter list exactly.
      return new HealthQuestionnaireTestActivityBinding((ConstraintLayout) rootView,
          binding_include, llRadioGroup, progressBar, smartRefreshLayout, tvCount, tvNext, tvNoData,
          tvPre, tvQuestion, tvQuestionnaireTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list-item layout rooted at a LinearLayout with an ImageView ivCheck and two TextViews,
 * tvScore and tvText. The inflate overloads build the view tree and pass it to bind, which looks
 * each child up by id. Only when all three are found does bind call the private constructor, so
 * the public fields are always set together or not at all. Each call to bind makes a new object
 * over the same views.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.medical.R;

public final class HealthQuestionTestItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivCheck;

  public final TextView tvScore;

  public final TextView tvText;

  private HealthQuestionTestItemBinding(LinearLayout rootView, ImageView ivCheck,
      TextView tvScore, TextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvScore = tvScore;
    this.tvText = tvText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HealthQuestionTestItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthQuestionTestItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to root without attaching it, and addView below attaches only
    // when asked; the no-parent overload passes null and false, so it never reaches addView.
    View root = inflater.inflate(R.layout.health_question_test_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthQuestionTestItemBinding bind(View rootView) {
    // A missing view breaks out of the block with id naming that view.
    int id;
    // Lookups run as ivCheck, tvScore, then tvText and stop at the first miss; with ivCheck
    // present but tvScore and tvText both absent, id ends as R.id.tvScore and only tvScore is
    // named in the message.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new HealthQuestionTestItemBinding((LinearLayout) rootView, ivCheck, tvScore, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the college_home_recommend_text layout: a ConstraintLayout root with a
 * TextView between two plain Views, leftLineView and rightLineView. inflate builds the tree, and
 * bind finds all three by id, throwing on the first missing one.
 */
package com.elronix.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.course.R;

public final class CollegeHomeRecommendTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View; bind resolves it by id with no subclass type.
   */
  @NonNull
  public final View leftLineView;

  @NonNull
  public final TextView recommendationText;

  @NonNull
  public final View rightLineView;

  private CollegeHomeRecommendTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftLineView, @NonNull TextView recommendationText,
      @NonNull View rightLineView) {
    this.rootView = rootView;
    this.leftLineView = leftLineView;
    this.recommendationText = recommendationText;
    this.rightLineView = rightLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollegeHomeRecommendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollegeHomeRecommendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.college_home_recommend_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollegeHomeRecommendTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out here with id holding the missing view. The TextView's id is
    // R.id.recommendation_text, while its field is recommendationText.
    missingId: {
      id = R.id.leftLineView;
      View leftLineView = ViewBindings.findChildViewById(rootView, id);
      if (leftLineView == null) {
        break missingId;
      }

      id = R.id.recommendation_text;
      TextView recommendationText = ViewBindings.findChildViewById(rootView, id);
      if (recommendationText == null) {
        break missingId;
      }

      id = R.id.rightLineView;
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      // Built only when all three views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new CollegeHomeRecommendTextBinding((ConstraintLayout) rootView, leftLineView,
          recommendationText, rightLineView);
    }
    // Resolves the id's resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to four views of the home_item_article_cateogry layout under a
 * ConstraintLayout root. inflate builds the tree and forwards its root to bind. bind finds each
 * view by id in a fixed order and throws on the first one absent, so the private constructor only
 * ever receives non-null views.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

/**
 * @noinspection ALL
 */
public final class HomeItemArticleCateogryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlHomeNewsMore;

  /**
   * Looked up under R.id.tv_news_title, whose spelling differs from this field's name.
   */
  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Typed only as View, so any view class under the viewDivider id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private HomeItemArticleCateogryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRightArrow, @NonNull RelativeLayout rlHomeNewsMore,
      @NonNull TextView tvNewsTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.rlHomeNewsMore = rlHomeNewsMore;
    this.tvNewsTitle = tvNewsTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemArticleCateogryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with attachToRoot false, so the returned binding wraps the
   * layout's root even when a parent is given. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static HomeItemArticleCateogryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_article_cateogry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivRightArrow and rlHomeNewsMore are found but tv_news_title is not, id was last set to
   * R.id.tv_news_title and the block is left. The exception then names that id, and viewDivider is
   * never checked.
   */
  @NonNull
  public static HomeItemArticleCateogryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivRightArrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rlHomeNewsMore;
      RelativeLayout rlHomeNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeNewsMore == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new HomeItemArticleCateogryBinding((ConstraintLayout) rootView, ivRightArrow,
          rlHomeNewsMore, tvNewsTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

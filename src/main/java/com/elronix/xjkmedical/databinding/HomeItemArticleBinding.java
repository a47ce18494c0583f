/*
 * Gives typed access to the image and three text views of the home_item_article layout, whose root
 * must be a ConstraintLayout. Views are found once, in bind, and held in final fields; inflate
 * only builds the tree and forwards its root there. A missing view stops binding with an exception
 * that names it, so a constructed binding always holds all four.
 */
package com.elronix.xjkmedical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.xjkmedical.R;

/**
 * @noinspection ALL
 */
public final class HomeItemArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArticle;

  /**
   * The three text fields are AppCompatTextView, so each id must resolve to that type or a
   * subclass; a plain TextView there would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvArticleTag;

  @NonNull
  public final AppCompatTextView tvArticleTime;

  @NonNull
  public final AppCompatTextView tvArticleTitle;

  private HomeItemArticleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArticle,
      @NonNull AppCompatTextView tvArticleTag, @NonNull AppCompatTextView tvArticleTime,
      @NonNull AppCompatTextView tvArticleTitle) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.tvArticleTag = tvArticleTag;
    this.tvArticleTime = tvArticleTime;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attachment, so the caller must
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.home_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and break out of the labelled block on the first null, so the
   * last assigned id is the one reported.
   */
  @NonNull
  public static HomeItemArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivArticle;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.tvArticleTag;
      AppCompatTextView tvArticleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTag == null) {
        break missingId;
      }

      id = R.id.tvArticleTime;
      AppCompatTextView tvArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTime == null) {
        break missingId;
      }

      id = R.id.tvArticleTitle;
      AppCompatTextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      return new HomeItemArticleBinding((ConstraintLayout) rootView, ivArticle, tvArticleTag,
          tvArticleTime, tvArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

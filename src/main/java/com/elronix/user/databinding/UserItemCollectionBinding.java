/*
 * Binds a swipeable collection list item, whose root is a SwipeLayout, to typed fields, either by
 * inflating the layout or by wrapping a view that is already inflated. Both inflate overloads end
 * in bind, which looks up each required child by id in field order. The binding is built only once
 * every child is found. The first absent child is reported as a NullPointerException that names
 * its resource, and a root of another type fails the cast instead.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.elronix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserItemCollectionBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot, which returns it already typed as
   * SwipeLayout.
   */
  @NonNull  private final SwipeLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCollection;

  /**
   * The same object as the root, because bind casts rootView itself instead of searching for a
   * child.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  private UserItemCollectionBinding(@NonNull SwipeLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivCollection,
      @NonNull SwipeLayout swipeLayout, @NonNull AppCompatTextView tvDelete,
      @NonNull TextView tvNickName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCollection = ivCollection;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if any, only supplies layout params. Attaching
    // happens in the addView below, so a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemCollectionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      AppCompatImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      // Needs no lookup or null check because the swipe layout is the root, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UserItemCollectionBinding((SwipeLayout) rootView, ivAvatar, ivCollection,
          swipeLayout, tvDelete, tvNickName, tvTitle);
    }
    // Reached only through a break, so id holds the first absent child; a layout without tvDelete,
    // for example, passes ivAvatar and ivCollection and then reports tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up and holds the three child views of the about-us layout, whose root must be a
 * LinearLayout. A caller can inflate the layout through inflate, which passes the new root to
 * bind, or hand bind a root it already has. In both cases each field is filled once, and either
 * the whole object is built or bind throws naming the first view it could not find.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronix.user.R;

public final class UserAboutUsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView expandableText;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvVersion;

  private UserAboutUsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView expandableText, @NonNull ImageView ivLogo,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.ivLogo = ivLogo;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root from,
    // and the new view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAboutUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching is done on the
    // next line because inflating with attach set would return the parent, and bind needs the
    // layout root itself.
    View root = inflater.inflate(R.layout.user_about_us_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAboutUsActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first gap: if iv_logo is absent,
    // expandable_text has already been found but is dropped, and the message names iv_logo.
    missingId: {
      id = R.id.expandable_text;
      AppCompatTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which keeps every @NonNull field
      // honest.
      return new UserAboutUsActivityBinding((LinearLayout) rootView, expandableText, ivLogo,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

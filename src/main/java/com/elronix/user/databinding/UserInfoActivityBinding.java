/*
 * Holds typed references to the views of the user_info_activity layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind. bind looks up each
 * required child in a fixed order and throws with the name of the first id it cannot find.
 * Otherwise it hands all the views to the private constructor, which keeps them in final fields
 * for callers.
 */
package com.elronix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elronix.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoActivityBinding implements ViewBinding {
  /**
   * This is the top view of the layout, returned by getRoot. The SmartRefreshLayout here is a
   * separate child field, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarChange;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlRealname;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlSpace;

  @NonNull
  public final RelativeLayout rlUserPhoto;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSex;

  /**
   * Only bind reaches this, once every lookup has succeeded, so every field is non-null for the
   * life of the binding.
   */
  private UserInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivAvatarChange,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlNickname,
      @NonNull RelativeLayout rlRealname, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlSpace, @NonNull RelativeLayout rlUserPhoto, @NonNull TextView tvArea,
      @NonNull TextView tvBirthday, @NonNull TextView tvCer, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarChange = ivAvatarChange;
    this.refreshLayout = refreshLayout;
    this.rlBirthday = rlBirthday;
    this.rlName = rlName;
    this.rlNickname = rlNickname;
    this.rlRealname = rlRealname;
    this.rlSex = rlSex;
    this.rlSpace = rlSpace;
    this.rlUserPhoto = rlUserPhoto;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvCer = tvCer;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with no parent: the root's layout_ attributes produce no
   * LayoutParams and the view is attached nowhere.
   */
  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies LayoutParams during inflation. The view is attached afterwards
   * with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the final cast fails after all the lookups have passed.
   * Every other view is searched for below it.
   */
  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order and the first miss ends the search, so only one missing id
    // is reported even when several views are absent.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_change;
      AppCompatImageView ivAvatarChange = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarChange == null) {
        break missingId;
      }

      // The refresh layout is looked up like any other child, so a layout without refreshLayout
      // fails bind even though its root is present.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_realname;
      RelativeLayout rlRealname = ViewBindings.findChildViewById(rootView, id);
      if (rlRealname == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_space;
      RelativeLayout rlSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlSpace == null) {
        break missingId;
      }

      id = R.id.rl_user_photo;
      RelativeLayout rlUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPhoto == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_cer;
      TextView tvCer = ViewBindings.findChildViewById(rootView, id);
      if (tvCer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups have returned a view.
      return new UserInfoActivityBinding((LinearLayout) rootView, ivAvatar, ivAvatarChange,
          refreshLayout, rlBirthday, rlName, rlNickname, rlRealname, rlSex, rlSpace, rlUserPhoto,
          tvArea, tvBirthday, tvCer, tvName, tvNickname, tvSex);
    }
    // Example: if every view up to rl_space is found but rl_user_photo is missing, id holds
    // R.id.rl_user_photo, and getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the mall_order_appraise_activity layout, so callers read
 * fields instead of repeating id lookups. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and wraps the title bar
 * view in its own binding class; only after that does it call the private constructor. The first
 * id that is not found stops the lookups and raises an exception naming it, so every instance that
 * exists has all of its fields set.
 */
package com.elronix.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarThemeBinding;
import com.elronix.shop.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class MallOrderAppraiseActivityBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the cast in bind requires the layout's top view to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAppraise;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final ScaleRatingBar ratingBarLogisticsService;

  @NonNull
  public final ScaleRatingBar ratingBarSame;

  @NonNull
  public final ScaleRatingBar ratingBarServiceManner;

  @NonNull
  public final RecyclerView rvSelectImg;

  /**
   * Stores a nested binding rather than a View, so the title bar's own children are reached
   * through this object's fields; its root is the view found under R.id.titleBar.
   */
  @NonNull
  public final CommonTitleBarThemeBinding titleBar;

  @NonNull
  public final TextView tvDescSame;

  @NonNull
  public final TextView tvDescSameStatus;

  @NonNull
  public final TextView tvIssueAppraise;

  @NonNull
  public final TextView tvLogisticsService;

  @NonNull
  public final TextView tvServiceManner;

  @NonNull
  public final TextView tvServiceMannerStatus;

  @NonNull
  public final TextView tvServiceStatus;

  @NonNull
  public final View viewAppraise;

  private MallOrderAppraiseActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAppraise, @NonNull AppCompatImageView ivGoods,
      @NonNull ScaleRatingBar ratingBarLogisticsService, @NonNull ScaleRatingBar ratingBarSame,
      @NonNull ScaleRatingBar ratingBarServiceManner, @NonNull RecyclerView rvSelectImg,
      @NonNull CommonTitleBarThemeBinding titleBar, @NonNull TextView tvDescSame,
      @NonNull TextView tvDescSameStatus, @NonNull TextView tvIssueAppraise,
      @NonNull TextView tvLogisticsService, @NonNull TextView tvServiceManner,
      @NonNull TextView tvServiceMannerStatus, @NonNull TextView tvServiceStatus,
      @NonNull View viewAppraise) {
    this.rootView = rootView;
    this.etAppraise = etAppraise;
    this.ivGoods = ivGoods;
    this.ratingBarLogisticsService = ratingBarLogisticsService;
    this.ratingBarSame = ratingBarSame;
    this.ratingBarServiceManner = ratingBarServiceManner;
    this.rvSelectImg = rvSelectImg;
    this.titleBar = titleBar;
    this.tvDescSame = tvDescSame;
    this.tvDescSameStatus = tvDescSameStatus;
    this.tvIssueAppraise = tvIssueAppraise;
    this.tvLogisticsService = tvLogisticsService;
    this.tvServiceManner = tvServiceManner;
    this.tvServiceMannerStatus = tvServiceMannerStatus;
    this.tvServiceStatus = tvServiceStatus;
    this.viewAppraise = viewAppraise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOrderAppraiseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped; the caller, for example setContentView, supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderAppraiseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot stays false
    // because inflate with true would return the parent rather than the layout's root. Attaching
    // is done by hand below, so passing true also requires a non-null parent.
    View root = inflater.inflate(R.layout.mall_order_appraise_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderAppraiseActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message below reports.
    int id;
    missingId: {
      id = R.id.etAppraise;
      // findChildViewById searches the views beneath rootView, and its result is cast to the
      // variable's declared type, so a view of another class under this id raises
      // ClassCastException instead of yielding null.
      AppCompatEditText etAppraise = ViewBindings.findChildViewById(rootView, id);
      if (etAppraise == null) {
        break missingId;
      }

      id = R.id.ivGoods;
      AppCompatImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ratingBarLogisticsService;
      ScaleRatingBar ratingBarLogisticsService = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLogisticsService == null) {
        break missingId;
      }

      id = R.id.ratingBarSame;
      ScaleRatingBar ratingBarSame = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSame == null) {
        break missingId;
      }

      id = R.id.ratingBarServiceManner;
      ScaleRatingBar ratingBarServiceManner = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarServiceManner == null) {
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
      // The title bar is the only view wrapped in another binding class; the other views are
      // stored exactly as found.
      CommonTitleBarThemeBinding binding_titleBar = CommonTitleBarThemeBinding.bind(titleBar);

      id = R.id.tvDescSame;
      TextView tvDescSame = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSame == null) {
        break missingId;
      }

      id = R.id.tvDescSameStatus;
      TextView tvDescSameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSameStatus == null) {
        break missingId;
      }

      id = R.id.tvIssueAppraise;
      TextView tvIssueAppraise = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueAppraise == null) {
        break missingId;
      }

      id = R.id.tvLogisticsService;
      TextView tvLogisticsService = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsService == null) {
        break missingId;
      }

      id = R.id.tvServiceManner;
      TextView tvServiceManner = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceManner == null) {
        break missingId;
      }

      id = R.id.tvServiceMannerStatus;
      TextView tvServiceMannerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMannerStatus == null) {
        break missingId;
      }

      id = R.id.tvServiceStatus;
      TextView tvServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceStatus == null) {
        break missingId;
      }

      id = R.id.viewAppraise;
      View viewAppraise = ViewBindings.findChildViewById(rootView, id);
      if (viewAppraise == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root must be a ConstraintLayout or
      // this cast fails.
      return new MallOrderAppraiseActivityBinding((ConstraintLayout) rootView, etAppraise, ivGoods,
          ratingBarLogisticsService, ratingBarSame, ratingBarServiceManner, rvSelectImg,
          binding_titleBar, tvDescSame, tvDescSameStatus, tvIssueAppraise, tvLogisticsService,
          tvServiceManner, tvServiceMannerStatus, tvServiceStatus, viewAppraise);
    }
    // getResourceName returns the full package:type/entry form of the id. Because the lookups stop
    // at the first null, if both tvDescSame and viewAppraise were absent only tvDescSame would be
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

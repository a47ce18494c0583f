/*
 * Binds the health_choose_role_activity screen. Its ConstraintLayout root holds two EditText
 * fields, row containers, a NestedScrollView, several TextViews and an included title bar. bind
 * searches the tree for fourteen ids in a fixed order. For the included bar it does not store the
 * found view itself; it wraps that view in a CommonTitleBarWhiteBinding and keeps that nested
 * binding. The holder is created only when every lookup succeeds. Otherwise the first missing id
 * is reported in a NullPointerException.
 */
package com.elronix.medical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.databinding.CommonTitleBarWhiteBinding;
import com.elronix.medical.R;

public final class HealthChooseRoleActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etID;

  @NonNull
  public final EditText etRealName;

  /**
   * This is a nested binding object, not a View, so the title bar's own children are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding include;

  @NonNull
  public final LinearLayoutCompat llPlantHospital;

  @NonNull
  public final LinearLayoutCompat llPlantSelf;

  @NonNull
  public final RelativeLayout rlHospital;

  @NonNull
  public final RelativeLayout rlHospitalPlatform;

  @NonNull
  public final RelativeLayout rlID;

  @NonNull
  public final RelativeLayout rlRealName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvHospitalRecommend;

  @NonNull
  public final TextView tvImportTips;

  @NonNull
  public final TextView tvNext;

  /**
   * Only bind calls this, after all lookups and the nested title-bar bind have succeeded. Every
   * field is final and non-null from then on.
   */
  private HealthChooseRoleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etID, @NonNull EditText etRealName,
      @NonNull CommonTitleBarWhiteBinding include, @NonNull LinearLayoutCompat llPlantHospital,
      @NonNull LinearLayoutCompat llPlantSelf, @NonNull RelativeLayout rlHospital,
      @NonNull RelativeLayout rlHospitalPlatform, @NonNull RelativeLayout rlID,
      @NonNull RelativeLayout rlRealName, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvHospital, @NonNull TextView tvHospitalRecommend,
      @NonNull TextView tvImportTips, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etID = etID;
    this.etRealName = etRealName;
    this.include = include;
    this.llPlantHospital = llPlantHospital;
    this.llPlantSelf = llPlantSelf;
    this.rlHospital = rlHospital;
    this.rlHospitalPlatform = rlHospitalPlatform;
    this.rlID = rlID;
    this.rlRealName = rlRealName;
    this.scrollView = scrollView;
    this.tvHospital = tvHospital;
    this.tvHospitalRecommend = tvHospitalRecommend;
    this.tvImportTips = tvImportTips;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthChooseRoleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams taken from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthChooseRoleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that the return value is the screen's root for bind, rather
    // than the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.health_choose_role_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthChooseRoleActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and the first null ends the search, leaving id on that view. For
    // example, if rlID is missing, etID, etRealName, the title bar and the rows before it were
    // found, the remaining ids are never searched, and the message ends in id/rlID.
    missingId: {
      id = R.id.etID;
      EditText etID = ViewBindings.findChildViewById(rootView, id);
      if (etID == null) {
        break missingId;
      }

      id = R.id.etRealName;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.include;
      // The included layout is found as a plain View, because its type is checked only by the
      // nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked. Any exception it throws
      // propagates from here, and the rest of the screen is not searched.
      CommonTitleBarWhiteBinding binding_include = CommonTitleBarWhiteBinding.bind(include);

      id = R.id.llPlantHospital;
      LinearLayoutCompat llPlantHospital = ViewBindings.findChildViewById(rootView, id);
      if (llPlantHospital == null) {
        break missingId;
      }

      id = R.id.llPlantSelf;
      LinearLayoutCompat llPlantSelf = ViewBindings.findChildViewById(rootView, id);
      if (llPlantSelf == null) {
        break missingId;
      }

      id = R.id.rlHospital;
      RelativeLayout rlHospital = ViewBindings.findChildViewById(rootView, id);
      if (rlHospital == null) {
        break missingId;
      }

      id = R.id.rlHospitalPlatform;
      RelativeLayout rlHospitalPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rlHospitalPlatform == null) {
        break missingId;
      }

      id = R.id.rlID;
      RelativeLayout rlID = ViewBindings.findChildViewById(rootView, id);
      if (rlID == null) {
        break missingId;
      }

      id = R.id.rlRealName;
      RelativeLayout rlRealName = ViewBindings.findChildViewById(rootView, id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tvHospitalRecommend;
      TextView tvHospitalRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalRecommend == null) {
        break missingId;
      }

      id = R.id.tvImportTips;
      TextView tvImportTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImportTips == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new HealthChooseRoleActivityBinding((ConstraintLayout) rootView, etID, etRealName,
          binding_include, llPlantHospital, llPlantSelf, rlHospital, rlHospitalPlatform, rlID,
          rlRealName, scrollView, tvHospital, tvHospitalRecommend, tvImportTips, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
